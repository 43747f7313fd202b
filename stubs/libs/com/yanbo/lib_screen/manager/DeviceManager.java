/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): the renderers found and the one chosen. */
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.event.DeviceEvent;

import org.fourthline.cling.model.meta.Device;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static DeviceManager instance;
    // One list for the whole run: DeviceListAdapter keeps this instance and is only notified.
    private final List<ClingDevice> clingDeviceList = new ArrayList<>();
    private ClingDevice currClingDevice;

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public List<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }

    public void setCurrClingDevice(ClingDevice currClingDevice) {
        this.currClingDevice = currClingDevice;
    }

    public ClingDevice getClingDevice(Device device) {
        for (ClingDevice clingDevice : clingDeviceList) {
            if (clingDevice.getDevice() == device) {
                return clingDevice;
            }
        }
        return null;
    }

    public void addDevice(Device device) {
        if (getClingDevice(device) == null) {
            clingDeviceList.add(new ClingDevice(device));
            EventBus.getDefault().post(new DeviceEvent());
        }
    }

    public void removeDevice(Device device) {
        ClingDevice clingDevice = getClingDevice(device);
        if (clingDevice != null) {
            clingDeviceList.remove(clingDevice);
            if (clingDevice == currClingDevice) {
                currClingDevice = null;
            }
            EventBus.getDefault().post(new DeviceEvent());
        }
    }
}
