/*
 * Holds typed references to the two children of the fragment_find layout, a KFFindTabLayout and a
 * KFHomeScrollViewPager. inflate always inflates without attaching, adds the root to the parent
 * only when asked, and then calls bind. bind looks up tabLayout and then viewpager and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.li.feiyang.R;
import com.li.feiyang.widget.KFFindTabLayout;
import com.li.feiyang.widget.KFHomeScrollViewPager;

public final class FragmentFindBinding {
  private final ConstraintLayout rootView;

  public final KFFindTabLayout tabLayout;

  public final KFHomeScrollViewPager viewPager;

  private FragmentFindBinding(ConstraintLayout rootView,
      KFFindTabLayout tabLayout, KFHomeScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the layout's own root as the view passed to bind. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order matters only for the error: if both views are missing, the message names
   * tabLayout.
   */
  public static FragmentFindBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      KFFindTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      KFHomeScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FragmentFindBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
