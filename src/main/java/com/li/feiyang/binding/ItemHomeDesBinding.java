/*
 * Binds a list item whose root is a LinearLayout holding one title TextView. The public
 * constructor maps the views into a two-slot array. The private one hands slot 1 to the base and
 * keeps slot 0 as the root. There are no expressions or observed fields, so the only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the instance lock.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.li.feiyang.R;

public class ItemHomeDesBinding extends ItemHomeDesBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 holds item_title_tv, and slot 0 is the LinearLayout root, which gives the size 2
    // passed to mapBindings.
    sViewsWithIds.put(R.id.item_title_tv, 1);
  }

  private final LinearLayout mboundView0;

  /**
   * -1 keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemHomeDesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

  /**
   * Sets one flag bit and schedules a rebind. With no expressions, the rebind only clears it
   * again.
   */
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private ItemHomeDesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
      super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag has to come before setRootTag, which stores this binding as the
    // root's tag; the reverse order would erase it.
    this.mboundView0.setTag(null);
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
    // The base was given a local field count of 0, so no field is observed and a change never asks
    // for a rebind.
    switch (localFieldId) {
    }
    return false;
  }
}
