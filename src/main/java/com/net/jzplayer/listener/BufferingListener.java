package com.net.jzplayer.listener;

/**
 * Told on every player state change, with true only while buffering.
 */
public interface BufferingListener {
    void onBuffering(boolean flag);
}
