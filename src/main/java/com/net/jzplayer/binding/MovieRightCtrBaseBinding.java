/*
 * Abstract binding that exposes a container LinearLayout and a title TextView, both assigned once
 * in the constructor from views a subclass passes in.
 */
package com.net.jzplayer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MovieRightCtrBaseBinding extends ViewDataBinding {
  /**
   * In MovieRightCtrBgBinding this is bindings[0], the layout's root view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  protected MovieRightCtrBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RadioGroup rg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;

    this.title = title;
  }

}
