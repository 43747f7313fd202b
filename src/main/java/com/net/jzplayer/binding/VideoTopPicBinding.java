/*
 * Concrete binding for the video_top_pic layout. The public constructor has mapBindings walk the
 * root once and fill a five-slot array, with the root at 0 and the four registered views at 1 to
 * 4. The private constructor casts each slot and passes it to VideoTopPicBaseBinding. No variables
 * are declared, so executeBindings only clears the flag that invalidateAll sets.
 */
package com.net.jzplayer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.R;

public class VideoTopPicBinding extends VideoTopPicBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The numbers are slots that the constructor reads back; rg gets 4 and title gets 3, so
    // renumbering one side without the other swaps views or fails a cast.
    viewsWithIds.put(R.id.more_download_iv, 1);
    viewsWithIds.put(R.id.more_share_iv, 2);
    viewsWithIds.put(R.id.rg, 4);
    viewsWithIds.put(R.id.title, 3);
  }

  /**
   * -1 sets every bit, so a rebind counts as pending from construction on.
   */
  private long dirtyFlags = -1;
  public VideoTopPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers slot 0 for the root plus slots 1 to 4 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private VideoTopPicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (RadioGroup) bindings[4]
        , (TextView) bindings[3]
        );
    // The container is bindings[0], the root, so this clears the layout tag the mapper matched
    // before setRootTag attaches the binding.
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
      // Any non-zero value makes hasPendingBindings true until executeBindings runs.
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
