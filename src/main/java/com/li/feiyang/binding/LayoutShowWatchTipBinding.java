/*
 * A typed holder for the layout_show_watch_tip view, exposing a cover image, name text and
 * progress text. bind requires five ids in this order: arrowView, btn, then the three stored ones.
 * The first absent id is named in a NullPointerException. inflate inflates without attaching, adds
 * the view to the parent when requested, then calls bind.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.li.feiyang.R;

public final class LayoutShowWatchTipBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView progressTv;

  private LayoutShowWatchTipBinding(@NonNull ConstraintLayout rootView, @NonNull View arrowView,
      @NonNull TextView btnTv, @NonNull ImageView coverIv, @NonNull TextView nameTv,
      @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.nameTv = nameTv;
    this.progressTv = progressTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutShowWatchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the tip's own root. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_show_watch_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowWatchTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // arrowView and btn must stay in the layout even though no field exposes them, because bind
      // throws if either is absent.
      id = R.id.arrowView;
      // Fetched as a plain View, so the type of arrowView is not constrained.
      View arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.btn;
      // The local is named btnTv but the id is btn, and the cast requires that view to be a
      // TextView.
      TextView btnTv = (TextView) rootView.findViewById(id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = (ImageView) rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = (TextView) rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new LayoutShowWatchTipBinding((ConstraintLayout) rootView, arrowView, btnTv, coverIv,
          nameTv, progressTv);
    }
    // id holds the first missing lookup, because every step sets id before checking it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
