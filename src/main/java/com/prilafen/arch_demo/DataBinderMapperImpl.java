/*
 * Maps the app module's ten binding layouts to their generated binding classes. A layout resource
 * id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the expected tag before the binding is built. getLayoutId goes the
 * other way, from a tag to a layout id, and convertBrIdToString names binding variable ids.
 * collectDependencies lists the mappers of the libraries and modules this one uses, so the merged
 * mapper can resolve their layouts too.
 */
package com.prilafen.arch_demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.databinding.ActivityCreateGroupBindingImpl;
import com.prilafen.arch_demo.databinding.ActivityCreateGroupLastListBindingImpl;
import com.prilafen.arch_demo.databinding.ActivityCreateGroupListBindingImpl;
import com.prilafen.arch_demo.databinding.ActivityLoginBindingImpl;
import com.prilafen.arch_demo.databinding.ActivitySearchBindingImpl;
import com.prilafen.arch_demo.databinding.ActivityUserDataBindingImpl;
import com.prilafen.arch_demo.databinding.CreateGroupBelowViewgroupBindingImpl;
import com.prilafen.arch_demo.databinding.DetailsFragmentBindingImpl;
import com.prilafen.arch_demo.databinding.FragmentChatBindingImpl;
import com.prilafen.arch_demo.databinding.FragmentOthersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 means
   * the layout is not in this module.
   */
  private static final int LAYOUT_ACTIVITYCREATEGROUP = 1;

  private static final int LAYOUT_ACTIVITYCREATEGROUPLASTLIST = 2;

  private static final int LAYOUT_ACTIVITYCREATEGROUPLIST = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_ACTIVITYUSERDATA = 6;

  private static final int LAYOUT_CREATEGROUPBELOWVIEWGROUP = 7;

  private static final int LAYOUT_DETAILSFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTCHAT = 9;

  private static final int LAYOUT_FRAGMENTOTHERS = 10;

  /**
   * Sized for the ten layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group_last_list, LAYOUT_ACTIVITYCREATEGROUPLASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group_list, LAYOUT_ACTIVITYCREATEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_data, LAYOUT_ACTIVITYUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_group_below_viewgroup, LAYOUT_CREATEGROUPBELOWVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_fragment, LAYOUT_DETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_others, LAYOUT_FRAGMENTOTHERS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not in the table, so get gives 0, the if is
    // skipped and null lets the merged mapper try its other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a binding layout carries a tag of the form "layout/<name>_0", which the cases
      // below check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag was not inflated from a binding layout, so no binding can be built
        // for it.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEGROUP: {
          // Builds the binding only when the tag matches this layout exactly; any other tag fails
          // with the tag that was received.
          if ("layout/activity_create_group_0".equals(tag)) {
            return new ActivityCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUPLASTLIST: {
          if ("layout/activity_create_group_last_list_0".equals(tag)) {
            return new ActivityCreateGroupLastListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group_last_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUPLIST: {
          if ("layout/activity_create_group_list_0".equals(tag)) {
            return new ActivityCreateGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDATA: {
          if ("layout/activity_user_data_0".equals(tag)) {
            return new ActivityUserDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEGROUPBELOWVIEWGROUP: {
          if ("layout/create_group_below_viewgroup_0".equals(tag)) {
            return new CreateGroupBelowViewgroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_group_below_viewgroup is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSFRAGMENT: {
          if ("layout/details_fragment_0".equals(tag)) {
            return new DetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERS: {
          if ("layout/fragment_others_0".equals(tag)) {
            return new FragmentOthersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_others is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that are not in this module.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root tag to check, so the answer is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts is handled in the several-view form, so every id ends in
      // null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag can't name a layout and gives 0, the not-found answer.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_login_0" gives R.layout.activity_login; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.arch.demo.common.DataBinderMapperImpl());
    result.add(new com.arch.demo.core.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.prilafen.monitoring.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built on first use rather than when the mapper class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the static lookup above, keyed by the tag each layout's root carries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_create_group_0", com.prilafen.arch_demo.R.layout.activity_create_group);
      sKeys.put("layout/activity_create_group_last_list_0", com.prilafen.arch_demo.R.layout.activity_create_group_last_list);
      sKeys.put("layout/activity_create_group_list_0", com.prilafen.arch_demo.R.layout.activity_create_group_list);
      sKeys.put("layout/activity_login_0", com.prilafen.arch_demo.R.layout.activity_login);
      sKeys.put("layout/activity_search_0", com.prilafen.arch_demo.R.layout.activity_search);
      sKeys.put("layout/activity_user_data_0", com.prilafen.arch_demo.R.layout.activity_user_data);
      sKeys.put("layout/create_group_below_viewgroup_0", com.prilafen.arch_demo.R.layout.create_group_below_viewgroup);
      sKeys.put("layout/details_fragment_0", com.prilafen.arch_demo.R.layout.details_fragment);
      sKeys.put("layout/fragment_chat_0", com.prilafen.arch_demo.R.layout.fragment_chat);
      sKeys.put("layout/fragment_others_0", com.prilafen.arch_demo.R.layout.fragment_others);
    }
  }
}
