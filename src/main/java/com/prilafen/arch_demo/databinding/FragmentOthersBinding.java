/*
 * Holds the single TextView of fragment_others as a public final field. Instances are created
 * either by inflating that layout or by binding a view already inflated from it. The plain
 * overloads forward DataBindingUtil's default component to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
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

import com.prilafen.arch_demo.R;

/**
 * Keeps a reference to the title in fragment_others.
 */
public abstract class FragmentOthersBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeTxtTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the field is set after that call and never
   * reassigned.
   */
  protected FragmentOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTxtTitle = homeTxtTitle;
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false keeps it detached, with root giving only
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated tree detached.
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_others layout.
   */
  public static FragmentOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOthersBinding bind(@NonNull View view, @Nullable Object component) {
    // component is passed through to ViewDataBinding.bind, and a result of another binding type
    // throws ClassCastException on this cast.
    return (FragmentOthersBinding)bind(component, view, R.layout.fragment_others);
  }
}
