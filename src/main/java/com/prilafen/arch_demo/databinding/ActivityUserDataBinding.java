/*
 * Holds ten views of the user profile screen as public final fields and supplies static factories
 * that either inflate activity_user_data or bind a view already inflated from it. Each
 * non-deprecated inflate or bind passes DataBindingUtil's default component to a deprecated twin.
 * That twin calls ViewDataBinding.inflateInternal or bind with the layout id and casts the result.
 * The fields are set once in the constructor, after the superclass call, and are never reassigned.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the profile's portrait, texts, department list and buttons in
 * activity_user_data.
 */
public abstract class ActivityUserDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView departmentRv;

  @NonNull
  public final Button kickoutBtn;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView userCompany;

  @NonNull
  public final TextView userDepartment;

  @NonNull
  public final TextView userEmail;

  /**
   * This is the only ImageView; the other fields are TextViews, Buttons and one RecyclerView.
   */
  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userWork;

  /**
   * Parameters run in alphabetical field-name order, from departmentRv to userWork, not in layout
   * order, and a subclass must pass views to match; _localFieldCount reaches ViewDataBinding
   * unchanged.
   */
  protected ActivityUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView departmentRv,
      Button kickoutBtn,
      Button sendMsg,
      TextView userCompany,
      TextView userDepartment,
      TextView userEmail,
      ImageView userHeadImg,
      TextView userName,
      TextView userPhone,
      TextView userWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departmentRv = departmentRv;
    this.kickoutBtn = kickoutBtn;
    this.sendMsg = sendMsg;
    this.userCompany = userCompany;
    this.userDepartment = userDepartment;
    this.userEmail = userEmail;
    this.userHeadImg = userHeadImg;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userWork = userWork;
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false leaves it detached and uses root
    // only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDataBinding>inflateInternal(inflater, R.layout.activity_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is detached and its root gets no parent layout params.
    return ViewDataBinding.<ActivityUserDataBinding>inflateInternal(inflater, R.layout.activity_user_data, null, false, component);
  }

  public static ActivityUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_user_data; anything else throws
    // ClassCastException here.
    return (ActivityUserDataBinding)bind(component, view, R.layout.activity_user_data);
  }
}
