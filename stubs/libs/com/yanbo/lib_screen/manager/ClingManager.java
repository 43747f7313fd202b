/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): starts discovery, which here finds the one in-memory TV of ControlManager, and holds the item to cast. */
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.RemoteItem;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

public class ClingManager {
    /** Friendly name of the in-memory TV that discovery finds. */
    public static final String TV_NAME = "TV";

    private static ClingManager instance;
    private RemoteItem remoteItem;
    private Device tv;

    private ClingManager() {
    }

    public static synchronized ClingManager getInstance() {
        if (instance == null) {
            instance = new ClingManager();
        }
        return instance;
    }

    /**
     * Discovery: the in-memory TV joins DeviceManager's list (a DeviceEvent is posted once).
     */
    public void startClingService() {
        if (tv == null) {
            tv = new Device(new DeviceDetails(TV_NAME));
        }
        DeviceManager.getInstance().addDevice(tv);
    }

    public void stopClingService() {
        if (tv != null) {
            DeviceManager.getInstance().removeDevice(tv);
        }
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem remoteItem) {
        this.remoteItem = remoteItem;
        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
    }
}
