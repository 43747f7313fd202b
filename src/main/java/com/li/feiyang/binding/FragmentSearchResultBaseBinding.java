package com.li.feiyang.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.li.feiyang.widget.KFLoadingProgress;

/**
 * Base for FragmentSearchResultBinding. The three view arguments are accepted, but no field keeps them.
 */
public abstract class FragmentSearchResultBaseBinding extends ViewDataBinding {
  protected FragmentSearchResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyResultLl, KFLoadingProgress loadingView, RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
