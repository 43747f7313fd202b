/*
 * Abstract base for the clip control layout binding. It declares no fields, and its constructor
 * forwards only the binding component, root and field count to ViewDataBinding.
 */
package com.net.jzplayer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoControlClipBaseBinding extends ViewDataBinding {
  /**
   * ViewVideoControlClipBinding passes thirteen views in this exact order, each cast beforehand to
   * the parameter's declared type.
   */
  protected VideoControlClipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLock, LinearLayout btnRetryLayout, RelativeLayout controllerView,
      LinearLayout errorLayout, ImageView ivVideo, LinearLayout layoutController,
      RelativeLayout layoutPlay, ProgressBar loading, ImageView pauseCenterIv, TextView retryBtn,
      SeekBar seekBar, TextView tvVideoTime, View viewPlay) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
