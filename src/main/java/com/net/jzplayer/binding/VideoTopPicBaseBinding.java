/*
 * Abstract binding that exposes five views of the top picture layout as final fields set once in
 * the constructor: the root container, two ImageViews, a RadioGroup and a title TextView.
 */
package com.net.jzplayer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoTopPicBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView moreDownloadIv;

  @NonNull
  public final ImageView moreShareIv;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleView;

  /**
   * VideoTopPicBinding passes the RadioGroup from slot 4 and the title from slot 3, so the
   * argument order here does not follow slot order.
   */
  protected VideoTopPicBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView moreDownloadIv, ImageView moreShareIv, RadioGroup radioGroup,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.moreDownloadIv = moreDownloadIv;
    this.moreShareIv = moreShareIv;

    this.radioGroup = radioGroup;
    this.titleView = titleView;
  }

}
