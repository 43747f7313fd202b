/*
 * Abstract data binding parent for the register layout. It receives the binding component, the
 * root, the observed field count and the fourteen child views in the order ActivityRegisterBinding
 * passes them, and hands the first three to ViewDataBinding.
 */
package com.li.feiyang.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.li.feiyang.widget.KFLoadingProgress;

public abstract class RegisterBindingBase extends ViewDataBinding {
  protected RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, EditText emailEt, ImageView headImageIv, RelativeLayout inputEmailRl,
      RelativeLayout inputNickRl, RelativeLayout inputPwdRl, KFLoadingProgress loadingView,
      TextView loginTv, EditText nickEt, ImageView nickImageIv, EditText pwdEt, ImageView pwdImageIv,
      TextView registerBt, RelativeLayout topTitleRl) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
