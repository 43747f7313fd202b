/*
 * A typed view holder for the item_history row: cover image, duration text, selection frame and
 * icon, video name and watch-time text. bind reuses the ConstraintLayout root as contentLayout,
 * then finds six children in order. The first one not found makes bind throw with its resource
 * name. inflate inflates without attaching, adds the row to the parent on request, and calls bind.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.li.feiyang.R;

public final class ItemHistoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind takes it from the root cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView durationTimeTv;

  @NonNull
  public final FrameLayout selectFl;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final TextView watchTimeTv;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverIv,
      @NonNull TextView durationTimeTv, @NonNull FrameLayout selectFl, @NonNull ImageView selectIv,
      @NonNull TextView videoNameTv, @NonNull TextView watchTimeTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverIv = coverIv;
    this.durationTimeTv = durationTimeTv;
    this.selectFl = selectFl;
    this.selectIv = selectIv;
    this.videoNameTv = videoNameTv;
    this.watchTimeTv = watchTimeTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root for bind to search. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cover_iv;
      ImageView coverIv = (ImageView) rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.duration_time_tv;
      TextView durationTimeTv = (TextView) rootView.findViewById(id);
      if (durationTimeTv == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so select_fl and select_iv here never
      // resolve to views in other rows.
      id = R.id.select_fl;
      FrameLayout selectFl = (FrameLayout) rootView.findViewById(id);
      if (selectFl == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = (ImageView) rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.video_name_tv;
      TextView videoNameTv = (TextView) rootView.findViewById(id);
      if (videoNameTv == null) {
        break missingId;
      }

      id = R.id.watch_time_tv;
      TextView watchTimeTv = (TextView) rootView.findViewById(id);
      if (watchTimeTv == null) {
        break missingId;
      }

      // rootView appears twice in the arguments, as the root and as contentLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, contentLayout, coverIv,
          durationTimeTv, selectFl, selectIv, videoNameTv, watchTimeTv);
    }
    // This line is reached only through a break, and id holds the last assigned id. For example,
    // if cover_iv resolves but duration_time_tv does not, the message names duration_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
