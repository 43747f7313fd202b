/*
 * A data-binding class for the search result layout with no variables or observed fields. Its work
 * is mapping views into a four-slot array and tracking a dirty flag. The public constructor calls
 * mapBindings to fill the array. The private constructor then passes slots 1 to 3 to the base and
 * keeps slot 0 as a FrameLayout. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.li.feiyang.R;

public class FragmentSearchResultBinding extends FragmentSearchResultBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots: empty_result_ll to 1, video_xv to 2 and loadingView to 3. Slot 0
   * holds the view read in the private constructor, which gives the size 4 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.empty_result_ll, 1);
    sViewsWithIds.put(R.id.video_xv, 2);
    sViewsWithIds.put(R.id.loadingView, 3);
  }

  private final FrameLayout mboundView1;

  /**
   * The value -1 sets every bit, so a new instance reports pending bindings until executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // This lock guards mDirtyFlags, which invalidateAll and hasPendingBindings also touch under
    // the same monitor.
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
        // Setting 1 instead of -1 still makes hasPendingBindings return true. requestRebind runs
        // after the lock is released.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  private FragmentSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
      // The casts follow the base constructor's parameter order (slot 1, then 3, then 2), not slot
      // order.
      super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (com.li.feiyang.widget.KFLoadingProgress) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.mboundView1 = (android.widget.FrameLayout) bindings[0];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and value, and nothing is stored.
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
