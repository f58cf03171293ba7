/*
 * Holds final references to the views with ids in activity_create_group_last_list. These are the
 * title, company name, breadcrumb row and its list, the member and department tabs, the check-all
 * row with its CheckBox, the department and people lists and the empty text. The included bottom
 * bar is held as the nested binding createGroupLastListWindow. The inflate overloads create that
 * layout, bind wraps an already inflated root, and the overloads without a component use
 * DataBindingUtil's default component. ActivityCreateGroupLastListBindingImpl supplies the views
 * through the protected constructor.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to one organisation level in activity_create_group_last_list: breadcrumb row,
 * list tabs, check-all row, the department and people lists, the empty view and the bottom bar it
 * includes as createGroupLastListWindow.
 */
public abstract class ActivityCreateGroupLastListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressType;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout catalogue;

  @NonNull
  public final RecyclerView catalogueRv;

  @NonNull
  public final CheckBox checkAllBtn;

  @NonNull
  public final LinearLayout checkallLinear;

  @NonNull
  public final TextView companyName;

  /**
   * This is a binding, not a View, so the bar's controls are reached through its own fields.
   */
  @NonNull
  public final CreateGroupBelowViewgroupBinding createGroupLastListWindow;

  @NonNull
  public final TextView createGroupListToolName;

  @NonNull
  public final TextView departmentListBtn;

  @NonNull
  public final RecyclerView departmentRv;

  @NonNull
  public final TextView emptyBg;

  @NonNull
  public final TextView memberListBtn;

  @NonNull
  public final RecyclerView peopleRv;

  /**
   * Each argument is stored in the field of the same name. ActivityCreateGroupLastListBindingImpl
   * passes 0 for _localFieldCount and passes the views in this parameter order.
   */
  protected ActivityCreateGroupLastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressType,
      TextView cancelTv,
      LinearLayout catalogue,
      RecyclerView catalogueRv,
      CheckBox checkAllBtn,
      LinearLayout checkallLinear,
      TextView companyName,
      CreateGroupBelowViewgroupBinding createGroupLastListWindow,
      TextView createGroupListToolName,
      TextView departmentListBtn,
      RecyclerView departmentRv,
      TextView emptyBg,
      TextView memberListBtn,
      RecyclerView peopleRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressType = addressType;
    this.cancelTv = cancelTv;
    this.catalogue = catalogue;
    this.catalogueRv = catalogueRv;
    this.checkAllBtn = checkAllBtn;
    this.checkallLinear = checkallLinear;
    this.companyName = companyName;
    this.createGroupLastListWindow = createGroupLastListWindow;
    this.createGroupListToolName = createGroupListToolName;
    this.departmentListBtn = departmentListBtn;
    this.departmentRv = departmentRv;
    this.emptyBg = emptyBg;
    this.memberListBtn = memberListBtn;
    this.peopleRv = peopleRv;
  }

  @NonNull
  public static ActivityCreateGroupLastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false, and then it only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupLastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload uses the fixed layout id activity_create_group_last_list, so the result is
    // always this layout's binding.
    return ViewDataBinding.<ActivityCreateGroupLastListBinding>inflateInternal(inflater, R.layout.activity_create_group_last_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupLastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupLastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the root has no parent layout params until it is added to a
    // view group.
    return ViewDataBinding.<ActivityCreateGroupLastListBinding>inflateInternal(inflater, R.layout.activity_create_group_last_list, null, false, component);
  }

  public static ActivityCreateGroupLastListBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_create_group_last_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupLastListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the layout id passed to bind.
    return (ActivityCreateGroupLastListBinding)bind(component, view, R.layout.activity_create_group_last_list);
  }
}
