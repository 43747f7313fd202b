/*
 * Abstract binding that exposes the views of a video control layout as public final fields: top
 * bar, share controls, playback buttons, seek bars, error and loading views, and a second group
 * whose names end in Throw. The constructor only copies view arguments into fields. Lookup and
 * casting happen in ViewVideoControlBinding, which passes the views in this parameter order. Each
 * field is set once and never changed.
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

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.ControllerSmallerView;
import com.net.jzplayer.MoreFunView;

public abstract class VideoControlBaseBinding extends ViewDataBinding {
  /**
   * Filled from bindings[25] in ViewVideoControlBinding; btnReplay comes from slot 24.
   */
  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnReplay;

  /**
   * A RelativeLayout from slot 9, which holds the view with id controller_view.
   */
  @NonNull
  public final RelativeLayout controllerView;

  /**
   * From slot 21; retryBtn, the TextView inside the error state, comes from slot 22.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final LinearLayout layoutControllerThrow;

  @NonNull
  public final RelativeLayout layoutPlay;

  @NonNull
  public final RelativeLayout layoutPlayThrow;

  @NonNull
  public final LinearLayout layoutTopThrow;

  @NonNull
  public final RelativeLayout layoutVideoShare;

  @NonNull
  public final RelativeLayout layoutVideoTop;

  @NonNull
  public final RelativeLayout layoutZoom;

  @NonNull
  public final RelativeLayout layoutZoomThrow;

  /**
   * The ProgressBar from slot 23.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * A MoreFunView from this package, taken from slot 26.
   */
  @NonNull
  public final MoreFunView moreController;

  @NonNull
  public final ImageView nextPlayIv;

  @NonNull
  public final ImageView playCenterIv;

  @NonNull
  public final ImageView prePlayIv;

  @NonNull
  public final TextView retryBtn;

  /**
   * Paired with seekBarThrow; the two SeekBars come from separate slots, 14 and 33.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarThrow;

  /**
   * Typed as plain View, so callers must cast to reach subtype methods; it holds the view from
   * slot 8, and shareTvIv comes from slot 5.
   */
  @NonNull
  public final View shareTvBigIv;

  @NonNull
  public final View shareTvIv;

  @NonNull
  public final TextView throwExitTv;

  @NonNull
  public final ImageView throwStateIv;

  @NonNull
  public final TextView throwTvNameTv;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTimeThrow;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final View videoShareImage;

  /**
   * A RelativeLayout from slot 2, while viewBackIc from slot 3 is only a View.
   */
  @NonNull
  public final RelativeLayout viewBack;

  @NonNull
  public final View viewBackIc;

  @NonNull
  public final View viewPlay;

  @NonNull
  public final View viewPlayThrow;

  @NonNull
  public final View viewZoom;

  /**
   * Subclasses pass views by position, so the parameter order is binding; swapping two of the same
   * type, such as the many RelativeLayouts, still compiles but puts the wrong views in the fields.
   */
  protected VideoControlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLock, Button btnReplay, ControllerSmallerView clarityController,
      RelativeLayout controllerView, LinearLayout errorLayout, ImageView ivVideo,
      LinearLayout layoutController, LinearLayout layoutControllerThrow, RelativeLayout layoutPlay,
      RelativeLayout layoutPlayThrow, LinearLayout layoutTopThrow, RelativeLayout layoutVideoShare,
      RelativeLayout layoutVideoTop, RelativeLayout layoutZoom, RelativeLayout layoutZoomThrow,
      ProgressBar loading, MoreFunView moreController, ImageView nextPlayIv, ImageView playCenterIv,
      ImageView prePlayIv, TextView retryBtn, SeekBar seekBar, SeekBar seekBarThrow,
      View shareTvBigIv, View shareTvIv, TextView throwExitTv, ImageView throwStateIv,
      TextView throwTvNameTv, TextView tvSpeed, TextView tvVideoTime, TextView tvVideoTimeThrow,
      TextView tvVideoTitle, View videoShareImage, RelativeLayout viewBack, View viewBackIc,
      View viewPlay, View viewPlayThrow, View viewZoom, View viewZoomThrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLock = btnLock;
    this.btnReplay = btnReplay;
    this.controllerView = controllerView;
    this.errorLayout = errorLayout;
    this.ivVideo = ivVideo;
    this.layoutController = layoutController;
    this.layoutControllerThrow = layoutControllerThrow;
    this.layoutPlay = layoutPlay;
    this.layoutPlayThrow = layoutPlayThrow;
    this.layoutTopThrow = layoutTopThrow;
    this.layoutVideoShare = layoutVideoShare;
    this.layoutVideoTop = layoutVideoTop;
    this.layoutZoom = layoutZoom;
    this.layoutZoomThrow = layoutZoomThrow;
    this.loading = loading;
    this.moreController = moreController;
    this.nextPlayIv = nextPlayIv;
    this.playCenterIv = playCenterIv;
    this.prePlayIv = prePlayIv;
    this.retryBtn = retryBtn;
    this.seekBar = seekBar;
    this.seekBarThrow = seekBarThrow;
    this.shareTvBigIv = shareTvBigIv;
    this.shareTvIv = shareTvIv;
    this.throwExitTv = throwExitTv;
    this.throwStateIv = throwStateIv;
    this.throwTvNameTv = throwTvNameTv;
    this.tvSpeed = tvSpeed;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTimeThrow = tvVideoTimeThrow;
    this.tvVideoTitle = tvVideoTitle;
    this.videoShareImage = videoShareImage;
    this.viewBack = viewBack;
    this.viewBackIc = viewBackIc;
    this.viewPlay = viewPlay;
    this.viewPlayThrow = viewPlayThrow;
    this.viewZoom = viewZoom;
  }

}
