package com.net.jzplayer.listener;

/**
 * Told when playback reaches the end.
 */
public interface CompleteListener {
    void onComplete();
}
