/*
 * Binds the view_category_key layout, whose root is itself a RecyclerView, so there are no
 * children to look up. inflate builds the layout, attaches it to the parent when asked, and hands
 * the root to bind, which stores it as recyclerView.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.R;

public final class ViewCategoryKeyBinding {
  public final RecyclerView recyclerView;

  private ViewCategoryKeyBinding(RecyclerView rootView,
      RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  public static ViewCategoryKeyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCategoryKeyBinding bind(View rootView) {
    // With no id to search for, a null root is rejected explicitly instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView causes a ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewCategoryKeyBinding((RecyclerView) rootView, recyclerView);
  }
}
