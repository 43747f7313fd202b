/*
 * A typed view holder for the item_recommend row with a RelativeLayout root, exposing progress
 * text, name text and picture. inflate inflates without attaching, optionally adds the row to the
 * parent, and calls bind. bind resolves three ids in order and throws NullPointerException with
 * the resource name of the first missing one.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.li.feiyang.R;

public final class ItemRecommendBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final ImageView videoPicIv;

  private ItemRecommendBinding(@NonNull RelativeLayout rootView, @NonNull TextView progressTv,
      @NonNull TextView videoNameTv, @NonNull ImageView videoPicIv) {
    this.rootView = rootView;
    this.progressTv = progressTv;
    this.videoNameTv = videoNameTv;
    this.videoPicIv = videoPicIv;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the row root the inflated result, so bind searches that view. Attaching
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the shared error path while id still holds
    // the failing id.
    missingId: {
      id = R.id.progress_tv;
      TextView progressTv = (TextView) rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.video_name_tv;
      TextView videoNameTv = (TextView) rootView.findViewById(id);
      if (videoNameTv == null) {
        break missingId;
      }

      // video_pic_iv is checked last, so it is reported only when progress_tv and video_name_tv
      // were both found.
      id = R.id.video_pic_iv;
      ImageView videoPicIv = (ImageView) rootView.findViewById(id);
      if (videoPicIv == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a RelativeLayout.
      return new ItemRecommendBinding((RelativeLayout) rootView, progressTv, videoNameTv,
          videoPicIv);
    }
    // Reached only after a break. For example, if video_name_tv is absent, the message ends with
    // that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
