/*
 * Maps this module's three data-binding layouts to their binding classes for the AndroidX data
 * binding runtime. A layout resource id is first turned into a small local number from 1 to 3
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding is built. Two nested lookup classes map tag
 * strings back to layout ids and property ids 0 to 2 back to their names. Layouts unknown here
 * yield null or 0, and collectDependencies lists the mappers of other modules.
 */
package com.prilafen.monitoring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilafen.monitoring.databinding.ActivityLiveStreamingBindingImpl;
import com.prilafen.monitoring.databinding.ActivityPlaybackBindingImpl;
import com.prilafen.monitoring.databinding.FragmentMonitoringBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLIVESTREAMING = 1;

  private static final int LAYOUT_ACTIVITYPLAYBACK = 2;

  private static final int LAYOUT_FRAGMENTMONITORING = 3;

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, which is why the local
   * numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_streaming, LAYOUT_ACTIVITYLIVESTREAMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback, LAYOUT_ACTIVITYPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitoring, LAYOUT_FRAGMENTMONITORING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this module's three, so the method falls through to the
    // null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVESTREAMING: {
          // The tag must match exactly; any other tag throws, and the message includes the tag
          // that was received.
          if ("layout/activity_live_streaming_0".equals(tag)) {
            return new ActivityLiveStreamingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_streaming is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYBACK: {
          if ("layout/activity_playback_0".equals(tag)) {
            return new ActivityPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITORING: {
          if ("layout/fragment_monitoring_0".equals(tag)) {
            return new FragmentMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitoring is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root path: a null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout this method always ends at the null below, though
      // a null tag on views[0] still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: both a null tag and an unknown tag give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four mappers, one per dependency module, added in this order; the initial capacity matches
    // the count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.arch.demo.common.DataBinderMapperImpl());
    result.add(new com.arch.demo.core.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so the table is built when convertBrIdToString first touches it; its
   * entries mirror the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "showSelectPeople");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, so getLayoutId and getDataBinder
   * agree on which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_live_streaming_0", com.prilafen.monitoring.R.layout.activity_live_streaming);
      sKeys.put("layout/activity_playback_0", com.prilafen.monitoring.R.layout.activity_playback);
      sKeys.put("layout/fragment_monitoring_0", com.prilafen.monitoring.R.layout.fragment_monitoring);
    }
  }
}
