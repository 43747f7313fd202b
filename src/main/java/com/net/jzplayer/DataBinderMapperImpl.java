/*
 * Maps layout resource ids and root-view tags to binding classes for six layouts, so the data
 * binding runtime can build the right binding for an inflated view. A layout id is first turned
 * into a small local constant through layoutIds. The root view's tag is then compared with the
 * exact tag expected for that layout, and the binding is built only on a match. getLayoutId does
 * the reverse lookup from tag to layout id, and collectDependencies adds the base adapters mapper.
 * Every lookup table is static and filled once.
 */
package com.net.jzplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.jzplayer.binding.MovieRightCtrBgBinding;
import com.net.jzplayer.binding.UiExoplayerBinding;
import com.net.jzplayer.binding.VideoTopPicBinding;
import com.net.jzplayer.binding.ViewVideoControlBinding;
import com.net.jzplayer.binding.ViewVideoControlClipBinding;
import com.net.jzplayer.binding.ViewVideoPlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_MOVIERIGHTCTRBG = 1;

  private static final int LAYOUT_UIEXOPLAYER = 2;

  private static final int LAYOUT_VIDEOTOPPIC = 3;

  private static final int LAYOUT_VIEWVIDEOCONTROL = 4;

  private static final int LAYOUT_VIEWVIDEOCONTROLCLIP = 5;

  private static final int LAYOUT_VIEWVIDEOPLAYER = 6;

  /**
   * Keys are R.layout ids and values are the local constants above; the initial capacity matches
   * the six entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.movie_right_ctr_bg, LAYOUT_MOVIERIGHTCTRBG);
    layoutIds.put(R.layout.ui_exoplayer, LAYOUT_UIEXOPLAYER);
    layoutIds.put(R.layout.video_top_pic, LAYOUT_VIDEOTOPPIC);
    layoutIds.put(R.layout.view_video_control, LAYOUT_VIEWVIDEOCONTROL);
    layoutIds.put(R.layout.view_video_control_clip, LAYOUT_VIEWVIDEOCONTROLCLIP);
    layoutIds.put(R.layout.view_video_player, LAYOUT_VIEWVIDEOPLAYER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is returned so the runtime can also consult it for layouts and ids
    // this mapper does not register.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.video_top_pic maps to 3 and selects the VideoTopPicBinding case; any id
    // not put in the static block yields 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a missing tag throws instead of returning null, because the tag is the
      // only way to check which layout the view came from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MOVIERIGHTCTRBG: {
          // The tag must equal this exact string; any other tag on a known layout throws
          // IllegalArgumentException naming the received value.
          if ("layout/movie_right_ctr_bg_0".equals(tag)) {
            return new MovieRightCtrBgBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_right_ctr_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_UIEXOPLAYER: {
          if ("layout/ui_exoplayer_0".equals(tag)) {
            return new UiExoplayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_exoplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTOPPIC: {
          if ("layout/video_top_pic_0".equals(tag)) {
            return new VideoTopPicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_top_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOCONTROL: {
          if ("layout/view_video_control_0".equals(tag)) {
            return new ViewVideoControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_video_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOCONTROLCLIP: {
          if ("layout/view_video_control_clip_0".equals(tag)) {
            return new ViewVideoControlClipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_video_control_clip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOPLAYER: {
          if ("layout/view_video_player_0".equals(tag)) {
            return new ViewVideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Null or empty arrays return null before any lookup, so view[0] below is never read from an
    // empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so a known layout whose first view has a tag still reaches the null
      // return; a null tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same "not found" value that layoutIds uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder, so the table is built when convertBrIdToString first touches it, not when the
   * mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings checked in getDataBinder, so getLayoutId("layout/ui_exoplayer_0")
     * returns R.layout.ui_exoplayer.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/movie_right_ctr_bg_0", R.layout.movie_right_ctr_bg);
      sKeys.put("layout/ui_exoplayer_0", R.layout.ui_exoplayer);
      sKeys.put("layout/video_top_pic_0", R.layout.video_top_pic);
      sKeys.put("layout/view_video_control_0", R.layout.view_video_control);
      sKeys.put("layout/view_video_control_clip_0", R.layout.view_video_control_clip);
      sKeys.put("layout/view_video_player_0", R.layout.view_video_player);
    }
  }
}
