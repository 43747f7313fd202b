/*
 * Abstract binding that exposes three views of the video player layout as final fields set once in
 * the constructor: a loading ProgressBar, the adRoot container and the player container.
 */
package com.net.jzplayer.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
  /**
   * In ViewVideoPlayerBinding this is the view with id adLoading, taken from slot 3.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout adRoot;

  @NonNull
  public final RelativeLayout videoPlayerContainer;

  protected VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading, RelativeLayout adRoot, RelativeLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.adRoot = adRoot;
    this.videoPlayerContainer = videoPlayerContainer;
  }

}
