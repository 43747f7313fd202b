/*
 * Shows the known devices in a centred dialog and lets the user pick one as the current device.
 * onViewCreated builds the list with a divider and a DeviceListAdapter. While the dialog is
 * started, it listens on the default EventBus for DeviceEvent and rebinds the list on each event.
 * Picking a row stores the device in DeviceManager, shows a toast, posts a LabelHolder with the
 * device's friendly name and closes the dialog.
 */
package com.li.feiyang.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;
import com.live.videos.prefs.CommonUtils;
import com.live.videos.prefs.CommonUtils2;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.event.DeviceEvent;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.DeviceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListFragment extends DialogFragment {
    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }


    /**
     * Creates and attaches an adapter only if none exists yet, then asks it to rebind every row
     * from the device list.
     */
    public void updateDeviceList() {
        if (adapter == null) {
            adapter = new DeviceListAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }

        adapter.refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_test_device_list, container, false);
    }

    /**
     * Delivery on the MAIN thread is needed because the handler touches the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceEvent deviceEvent) {
        updateDeviceList();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event handling to the time the
        // dialog is started.
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        window.setDimAmount(0.7f);
        window.setGravity(Gravity.CENTER);
        int screenHeight = CommonUtils2.INSTANCE.getScreenHeight();
        // The dialog takes 80% of the screen width and 45% of its height, with a 0.7 dim behind
        // it; on a 1080 by 2340 screen that is 864 by 1053 pixels.
        int dialogWidth = (int) (CommonUtils2.INSTANCE.getScreenWidth() * 0.8f);
        int dialogHeight = (int) (screenHeight * 0.45f);
        window.setLayout(dialogWidth, dialogHeight);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.notice_gray_87)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new DeviceListAdapter(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemAction(int position, Object object) {
                ClingDevice clingDevice = (ClingDevice) object;
                DeviceManager.getInstance().setCurrClingDevice(clingDevice);
                // Errors in the toast step are printed rather than thrown.
                try {
                    CommonUtils.showToast(clingDevice.getDevice().getDetails().getFriendlyName() + getString(R.string.kfstart_share_tv));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new LabelHolder(clingDevice.getDevice().getDetails().getFriendlyName()));
                // Closing the dialog after the post ends the pick, and onStop then unregisters
                // from EventBus.
                dismiss();
            }
        });
    }
}
