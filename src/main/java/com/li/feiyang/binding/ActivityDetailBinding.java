/*
 * Holds typed references to the children of the activity_detail layout, so callers look each view
 * up only once. inflate builds the layout, adding it to a parent when asked, and hands the root to
 * bind. bind finds each required child by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. After construction, every public field
 * is final, and getRoot returns the RelativeLayout root.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;
import com.li.feiyang.widget.KFLoadingProgress;
import com.net.jzplayer.PlayVideoView;

public final class ActivityDetailBinding {
  private final RelativeLayout rootView;

  public final TextView actorTv;

  public final TextView areaTv;

  public final TextView desTv;

  public final TextView directorTv;

  public final ImageView downloadIv;

  public final ImageView feedbackIv;

  public final KFLoadingProgress loadingView;

  public final ImageView loveIv;

  public final RecyclerView playlistRv;

  public final RecyclerView recommendRv;

  public final ImageView shareIv;

  public final RecyclerView sourceRv;

  public final FrameLayout topFl;

  public final TextView videoNameTv;

  public final PlayVideoView videoPlayer;

  public final TextView yearTv;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field it
   * sets has already passed bind's null check.
   */
  private ActivityDetailBinding(RelativeLayout rootView, TextView actorTv,
      TextView areaTv, TextView desTv, TextView directorTv,
      ImageView downloadIv, ImageView downloadPcIv,
      TextView downloadPcTv, ImageView feedbackIv, KFLoadingProgress loadingView,
      ImageView loveIv, RecyclerView playlistRv,
      RecyclerView recommendRv, ImageView shareIv, RecyclerView sourceRv,
      FrameLayout topFl, TextView videoNameTv, PlayVideoView videoPlayer,
      TextView yearTv) {
    this.rootView = rootView;
    this.actorTv = actorTv;
    this.areaTv = areaTv;
    this.desTv = desTv;
    this.directorTv = directorTv;
    this.downloadIv = downloadIv;
    this.feedbackIv = feedbackIv;
    this.loadingView = loadingView;
    this.loveIv = loveIv;
    this.playlistRv = playlistRv;
    this.recommendRv = recommendRv;
    this.shareIv = shareIv;
    this.sourceRv = sourceRv;
    this.topFl = topFl;
    this.videoNameTv = videoNameTv;
    this.videoPlayer = videoPlayer;
    this.yearTv = yearTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then added by hand. inflate with attach
    // set to true would return the parent, not the layout's own root, and bind needs the root. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and only the first missing view is reported. For example, if
   * every view before love_iv exists but love_iv does not, the exception names love_iv.
   * findViewById searches rootView and everything below it.
   */
  public static ActivityDetailBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each break leaves the labeled block and skips the return. At that point id still holds the
    // lookup that failed, which the code after the block turns into a name.
    missingId: {
      id = R.id.actor_tv;
      TextView actorTv = rootView.findViewById(id);
      if (actorTv == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.director_tv;
      TextView directorTv = rootView.findViewById(id);
      if (directorTv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = rootView.findViewById(id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_pc_iv;
      ImageView downloadPcIv = rootView.findViewById(id);
      if (downloadPcIv == null) {
        break missingId;
      }

      id = R.id.download_pc_tv;
      TextView downloadPcTv = rootView.findViewById(id);
      if (downloadPcTv == null) {
        break missingId;
      }

      id = R.id.feedback_iv;
      ImageView feedbackIv = rootView.findViewById(id);
      if (feedbackIv == null) {
        break missingId;
      }

      id = R.id.loadingView;
      KFLoadingProgress loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.love_iv;
      ImageView loveIv = rootView.findViewById(id);
      if (loveIv == null) {
        break missingId;
      }

      id = R.id.playlist_rv;
      RecyclerView playlistRv = rootView.findViewById(id);
      if (playlistRv == null) {
        break missingId;
      }

      id = R.id.recommend_rv;
      RecyclerView recommendRv = rootView.findViewById(id);
      if (recommendRv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.sourceRv;
      RecyclerView sourceRv = rootView.findViewById(id);
      if (sourceRv == null) {
        break missingId;
      }

      id = R.id.top_fl;
      FrameLayout topFl = rootView.findViewById(id);
      if (topFl == null) {
        break missingId;
      }

      id = R.id.video_name_tv;
      TextView videoNameTv = rootView.findViewById(id);
      if (videoNameTv == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      PlayVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = rootView.findViewById(id);
      if (yearTv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type causes a ClassCastException here,
      // after every lookup has succeeded.
      return new ActivityDetailBinding((RelativeLayout) rootView, actorTv, areaTv, desTv,
          directorTv, downloadIv, downloadPcIv, downloadPcTv, feedbackIv, loadingView, loveIv,
          playlistRv, recommendRv, shareIv, sourceRv, topFl, videoNameTv, videoPlayer, yearTv);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.li.feiyang:id/year_tv". It is used only when building the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
