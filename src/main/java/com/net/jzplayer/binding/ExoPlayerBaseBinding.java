/*
 * Abstract binding for a layout with one ExoPlayer PlayerView, kept in a final field that
 * subclasses fill through the constructor.
 */
package com.net.jzplayer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ExoPlayerBaseBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; in UiExoplayerBinding this is the layout's root view.
   */
  @NonNull
  public final PlayerView playerView;

  protected ExoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

}
