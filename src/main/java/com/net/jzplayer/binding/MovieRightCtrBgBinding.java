/*
 * Concrete binding for the movie_right_ctr_bg layout. The public constructor has mapBindings walk
 * the root once and collect three views, and the private constructor casts them and hands them to
 * MovieRightCtrBaseBinding. The layout declares no variables, so executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package com.net.jzplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.R;

public class MovieRightCtrBgBinding extends MovieRightCtrBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 holds the root, so these ids take slots 1 and 2: the title TextView lands in
    // bindings[1] and the RadioGroup in bindings[2].
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.title, 1);
    viewsWithIds.put(R.id.rg, 2);
  }

  /**
   * -1 sets every bit, so a rebind counts as pending from construction on.
   */
  private long dirtyFlags = -1;
  public MovieRightCtrBgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root slot plus the two id slots above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private MovieRightCtrBgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (RadioGroup) bindings[2]
        , (TextView) bindings[1]
        );
    // The container is the root, so clearing its tag removes the layout tag the mapper matched;
    // setRootTag then ties this binding to the root.
    this.container.setTag(null);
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
      // Any non-zero value makes hasPendingBindings true; requestRebind schedules executeBindings,
      // which resets the flag to 0.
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
    // No observable fields are tracked, so no field change triggers a rebind.
    return false;
  }

}
