package com.net.jzplayer.listener;

import com.net.jzplayer.Clarity;

/**
 * Casting callbacks of the player view: the current clarity and the play state shown on the cast bar.
 */
public interface ThrowTvListener {
    void onThrow(Clarity clarity);

    void onThrowPlayStateChanged(boolean playing);
}
