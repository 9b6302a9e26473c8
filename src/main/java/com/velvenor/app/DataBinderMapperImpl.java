/*
 * Connects the phone and tv live-player layouts to their binding classes for androidx data
 * binding. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then read "layout/<name>_0" before the
 * binding is built. getLayoutId maps such a tag back to the resource id, and convertBrIdToString
 * maps variable ids to names; both read lazily loaded holder classes.
 */
package com.velvenor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvenor.app.databinding.LivePlayerLayoutPhoneBindingImpl;
import com.velvenor.app.databinding.LivePlayerLayoutTvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LIVEPLAYERLAYOUTPHONE = 1;

  private static final int LAYOUT_LIVEPLAYERLAYOUTTV = 2;

  /**
   * Keys are R.layout ids; values start at 1 because 0, which SparseIntArray.get returns for a
   * missing key, stands for an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_layout_phone, LAYOUT_LIVEPLAYERLAYOUTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_player_layout_tv, LAYOUT_LIVEPLAYERLAYOUTTV);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id yields 0 here, so the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIVEPLAYERLAYOUTPHONE: {
          // The tag must match exactly; a tag from another layout or variant throws instead of
          // building the wrong binding.
          if ("layout/live_player_layout_phone_0".equals(tag)) {
            return new LivePlayerLayoutPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_player_layout_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEPLAYERLAYOUTTV: {
          if ("layout/live_player_layout_tv_0".equals(tag)) {
            return new LivePlayerLayoutTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_player_layout_tv is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that reaches here returns null; only a null tag on the first view of a known
    // layout throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tag strings map to R.layout ids; an unknown tag, like a null one, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, matching BR._all; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is the one dependency listed for this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its table is filled when the class is first used, per Java class initialisation rules; the
   * same holds for InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/live_player_layout_phone_0", com.velvenor.app.R.layout.live_player_layout_phone);
      sKeys.put("layout/live_player_layout_tv_0", com.velvenor.app.R.layout.live_player_layout_tv);
    }
  }
}
