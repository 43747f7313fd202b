/*
 * Declares the playback engine the controls drive. A source is prepared from a URL or played at
 * once, then started, paused, sought and stopped, while the getters report position, duration and
 * buffering for the progress display. Clarity choices come from getVideoTrackInfoList and are
 * selected by index with setClarity. Events come back through five listener interfaces: buffering,
 * clarity change, completion, error and prepared. BaseVideoView is the FrameLayout base that
 * implements it.
 */
package com.net.jzplayer.player;

import android.view.Surface;

import com.net.jzplayer.Clarity;
import com.net.jzplayer.listener.BufferingListener;
import com.net.jzplayer.listener.ClarityChangedListener;
import com.net.jzplayer.listener.CompleteListener;
import com.net.jzplayer.listener.ErrorListener;
import com.net.jzplayer.listener.OnPreparedListener;

import java.util.ArrayList;

/**
 * The playback engine behind the player view. Positions and durations are in milliseconds.
 */
public interface VideoPlayer {
    boolean isPrepared();

    void release();

    void prepareSource(String url);

    void play(String url);

    void start();

    void pause();

    void stop(boolean reset);

    void retry();

    void seekTo(long time);

    boolean isPlaying();

    int getBufferedPercentage();

    long getBufferedPosition();

    long getCurrentPosition();

    long getDuration();

    ArrayList<Clarity> getVideoTrackInfoList();

    void setClarity(int index);

    void setSpeed(float speed);

    void setSurface(Surface surface);

    void setOnBufferingListener(BufferingListener listener);

    void setOnClarityChangedListener(ClarityChangedListener listener);

    void setOnCompleteListener(CompleteListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);
}
