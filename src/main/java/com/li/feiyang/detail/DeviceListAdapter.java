/*
 * Supplies a RecyclerView with one row per device from the DeviceManager singleton's device list,
 * showing each device's friendly name. The list is read once in the constructor, and refresh()
 * only tells the view to rebind, so rows change only when that same list object changes. A click
 * on a row passes its position and device to the listener set through setItemClickListener, if
 * there is one.
 */
package com.li.feiyang.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    private LayoutInflater inflater;
    private List<ClingDevice> devices;
    private ItemClickListener itemClickListener;


    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public DeviceViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        devices = DeviceManager.getInstance().getClingDeviceList();
    }

    /**
     * Does nothing when no listener has been set, and the clicked view is not passed on.
     */
    private void dispatchItemClick(int position, ClingDevice device, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemAction(position, device);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceViewHolder holder, final int position) {
        final ClingDevice device = devices.get(position);
        Device upnpDevice = device.getDevice();
        // Stays empty when there is no UPnP device or no details, so setText always runs and a
        // recycled holder never keeps an older device's name.
        String name = "";
        if (upnpDevice != null && upnpDevice.getDetails() != null) {
            name = upnpDevice.getDetails().getFriendlyName();
        }
        holder.nameView.setText(name);

        // The position is captured at bind time, so the click reports the index this row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, device, v));
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_tv, parent, false);
        return new DeviceViewHolder(view);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
