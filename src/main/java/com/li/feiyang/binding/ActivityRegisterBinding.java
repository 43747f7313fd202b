/*
 * Binds the activity_register layout, which has no binding variables or observed fields. Its
 * public constructor has mapBindings fill a fifteen-slot array with the root and fourteen id'd
 * children. The private constructor passes those children to RegisterBindingBase and keeps the
 * root as rootLayout. It then calls invalidateAll, which requests a rebind; executeBindings
 * answers that only by resetting dirtyFlags to 0.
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

public class ActivityRegisterBinding extends RegisterBindingBase {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for the bindings array. 0 belongs to the root, so the children take slots 1
   * (top_title_rl) through 14 (loadingView).
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_title_rl, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.input_nick_rl, 3);
    sViewsWithIds.put(R.id.nick_image_iv, 4);
    sViewsWithIds.put(R.id.nick_et, 5);
    sViewsWithIds.put(R.id.input_email_rl, 6);
    sViewsWithIds.put(R.id.head_image_iv, 7);
    sViewsWithIds.put(R.id.email_et, 8);
    sViewsWithIds.put(R.id.input_pwd_rl, 9);
    sViewsWithIds.put(R.id.pwd_image_iv, 10);
    sViewsWithIds.put(R.id.pwd_et, 11);
    sViewsWithIds.put(R.id.register_bt, 12);
    sViewsWithIds.put(R.id.login_tv, 13);
    sViewsWithIds.put(R.id.loadingView, 14);
  }

  private final RelativeLayout rootLayout;

  /**
   * Nonzero means a rebind is pending. It starts nonzero, and invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1L;
  public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the root plus the fourteen id'd children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityRegisterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow RegisterBindingBase's parameter order, not the slot order. emailEt
    // comes from slot 8, nickEt from slot 5 and pwdEt from slot 11. The 0 is the observed field
    // count.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (EditText) bindings[8]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[9]
        , (KFLoadingProgress) bindings[14]
        , (TextView) bindings[13]
        , (EditText) bindings[5]
        , (ImageView) bindings[4]
        , (EditText) bindings[11]
        , (ImageView) bindings[10]
        , (TextView) bindings[12]
        , (RelativeLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag has served its purpose once mapping is done, so it is cleared. setRootTag
    // then attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The constructor ends by requesting a rebind, and hasPendingBindings stays true until
    // executeBindings runs.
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
    // The local field count is 0, so there are no field ids to switch on, and false is always
    // returned.
    switch (localFieldId) {
    }
    return false;
  }
}
