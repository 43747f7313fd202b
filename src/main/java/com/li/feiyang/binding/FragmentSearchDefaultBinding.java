/*
 * Binds the fragment_search_default layout, whose root is a ScrollView, and exposes the history
 * delete icon, history tag flow, history container and hot-search list. bind checks six ids in
 * order, and any one that is absent makes it throw with that id's name. inflate inflates without
 * attaching, optionally adds the view to the parent, then binds. The root accessor here is
 * getRoot, not getRootView as in the sibling holders.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentSearchDefaultBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView deleteHistoryIv;

  @NonNull
  public final TagFlowLayout flowLayoutHistory;

  @NonNull
  public final RelativeLayout historyRl;

  @NonNull
  public final RecyclerView hotSearchRv;

  private FragmentSearchDefaultBinding(@NonNull ScrollView rootView,
      @NonNull ImageView deleteHistoryIv, @NonNull TagFlowLayout flowLayoutHistory,
      @NonNull RelativeLayout historyRl, @NonNull RecyclerView hotSearchRv,
      @NonNull TextView hotSearchTv, @NonNull View lineHistory) {
    this.rootView = rootView;
    this.deleteHistoryIv = deleteHistoryIv;
    this.flowLayoutHistory = flowLayoutHistory;
    this.historyRl = historyRl;
    this.hotSearchRv = hotSearchRv;
  }

  /**
   * Named getRoot, unlike the getRootView accessor of the other holders, so callers must use this
   * name for this layout.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ScrollView root itself; with attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the first missing id. For example,
    // if only line_history is absent, the first five lookups succeed and the exception names
    // line_history.
    missingId: {
      id = R.id.delete_history_iv;
      ImageView deleteHistoryIv = (ImageView) rootView.findViewById(id);
      if (deleteHistoryIv == null) {
        break missingId;
      }

      id = R.id.flow_layout_history;
      TagFlowLayout flowLayoutHistory = (TagFlowLayout) rootView.findViewById(id);
      if (flowLayoutHistory == null) {
        break missingId;
      }

      id = R.id.history_rl;
      RelativeLayout historyRl = (RelativeLayout) rootView.findViewById(id);
      if (historyRl == null) {
        break missingId;
      }

      id = R.id.hot_search_rv;
      RecyclerView hotSearchRv = (RecyclerView) rootView.findViewById(id);
      if (hotSearchRv == null) {
        break missingId;
      }

      // hot_search_tv and line_history must still exist in the layout, because bind throws if
      // either is missing even though no public field exposes them.
      id = R.id.hot_search_tv;
      TextView hotSearchTv = (TextView) rootView.findViewById(id);
      if (hotSearchTv == null) {
        break missingId;
      }

      id = R.id.line_history;
      // No cast is applied, so line_history may be any View type.
      View lineHistory = rootView.findViewById(id);
      if (lineHistory == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ScrollView; any other root throws
      // ClassCastException here.
      return new FragmentSearchDefaultBinding((ScrollView) rootView, deleteHistoryIv,
          flowLayoutHistory, historyRl, hotSearchRv, hotSearchTv, lineHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
