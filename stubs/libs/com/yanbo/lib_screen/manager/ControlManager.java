/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): controls the chosen TV, here a renderer kept in memory that plays, pauses, seeks and reports its progress once a second through EventBus. */
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.utils.VMDate;

import org.greenrobot.eventbus.EventBus;

/**
 * Unlike the library, which sends each action to the chosen renderer through a Cling control point
 * and reports the reply later, each call here changes these fields and calls back before it
 * returns.
 */
public class ControlManager {

    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    public static final int ERROR_NO_DEVICE = 1;
    public static final int ERROR_NO_MEDIA = 2;

    private static ControlManager instance;

    private CastState state = CastState.STOPED;
    private boolean isMute = false;

    // The renderer's own state, as a TV would hold it (UPnP transport states).
    private String mediaUrl;
    private String transportState = "NO_MEDIA_PRESENT";
    private long positionSeconds;
    private long durationSeconds;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isScreenCast = false;
    /**
     * No renderer is queried. Each tick adds one second while PLAYING and turns STOPPED at the
     * duration: with duration 00:00:03 started from 0, the third tick posts STOPPED and no
     * position event.
     */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!isScreenCast) {
                return;
            }
            if ("PLAYING".equals(transportState)) {
                positionSeconds++;
                if (durationSeconds > 0 && positionSeconds >= durationSeconds) {
                    positionSeconds = durationSeconds;
                    transportState = "STOPPED";
                }
            }
            postTransportState();
            if ("PLAYING".equals(transportState)) {
                postPosition();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private ControlManager() {
    }

    public static synchronized ControlManager getInstance() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    private boolean noDevice(ControlCallback callback) {
        if (DeviceManager.getInstance().getCurrClingDevice() == null) {
            callback.onError(ERROR_NO_DEVICE, "no device selected");
            return true;
        }
        return false;
    }

    private boolean noMedia(ControlCallback callback) {
        if (noDevice(callback)) {
            return true;
        }
        if (mediaUrl == null) {
            callback.onError(ERROR_NO_MEDIA, "no media on the device");
            return true;
        }
        return false;
    }

    /**
     * Stops what the TV plays, hands it the item and starts it from 0.
     */
    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        if (noDevice(callback)) {
            return;
        }
        if (item == null || item.getUrl() == null) {
            callback.onError(ERROR_NO_MEDIA, "no media to cast");
            return;
        }
        mediaUrl = item.getUrl();
        durationSeconds = VMDate.fromTimeString(item.getDuration());
        positionSeconds = 0;
        transportState = "PLAYING";
        callback.onSuccess();
    }

    public void playCast(ControlCallback callback) {
        if (noMedia(callback)) {
            return;
        }
        if (durationSeconds > 0 && positionSeconds >= durationSeconds) {
            positionSeconds = 0;
        }
        transportState = "PLAYING";
        callback.onSuccess();
    }

    public void pauseCast(ControlCallback callback) {
        if (noMedia(callback)) {
            return;
        }
        transportState = "PAUSED_PLAYBACK";
        callback.onSuccess();
    }

    public void stopCast(ControlCallback callback) {
        if (noDevice(callback)) {
            return;
        }
        transportState = mediaUrl == null ? "NO_MEDIA_PRESENT" : "STOPPED";
        positionSeconds = 0;
        callback.onSuccess();
    }

    /**
     * @param target H:MM:SS
     */
    public void seekCast(String target, ControlCallback callback) {
        if (noMedia(callback)) {
            return;
        }
        long seconds = VMDate.fromTimeString(target);
        if (durationSeconds > 0 && seconds > durationSeconds) {
            seconds = durationSeconds;
        }
        positionSeconds = Math.max(0, seconds);
        callback.onSuccess();
    }

    /**
     * Starts the reports: every second a ControlEvent with the transport state and, while playing,
     * one with the position and duration.
     */
    public void initScreenCastCallback() {
        unInitScreenCastCallback();
        isScreenCast = true;
        handler.postDelayed(report, 1000);
    }

    public void unInitScreenCastCallback() {
        isScreenCast = false;
        handler.removeCallbacks(report);
    }

    private void postTransportState() {
        AVTransportInfo info = new AVTransportInfo();
        info.setState(transportState);
        ControlEvent event = new ControlEvent();
        event.setAvtInfo(info);
        EventBus.getDefault().post(event);
    }

    private void postPosition() {
        AVTransportInfo info = new AVTransportInfo();
        info.setTimePosition(VMDate.toTimeString(positionSeconds));
        info.setMediaDuration(VMDate.toTimeString(durationSeconds));
        ControlEvent event = new ControlEvent();
        event.setAvtInfo(info);
        EventBus.getDefault().post(event);
    }
}
