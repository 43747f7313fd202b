/*
 * Abstract data binding parent for the login layout. It accepts the binding component, the root,
 * the observed field count and the twelve child views in the order ActivityLoginBinding passes
 * them, and forwards the first three to ViewDataBinding.
 */
package com.li.feiyang.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.li.feiyang.widget.KFLoadingProgress;

public abstract class LoginBindingBase extends ViewDataBinding {
  protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, EditText emailEt, ImageView headImageIv, RelativeLayout inputEmailRl,
      RelativeLayout inputPwdRl, KFLoadingProgress loadingView, TextView loginBt,
      TextView loginForgetTv, EditText pwdEt, ImageView pwdImageIv, TextView registerTv,
      RelativeLayout topTitleRl) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
