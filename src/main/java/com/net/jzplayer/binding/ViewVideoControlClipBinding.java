/*
 * Concrete binding for the view_video_control_clip layout. mapBindings fills a 14-slot array, with
 * the root at slot 0 and thirteen id-registered views at 1 to 13. The private constructor casts
 * each view and passes it to VideoControlClipBaseBinding in that class's parameter order, then
 * keeps the root as rootLayout. Rebinds follow the dirty-flag pattern of the other bindings, with
 * invalidateAll setting 2.
 */
package com.net.jzplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.R;

public class ViewVideoControlClipBinding extends VideoControlClipBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The numbers are the slots the constructor reads back; for example, R.id.btnLock at 12 and
    // R.id.btn_retry_layout at 11 supply the first two constructor arguments.
    viewsWithIds.put(R.id.controller_view, 1);
    viewsWithIds.put(R.id.layout_controller, 2);
    viewsWithIds.put(R.id.layout_play, 3);
    viewsWithIds.put(R.id.view_play, 4);
    viewsWithIds.put(R.id.tv_video_time, 5);
    viewsWithIds.put(R.id.seekBar, 6);
    viewsWithIds.put(R.id.pause_center_iv, 7);
    viewsWithIds.put(R.id.error_layout, 8);
    viewsWithIds.put(R.id.retry_btn, 9);
    viewsWithIds.put(R.id.loading, 10);
    viewsWithIds.put(R.id.btn_retry_layout, 11);
    viewsWithIds.put(R.id.btnLock, 12);
    viewsWithIds.put(R.id.iv_video, 13);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so a rebind counts as pending from construction on.
   */
  private long dirtyFlags = -1;
  public ViewVideoControlClipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 covers slot 0 for the root plus slots 1 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private ViewVideoControlClipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is btnLock 12, btnRetryLayout 11, controllerView 1, errorLayout 8, ivVideo 13,
    // layoutController 2, layoutPlay 3, loading 10, pauseCenterIv 7, retryBtn 9, seekBar 6,
    // tvVideoTime 5, viewPlay 4. A cast that does not match the layout's view type throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[12]
        , (LinearLayout) bindings[11]
        , (RelativeLayout) bindings[1]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[13]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (ProgressBar) bindings[10]
        , (ImageView) bindings[7]
        , (TextView) bindings[9]
        , (SeekBar) bindings[6]
        , (TextView) bindings[5]
        , (View) bindings[4]
        );
    // Slot 0 is the root, kept here as a RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's tag drops the layout tag used for the lookup before setRootTag attaches
    // the binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings true until executeBindings resets it to 0.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as set, though nothing is stored.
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
