/*
 * Binds the activity_forget layout, which has no binding variables or observed fields. The public
 * constructor has ViewDataBinding.mapBindings collect the root and seven id'd children into an
 * eight-slot array. The private constructor passes the children to ForgetBindingBase, records the
 * root, and marks the binding dirty so a first rebind is scheduled. executeBindings updates no
 * views and only clears the flag.
 */
package com.li.feiyang.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.li.feiyang.R;
import com.li.feiyang.widget.KFLoadingProgress;

public class ActivityForgetBinding extends ForgetBindingBase {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the layout root, so the
   * children take slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.input_email_rl, 3);
    sViewsWithIds.put(R.id.email_et, 4);
    sViewsWithIds.put(R.id.resetTv, 5);
    sViewsWithIds.put(R.id.contact_user, 6);
    sViewsWithIds.put(R.id.loadingView, 7);
  }

  private final RelativeLayout rootLayout;

  /**
   * Nonzero means a rebind is pending. It starts nonzero, and invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  public ActivityForgetBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is the array size: the root plus seven id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityForgetBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is read from the slot given in sViewsWithIds; for example, back_iv is in slot
    // 2 and resetTv is in slot 5. The leading 0 is the number of observed fields.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[6]
        , (EditText) bindings[4]
        , (RelativeLayout) bindings[3]
        , (KFLoadingProgress) bindings[7]
        , (TextView) bindings[5]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared once mapping has used it. setRootTag then stores this binding on
    // the root view so the data binding library can find it from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll is called last, so requestRebind works on a fully built object.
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field is ever observed and this always reports no change.
    switch (localFieldId) {
    }
    return false;
  }
}
