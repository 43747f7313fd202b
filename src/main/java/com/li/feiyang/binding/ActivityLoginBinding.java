/*
 * Binds the activity_login layout, which has no binding variables or observed fields. The public
 * constructor has mapBindings collect the root and twelve id'd children into a thirteen-slot
 * array. The private constructor passes the children to LoginBindingBase in its parameter order,
 * keeps the root, and calls invalidateAll so a rebind is requested. Because executeBindings only
 * resets dirtyFlags, a rebind changes no view.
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

public class ActivityLoginBinding extends LoginBindingBase {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each child id its slot in the bindings array. Slot 0 is kept for the root, so the
   * numbering runs from 1 (top_title_rl) to 12 (loadingView).
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.input_email_rl, 3);
    sViewsWithIds.put(R.id.head_image_iv, 4);
    sViewsWithIds.put(R.id.email_et, 5);
    sViewsWithIds.put(R.id.input_pwd_rl, 6);
    sViewsWithIds.put(R.id.pwd_image_iv, 7);
    sViewsWithIds.put(R.id.pwd_et, 8);
    sViewsWithIds.put(R.id.login_bt, 9);
    sViewsWithIds.put(R.id.login_forget_tv, 10);
    sViewsWithIds.put(R.id.register_tv, 11);
    sViewsWithIds.put(R.id.loadingView, 12);
  }

  private final RelativeLayout rootLayout;

  /**
   * Nonzero means a rebind is pending. It starts nonzero, and invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    // 13 slots hold the root plus the twelve ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order differs from the argument order. For example, emailEt comes from slot 5 but
    // is the second view argument, and loadingView comes from slot 12. The first 0 means no
    // observed fields.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (EditText) bindings[5]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[6]
        , (KFLoadingProgress) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (EditText) bindings[8]
        , (ImageView) bindings[7]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root tag after mapBindings means the layout tag is not left on the view.
    // setRootTag then links the root back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets dirtyFlags to 1 and requests a rebind. It runs last, once every field is
    // set.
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
    // No fields are registered, so any notification reports no change.
    switch (localFieldId) {
    }
    return false;
  }
}
