package com.net.jzplayer.listener;

/**
 * Told when playback fails; the code is the player's error type.
 */
public interface ErrorListener {
    void onError(int errorCode);
}
