package com.net.jzplayer.listener;

/**
 * Told when the player has prepared a new source.
 */
public interface OnPreparedListener {
    void onPrepared();
}
