/*
 * Binds a search result row: a ConstraintLayout root with picture, name, year, actor and score
 * views, plus play and download views. The public constructor maps eight slots by id. The private
 * one passes slots 1 to 7 to the base and keeps slot 0 as mboundView0. The only binding state is
 * mDirtyFlags, guarded by the instance lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.li.feiyang.R;

public class ItemSearchBinding extends ItemSearchBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers 1 to 7 are the indices the private constructor casts from. Keep both in step.
    sViewsWithIds.put(R.id.video_pic_iv, 1);
    sViewsWithIds.put(R.id.video_name_tv, 2);
    sViewsWithIds.put(R.id.video_year_tv, 3);
    sViewsWithIds.put(R.id.video_actor_tv, 4);
    sViewsWithIds.put(R.id.video_score_tv, 5);
    sViewsWithIds.put(R.id.start_play_tv, 6);
    sViewsWithIds.put(R.id.start_download_tv, 7);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so a binding is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the ConstraintLayout root at 0 plus the seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock its writers take, so a change made on another thread is
    // seen here.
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

  private ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull java.lang.Object[] bindings) {
      // Arguments follow the base parameters: start_download_tv from slot 7 first, then slots 6,
      // 4, 2, 1, 5, 3.
      super(bindingComponent, root, 0, (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding there; swapping the two
    // calls would drop the binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable as set, although nothing is stored and no field here reads one.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no field is observed, so this returns false and never
    // triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }
}
