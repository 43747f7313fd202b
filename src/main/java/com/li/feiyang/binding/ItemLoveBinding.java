/*
 * A data-binding class for a list row with no variables. mapBindings fills seven slots: slot 0,
 * plus six children keyed by id in sViewsWithIds. The private constructor casts each slot and
 * passes them to the base constructor. The only binding state is one dirty flag: -1 at start, 1
 * after invalidateAll, and 0 after executeBindings.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.li.feiyang.R;

public class ItemLoveBinding extends ItemLoveBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers 1 to 6 here must match the casts in the private constructor; for example, slot 3
   * is cast to ImageView for cover_iv. Changing one without the other gives the wrong views or a
   * ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.select_fl, 1);
    sViewsWithIds.put(R.id.select_iv, 2);
    sViewsWithIds.put(R.id.cover_iv, 3);
    sViewsWithIds.put(R.id.video_name_tv, 4);
    sViewsWithIds.put(R.id.duration_time_tv, 5);
    sViewsWithIds.put(R.id.watch_time_tv, 6);
  }

  private long mDirtyFlags = -1L;

  public ItemLoveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 covers slot 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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

  private ItemLoveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
      // Arguments go in the base constructor's parameter order, not slot order: 0, 3, 5, 1, 2, 4,
      // 6.
      super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6]
      );
    // rootLayout is the base-class field filled from slot 0. Its tag is cleared before setRootTag
    // links this binding to root.
    this.rootLayout.setTag(null);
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
