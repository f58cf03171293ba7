/*
 * Holds final references to the views in activity_create_group that have ids, so callers can reach
 * them without findViewById. The included create_group_below_viewgroup bar is held as its own
 * binding under select. The inflate overloads create the layout and return its binding, and bind
 * wraps a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component, so every path ends in inflateInternal or bind with
 * R.layout.activity_create_group. The constructor is protected, and ActivityCreateGroupBindingImpl
 * calls it with the views it has mapped.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the address book / picker start page in activity_create_group, including the
 * bottom bar it includes as select.
 */
public abstract class ActivityCreateGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout address;

  @NonNull
  public final TextView addressSearch;

  @NonNull
  public final TextView addressTochat;

  @NonNull
  public final TextView administrator;

  @NonNull
  public final LinearLayout buttomView;

  @NonNull
  public final LinearLayout company;

  @NonNull
  public final TextView companyCtalog;

  @NonNull
  public final ImageView companyIcon;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyPeopleNum;

  @NonNull
  public final TextView departmentTv;

  @NonNull
  public final LinearLayout gongsi;

  @NonNull
  public final LinearLayout groupChat;

  @NonNull
  public final TextView linkman;

  @NonNull
  public final TextView organization;

  /**
   * select is a nested binding, not a View, so the bar's views are reached through its own fields,
   * and its root through getRoot().
   */
  @NonNull
  public final CreateGroupBelowViewgroupBinding select;

  @NonNull
  public final TextView teamNum;

  @NonNull
  public final TextView toolName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view argument is stored unchanged in the field of the same name.
   * ActivityCreateGroupBindingImpl passes 0 for _localFieldCount and passes the views in this
   * parameter order.
   */
  protected ActivityCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout address,
      TextView addressSearch,
      TextView addressTochat,
      TextView administrator,
      LinearLayout buttomView,
      LinearLayout company,
      TextView companyCtalog,
      ImageView companyIcon,
      TextView companyName,
      TextView companyPeopleNum,
      TextView departmentTv,
      LinearLayout gongsi,
      LinearLayout groupChat,
      TextView linkman,
      TextView organization,
      CreateGroupBelowViewgroupBinding select,
      TextView teamNum,
      TextView toolName,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressSearch = addressSearch;
    this.addressTochat = addressTochat;
    this.administrator = administrator;
    this.buttomView = buttomView;
    this.company = company;
    this.companyCtalog = companyCtalog;
    this.companyIcon = companyIcon;
    this.companyName = companyName;
    this.companyPeopleNum = companyPeopleNum;
    this.departmentTv = departmentTv;
    this.gongsi = gongsi;
    this.groupChat = groupChat;
    this.linkman = linkman;
    this.organization = organization;
    this.select = select;
    this.teamNum = teamNum;
    this.toolName = toolName;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component goes to inflateInternal together with the fixed layout id, so the returned binding
    // always belongs to activity_create_group.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root gets no parent layout params until the caller adds it
    // to a view group.
    return ViewDataBinding.<ActivityCreateGroupBinding>inflateInternal(inflater, R.layout.activity_create_group, null, false, component);
  }

  public static ActivityCreateGroupBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_create_group, because bind matches it against
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the layout id passed to bind, which is always activity_create_group here.
    return (ActivityCreateGroupBinding)bind(component, view, R.layout.activity_create_group);
  }
}
