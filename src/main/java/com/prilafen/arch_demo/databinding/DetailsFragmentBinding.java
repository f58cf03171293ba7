/*
 * Holds the single RecyclerView of details_fragment as a public final field. Instances are created
 * either by inflating that layout or by binding a view already inflated from it. The plain
 * overloads forward DataBindingUtil's default component to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with the layout id and cast the result.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

/**
 * Keeps a reference to the home tile grid in details_fragment.
 */
public abstract class DetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView functionRv;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the field is set after that call and never
   * reassigned.
   */
  protected DetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView functionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.functionRv = functionRv;
  }

  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false keeps it detached, with root supplying only
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailsFragmentBinding>inflateInternal(inflater, R.layout.details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the tree detached and without parent layout params.
    return ViewDataBinding.<DetailsFragmentBinding>inflateInternal(inflater, R.layout.details_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated details_fragment layout.
   */
  public static DetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // component is passed through to ViewDataBinding.bind, and a result of another binding type
    // throws ClassCastException on this cast.
    return (DetailsFragmentBinding)bind(component, view, R.layout.details_fragment);
  }
}
