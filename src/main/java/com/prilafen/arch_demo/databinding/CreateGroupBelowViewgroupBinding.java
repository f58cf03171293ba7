/*
 * Holds three views of create_group_below_viewgroup as public final fields: a Button, an ImageView
 * and a TextView. Instances are created either by inflating that layout or by binding a view
 * already inflated from it. The plain inflate and bind overloads forward DataBindingUtil's default
 * component to the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with the
 * layout id. The fields are set once in the constructor and never change.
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

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the pickers' bottom bar in create_group_below_viewgroup: the picked count,
 * the mark that opens the picked list and the action button. Also bound where the bar is included.
 */
public abstract class CreateGroupBelowViewgroupBinding extends ViewDataBinding {
  @NonNull
  public final Button create;

  @NonNull
  public final ImageView selectName;

  @NonNull
  public final TextView selectNum;

  /**
   * Views come in field-name order (create, selectName, selectNum), and a subclass must pass them
   * in that order.
   */
  protected CreateGroupBelowViewgroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button create,
      ImageView selectName,
      TextView selectNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.selectName = selectName;
    this.selectNum = selectNum;
  }

  @NonNull
  public static CreateGroupBelowViewgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root lending only
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateGroupBelowViewgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateGroupBelowViewgroupBinding>inflateInternal(inflater, R.layout.create_group_below_viewgroup, root, attachToRoot, component);
  }

  @NonNull
  public static CreateGroupBelowViewgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateGroupBelowViewgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is detached and unattached to any container.
    return ViewDataBinding.<CreateGroupBelowViewgroupBinding>inflateInternal(inflater, R.layout.create_group_below_viewgroup, null, false, component);
  }

  public static CreateGroupBelowViewgroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateGroupBelowViewgroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from create_group_below_viewgroup; a binding of another
    // type throws ClassCastException here.
    return (CreateGroupBelowViewgroupBinding)bind(component, view, R.layout.create_group_below_viewgroup);
  }
}
