package com.li.feiyang.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for ItemHomeDesBinding. The itemTitleTv argument is not stored.
 */
public abstract class ItemHomeDesBaseBinding extends ViewDataBinding {
  protected ItemHomeDesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
