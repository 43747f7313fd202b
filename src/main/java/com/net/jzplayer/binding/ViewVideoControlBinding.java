/*
 * Concrete binding for the view_video_control layout. mapBindings walks the root once and fills a
 * 40-slot array, with the root at slot 0 and 39 id-registered views at slots 1 to 39. The private
 * constructor casts each slot and passes it by position to VideoControlBaseBinding, then keeps the
 * root as rootLayout. No variables or observable fields exist, so a rebind only clears dirtyFlags,
 * which invalidateAll sets to 2.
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

import com.net.jzplayer.ControllerSmallerView;
import com.net.jzplayer.MoreFunView;
import com.net.jzplayer.R;

public class ViewVideoControlBinding extends VideoControlBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Each id gets its own slot, and that number is the index the constructor reads back; for
    // example, R.id.btnLock at 25 becomes the first base-class argument through bindings[25].
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.layout_video_top, 1);
    viewsWithIds.put(R.id.viewBack, 2);
    viewsWithIds.put(R.id.view_back_ic, 3);
    viewsWithIds.put(R.id.tv_video_title, 4);
    viewsWithIds.put(R.id.share_tv_iv, 5);
    viewsWithIds.put(R.id.layout_video_share, 6);
    viewsWithIds.put(R.id.video_share_image, 7);
    viewsWithIds.put(R.id.share_tv_big_iv, 8);
    viewsWithIds.put(R.id.controller_view, 9);
    viewsWithIds.put(R.id.layout_controller, 10);
    viewsWithIds.put(R.id.layout_play, 11);
    viewsWithIds.put(R.id.view_play, 12);
    viewsWithIds.put(R.id.tv_video_time, 13);
    viewsWithIds.put(R.id.seekBar, 14);
    viewsWithIds.put(R.id.tv_speed, 15);
    viewsWithIds.put(R.id.layout_zoom, 16);
    viewsWithIds.put(R.id.view_zoom, 17);
    viewsWithIds.put(R.id.pre_play_iv, 18);
    viewsWithIds.put(R.id.play_center_iv, 19);
    viewsWithIds.put(R.id.next_play_iv, 20);
    viewsWithIds.put(R.id.error_layout, 21);
    viewsWithIds.put(R.id.retry_btn, 22);
    viewsWithIds.put(R.id.loading, 23);
    viewsWithIds.put(R.id.btnReplay, 24);
    viewsWithIds.put(R.id.btnLock, 25);
    viewsWithIds.put(R.id.moreController, 26);
    // Slot 27 holds the view with id clarityControllerThrow, cast to ControllerSmallerView for the
    // base constructor's clarityController parameter.
    viewsWithIds.put(R.id.clarityControllerThrow, 27);
    viewsWithIds.put(R.id.iv_video, 28);
    viewsWithIds.put(R.id.layout_controller_throw, 29);
    viewsWithIds.put(R.id.layout_play_throw, 30);
    viewsWithIds.put(R.id.view_play_throw, 31);
    viewsWithIds.put(R.id.tv_video_time_throw, 32);
    viewsWithIds.put(R.id.seekBar_throw, 33);
    viewsWithIds.put(R.id.layout_zoom_throw, 34);
    viewsWithIds.put(R.id.view_zoom_throw, 35);
    viewsWithIds.put(R.id.layout_top_throw, 36);
    viewsWithIds.put(R.id.throw_state_iv, 37);
    viewsWithIds.put(R.id.throw_tv_name_tv, 38);
    viewsWithIds.put(R.id.throw_exit_tv, 39);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so a rebind counts as pending from construction on.
   */
  private long dirtyFlags = -1;
  public ViewVideoControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 40 is slot 0 for the root plus the 39 id slots registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewsWithIds));
  }
  private ViewVideoControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: btnLock 25,
    // btnReplay 24, clarityController 27, controllerView 9, and so on. A cast that does not match
    // the view type declared at that id throws ClassCastException here.
    super(bindingComponent, root, 0
        , (Button) bindings[25]
        , (Button) bindings[24]
        , (ControllerSmallerView) bindings[27]
        , (RelativeLayout) bindings[9]
        , (LinearLayout) bindings[21]
        , (ImageView) bindings[28]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[29]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[30]
        , (LinearLayout) bindings[36]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[34]
        , (ProgressBar) bindings[23]
        , (MoreFunView) bindings[26]
        , (ImageView) bindings[20]
        , (ImageView) bindings[19]
        , (ImageView) bindings[18]
        , (TextView) bindings[22]
        , (SeekBar) bindings[14]
        , (SeekBar) bindings[33]
        , (View) bindings[8]
        , (View) bindings[5]
        , (TextView) bindings[39]
        , (ImageView) bindings[37]
        , (TextView) bindings[38]
        , (TextView) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[32]
        , (TextView) bindings[4]
        , (View) bindings[7]
        , (RelativeLayout) bindings[2]
        , (View) bindings[3]
        , (View) bindings[12]
        , (View) bindings[31]
        , (View) bindings[17]
        , (View) bindings[35]
        );
    // Slot 0 is the root; the base class has no field for it, so it is kept here as a
    // RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's tag drops the layout tag used for the mapper lookup; setRootTag then
    // ties this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables, clearing the flag is the whole rebind.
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
      // This binding uses 2, while several other bindings use 1; either way, a non-zero value
      // keeps hasPendingBindings true until executeBindings resets it to 0.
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
    // No observable fields are tracked, so no change triggers a rebind.
    return false;
  }

}
