package com.net.jzplayer.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.net.jzplayer.interfaces.VideoController;

/**
 * A view of player controls. Subclasses handle the back action on top of this no-op.
 */
public abstract class BaseControlView extends FrameLayout implements VideoController {

    public BaseControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onBackPressed() {
    }
}
