/*
 * Holds typed references to the fragment_rank_detail layout's loading indicator, refresh container
 * and list. inflate creates the tree without attaching it, optionally adds it to the parent, then
 * calls bind. bind resolves the three children in a fixed order and either returns the holder or
 * throws naming the first id it could not find. The holder's fields are final, so they are fixed
 * once bind returns.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;
import com.li.feiyang.widget.KFLoadingProgress;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KFLoadingProgress loadingView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final RecyclerView videoList;

  private FragmentRankDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull KFLoadingProgress loadingView, @NonNull SmartRefreshLayout smartLayout,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.smartLayout = smartLayout;
    this.videoList = videoList;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced, so passing null with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id still holding the failed lookup's id. For example, if loadingView and
    // smartLayout resolve but video_xv does not, id equals R.id.video_xv and the message names it.
    missingId: {
      id = R.id.loadingView;
      KFLoadingProgress loadingView = (KFLoadingProgress) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      // The resource id video_xv fills the videoList field; the names differ, so search the layout
      // for video_xv, not videoList.
      id = R.id.video_xv;
      RecyclerView videoList = (RecyclerView) rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      return new FragmentRankDetailBinding((ConstraintLayout) rootView, loadingView, smartLayout,
          videoList);
    }
    // getResourceName turns the int id into its package-qualified name for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
