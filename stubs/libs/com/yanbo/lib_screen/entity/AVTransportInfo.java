/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): transport state and position reported by the TV. */
package com.yanbo.lib_screen.entity;

public class AVTransportInfo {
    private String state;
    private String mediaDuration;
    private String timePosition;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(String timePosition) {
        this.timePosition = timePosition;
    }
}
