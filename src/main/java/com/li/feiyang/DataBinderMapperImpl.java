/*
 * Connects layout resource ids to their data binding classes and back. getDataBinder looks up an
 * R.layout id in INTERNAL_LAYOUT_ID_LOOKUP to get a small local constant, checks the root view's
 * tag against the one string that layout accepts, and builds the matching binding. getLayoutId
 * goes the other way, from a tag string to an R.layout id, through InnerLayoutIdLookup.
 * collectDependencies hands the data binding library three more mappers to consult.
 * convertBrIdToString resolves variable ids through InnerBrLookup.
 */
package com.li.feiyang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.li.feiyang.binding.ActivityForgetBinding;
import com.li.feiyang.binding.ActivityLoginBinding;
import com.li.feiyang.binding.ActivityRegisterBinding;
import com.li.feiyang.binding.ItemHomeDesBinding;
import com.li.feiyang.binding.ItemLoveBinding;
import com.li.feiyang.binding.FragmentSearchResultBinding;
import com.li.feiyang.binding.FragmentVagueSearchBinding;
import com.li.feiyang.binding.ItemSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 8 and are all positive, so 0 can mean "not one of these
   * layouts". 0 is what SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_ACTIVITYFORGET = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 4;

  private static final int LAYOUT_FRAGMENTVAGUESEARCH = 5;

  private static final int LAYOUT_ITEMHOMEDES = 6;

  private static final int LAYOUT_ITEMLOVE = 7;

  private static final int LAYOUT_ITEMSEARCH = 8;

  /**
   * Turns arbitrary R.layout ids into the dense constants above, so getDataBinder can switch on
   * compile-time case labels. The capacity of 8 matches the eight entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // A layout missing from this block gets 0 from the lookup, so getDataBinder returns null for
    // it even if a binding class exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vague_search, LAYOUT_FRAGMENTVAGUESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_des, LAYOUT_ITEMHOMEDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_love, LAYOUT_ITEMLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.net.jzplayer.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, an id not registered above gives 0, so the tag check is skipped and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing used to confirm that the view really is the root of the layout
      // named by layoutId.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own exact tag string. If layoutId is item_love but the view's
      // tag is "layout/item_search_0", IllegalArgumentException is thrown with that received tag
      // instead of building the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAGUESEARCH: {
          if ("layout/fragment_vague_search_0".equals(tag)) {
            return new FragmentVagueSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vague_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDES: {
          if ("layout/item_home_des_0".equals(tag)) {
            return new ItemHomeDesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_des is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOVE: {
          if ("layout/item_love_0".equals(tag)) {
            return new ItemLoveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_love is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, the first view must still carry a tag, or a RuntimeException is thrown;
    // otherwise the result is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag. 0 is never a valid Android resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded: HashMap.get gives null for an unknown tag, which becomes 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class is initialised only when it is first used, so this table is built only
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are exactly the tag strings that getDataBinder's cases accept. A layout added to one
   * table must be added to the other with the same string.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_vague_search_0", R.layout.fragment_vague_search);
      sKeys.put("layout/item_home_des_0", R.layout.item_home_des);
      sKeys.put("layout/item_love_0", R.layout.item_love);
      sKeys.put("layout/item_search_0", R.layout.item_search);
    }
  }
}
