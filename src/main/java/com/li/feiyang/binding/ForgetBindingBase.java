/*
 * Abstract data binding parent for the forget layout. It takes the binding component, the root,
 * the observed field count and the seven child views in the order ActivityForgetBinding supplies
 * them, and passes the first three on to ViewDataBinding.
 */
package com.li.feiyang.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.li.feiyang.widget.KFLoadingProgress;

public abstract class ForgetBindingBase extends ViewDataBinding {
  protected ForgetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView contactUser, EditText emailEt, RelativeLayout inputEmailRl,
      KFLoadingProgress loadingView, TextView resetTv, RelativeLayout topTitleRl) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
