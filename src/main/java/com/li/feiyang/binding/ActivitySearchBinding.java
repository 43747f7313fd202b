package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.li.feiyang.R;
import com.li.feiyang.search.KFSearchTitle;
import com.li.feiyang.widget.KFLoadingProgress;

/**
 * View-binding holder for activity_search. The root is exposed through getRoot; the loading view
 * and the search bar are kept as fields.
 */
public final class ActivitySearchBinding {
  private final RelativeLayout rootView;

  public final KFLoadingProgress loadingView;

  public final KFSearchTitle searchBar;

  private ActivitySearchBinding(RelativeLayout rootView,
      KFLoadingProgress loadingView, FrameLayout rootFl,
      KFSearchTitle searchBar, FrameLayout topFl) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.searchBar = searchBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is left unattached.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and then added by hand, so the root is always the inflated view;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four children are required, though only two are stored. bind throws
   * NullPointerException naming the first missing one, in this order.
   */
  public static ActivitySearchBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loadingView;
      KFLoadingProgress loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.root_fl;
      FrameLayout rootFl = rootView.findViewById(id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.search_bar;
      KFSearchTitle searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.top_fl;
      FrameLayout topFl = rootView.findViewById(id);
      if (topFl == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws.
      return new ActivitySearchBinding((RelativeLayout) rootView, loadingView, rootFl, searchBar,
          topFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
