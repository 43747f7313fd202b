package com.net.jzplayer.player;

/**
 * Told when the player enters (true) or leaves (false) fullscreen.
 */
public interface OnScreenStatusListener {
    void onScreenStatusChanged(boolean isFullScreen);
}
