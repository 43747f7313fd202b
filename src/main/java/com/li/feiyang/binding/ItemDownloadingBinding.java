/*
 * Holds typed references to every child of the item_downloading row: the state icon, thumbnail,
 * two text views, progress bar, and a selection frame with its icon. inflate inflates without
 * attaching, adds the row to the parent only when asked, and delegates to bind. bind checks seven
 * ids in order and either builds the holder or throws naming the first missing one. The root
 * LinearLayout is stored twice, as rootView and as itemLayout.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.li.feiyang.R;

public final class ItemDownloadingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root itself, not from a child
   * lookup, so it can never be missing.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView downloadStateIv;

  @NonNull
  public final ImageView downloadingPicIv;

  @NonNull
  public final TextView downloadingStateTv;

  @NonNull
  public final TextView downloadingVideoNameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout selectFl;

  @NonNull
  public final ImageView selectIv;

  private ItemDownloadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView downloadStateIv, @NonNull ImageView downloadingPicIv,
      @NonNull TextView downloadingStateTv, @NonNull TextView downloadingVideoNameTv,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout selectFl,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.downloadStateIv = downloadStateIv;
    this.downloadingPicIv = downloadingPicIv;
    this.downloadingStateTv = downloadingStateTv;
    this.downloadingVideoNameTv = downloadingVideoNameTv;
    this.progressBar = progressBar;
    this.selectFl = selectFl;
    this.selectIv = selectIv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the row root, not the parent. With
    // attachToParent true, a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The order of the checks decides which id is reported. If both download_state_iv and
      // select_iv are absent, only download_state_iv is named.
      id = R.id.download_state_iv;
      ImageView downloadStateIv = (ImageView) rootView.findViewById(id);
      if (downloadStateIv == null) {
        break missingId;
      }

      id = R.id.downloading_pic_iv;
      ImageView downloadingPicIv = (ImageView) rootView.findViewById(id);
      if (downloadingPicIv == null) {
        break missingId;
      }

      id = R.id.downloading_state_tv;
      TextView downloadingStateTv = (TextView) rootView.findViewById(id);
      if (downloadingStateTv == null) {
        break missingId;
      }

      id = R.id.downloading_video_name_tv;
      TextView downloadingVideoNameTv = (TextView) rootView.findViewById(id);
      if (downloadingVideoNameTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // select_fl and select_iv are searched only within this row's subtree, so other layouts may
      // reuse these ids.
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

      // rootView is passed twice, once as the holder's root and once as itemLayout.
      return new ItemDownloadingBinding((LinearLayout) rootView, itemLayout, downloadStateIv,
          downloadingPicIv, downloadingStateTv, downloadingVideoNameTv, progressBar, selectFl,
          selectIv);
    }
    // This line is reached only through a break. id still holds the failed lookup's id and is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
