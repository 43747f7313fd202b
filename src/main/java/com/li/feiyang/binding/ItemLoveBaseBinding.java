/*
 * Base binding for a love-list item that keeps only the root ConstraintLayout, as a public field
 * for subclasses and callers.
 */
package com.li.feiyang.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for ItemLoveBinding. Only rootLayout is kept, and the six child views passed in are
 * dropped.
 */
public abstract class ItemLoveBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  protected ItemLoveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverIv, TextView durationTimeTv, FrameLayout selectFl,
      ImageView selectIv, TextView videoNameTv, TextView watchTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass calls setTag on this field right after super returns, so it must be non-null by
    // then, as its annotation also states.
    this.rootLayout = rootLayout;
  }
}
