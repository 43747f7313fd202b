package com.net.jzplayer.player;

/**
 * Messages from the controller to the player view: 0 restarts the 3 s hide countdown, 1 posts a
 * progress tick at once, 2 stops the ticks.
 */
public interface ControlMessageListener {
    void sendHandlerMsg(int type);
}
