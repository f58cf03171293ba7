/*
 * Holds final references to the views in activity_create_group_list: the title TextView, the
 * address RecyclerView and the included bottom bar as the nested binding createGroupListWindow.
 * The inflate overloads create that layout, bind wraps an already inflated root, and the overloads
 * without a component use DataBindingUtil's default component. ActivityCreateGroupListBindingImpl
 * fills the fields through the protected constructor.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the first organisation level in activity_create_group_list: its title, the
 * department list and the bottom bar it includes as createGroupListWindow.
 */
public abstract class ActivityCreateGroupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final TextView createGroupListToolName;

  /**
   * This is a binding, not a View, so the bar's controls are reached through its fields.
   */
  @NonNull
  public final CreateGroupBelowViewgroupBinding createGroupListWindow;

  /**
   * ActivityCreateGroupListBindingImpl passes 0 for _localFieldCount and passes the three views in
   * this order.
   */
  protected ActivityCreateGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addressRv,
      TextView createGroupListToolName,
      CreateGroupBelowViewgroupBinding createGroupListWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressRv = addressRv;
    this.createGroupListToolName = createGroupListToolName;
    this.createGroupListWindow = createGroupListWindow;
  }

  @NonNull
  public static ActivityCreateGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateGroupListBinding>inflateInternal(inflater, R.layout.activity_create_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root gets no parent layout params until it is added to a
    // view group.
    return ViewDataBinding.<ActivityCreateGroupListBinding>inflateInternal(inflater, R.layout.activity_create_group_list, null, false, component);
  }

  public static ActivityCreateGroupListBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_create_group_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the fixed layout id passed to bind.
    return (ActivityCreateGroupListBinding)bind(component, view, R.layout.activity_create_group_list);
  }
}
