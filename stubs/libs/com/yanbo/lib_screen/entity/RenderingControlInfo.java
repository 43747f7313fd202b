/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): mute and volume reported by the TV. */
package com.yanbo.lib_screen.entity;

public class RenderingControlInfo {
    private boolean mute;
    private int volume;

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
