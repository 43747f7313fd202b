/*
 * A data-binding class for a layout whose only bound view is a RecyclerView, with no variables.
 * mapBindings fills a one-slot array without an id map, so the view comes from slot 0 and is
 * stored in the base field. The binding state is one dirty flag: -1 at creation, 1 after
 * invalidateAll, and 0 after executeBindings.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVagueSearchBinding extends FragmentVagueSearchBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * With a null id map, the one slot is filled only through the view tags that mapBindings reads.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public FragmentVagueSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private FragmentVagueSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
      super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[0]
      );
    // The RecyclerView's tag is cleared after mapping. setRootTag then links this binding to root
    // before invalidateAll schedules the first rebind.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
}
