/*
 * Wraps the fragment_rank layout and holds typed references to its tab layout and view pager, so
 * callers don't repeat lookups. inflate builds the view tree without attaching it, adds it to the
 * parent only when asked, then hands it to bind. bind finds each required child by id and builds
 * the holder. If a child is missing, bind throws with that view's resource name.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.li.feiyang.R;
import com.li.feiyang.widget.KFRankDetailTabLayout;

public final class FragmentRankBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KFRankDetailTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull KFRankDetailTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, not the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id naming the first
    // missing view. The code after the block reports that id.
    missingId: {
      id = R.id.tabLayout;
      KFRankDetailTabLayout tabLayout = (KFRankDetailTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRankBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
