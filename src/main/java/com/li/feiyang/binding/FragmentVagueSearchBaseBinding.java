/*
 * Abstract base for a data-binding class whose layout exposes a single RecyclerView. The view is
 * kept in a final public field, set once by the constructor after the ViewDataBinding super call.
 */
package com.li.feiyang.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVagueSearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentVagueSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
