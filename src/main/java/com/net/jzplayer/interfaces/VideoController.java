/*
 * Declares the calls a player view makes on the controls laid over it. setPlayer hands over the
 * VideoPlayer the controls read and drive, and the show/hide, progress, duration, clarity and
 * play-state setters mirror that player's state on screen. Two listener setters give the controls
 * a way back: timer messages through ControlMessageListener and fullscreen changes through
 * OnScreenStatusListener. BaseControlView is the FrameLayout base that implements it.
 */
package com.net.jzplayer.interfaces;

import com.net.jzplayer.Clarity;
import com.net.jzplayer.player.ControlMessageListener;
import com.net.jzplayer.player.OnScreenStatusListener;
import com.net.jzplayer.player.VideoPlayer;

/**
 * The controls laid over the player. Positions and durations are in milliseconds.
 */
public interface VideoController {
    void setPlayer(VideoPlayer player);

    void setTitle(String title);

    void showVideoCover();

    void hideVideoCover();

    void showControllers();

    void hideControllers();

    void showLoading(boolean show);

    void showReplay();

    void hideReplay();

    void resetView();

    void updateProgressFromPlayer();

    void setProgress(long progress);

    void setDuration(long duration);

    void setCurrentClarity(Clarity clarity);

    void setPlayingState(boolean playing);

    /**
     * 1 keeps the controls in the fullscreen layout.
     */
    void setScreenStatus(int status);

    void setSendHandlerMsgListener(ControlMessageListener listener);

    void setOnScreenStatusChangedListener(OnScreenStatusListener listener);

    boolean isFullScreen();

    void toggleFullScreen();

    boolean isLocked();

    void toggleLock();
}
