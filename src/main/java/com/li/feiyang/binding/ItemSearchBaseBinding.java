package com.li.feiyang.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for ItemSearchBinding. The seven view arguments are accepted but not kept in fields.
 */
public abstract class ItemSearchBaseBinding extends ViewDataBinding {
  protected ItemSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView startDownloadTv, TextView startPlayTv, TextView videoActorTv, TextView videoNameTv,
      ImageView videoPicIv, TextView videoScoreTv, TextView videoYearTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
