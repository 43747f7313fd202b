package com.net.jzplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that renders video and is driven through {@link VideoPlayer}.
 */
public abstract class BaseVideoView extends FrameLayout implements VideoPlayer {

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
