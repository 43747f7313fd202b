/*
 * Concrete binding for the view_video_player layout. mapBindings fills a four-slot array with the
 * root at 0 and the player container, ad root and ad loading views at 1 to 3. The private
 * constructor casts these three views for VideoPlayerBaseBinding and keeps the root as rootLayout.
 * invalidateAll sets the dirty flag to 1, and executeBindings clears it because the layout
 * declares no variables.
 */
package com.net.jzplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.R;

public class ViewVideoPlayerBinding extends VideoPlayerBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.videoPlayerContainer, 1);
    viewsWithIds.put(R.id.adRoot, 2);
    // The adLoading view lands in slot 3 and becomes the base class's loading field.
    viewsWithIds.put(R.id.adLoading, 3);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so a rebind counts as pending from construction on.
   */
  private long dirtyFlags = -1;
  public ViewVideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root slot plus the three id slots above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ViewVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in reverse order, 3, 2, 1, to match the parameters loading, adRoot and
    // videoPlayerContainer.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[3]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        );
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
      dirtyFlags = 1;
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
