/*
 * Holds typed references to the text input and cancel text of the search_toolbar layout. inflate
 * builds the layout without attaching it, adds it to the parent when asked, and passes the root to
 * bind. bind requires both views, checks search_content_et before title_cancel_tv, and reports the
 * first missing one by resource name.
 */
package com.li.feiyang.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.li.feiyang.R;

public final class SearchToolbarBinding {
  public final EditText searchContentEt;

  public final TextView titleCancelTv;

  private SearchToolbarBinding(LinearLayout rootView, EditText searchContentEt,
      TextView titleCancelTv) {
    this.searchContentEt = searchContentEt;
    this.titleCancelTv = titleCancelTv;
  }

  public static SearchToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand means bind gets the toolbar's own root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchToolbarBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_content_et;
      EditText searchContentEt = rootView.findViewById(id);
      if (searchContentEt == null) {
        break missingId;
      }

      id = R.id.title_cancel_tv;
      TextView titleCancelTv = rootView.findViewById(id);
      if (titleCancelTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SearchToolbarBinding((LinearLayout) rootView, searchContentEt, titleCancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
