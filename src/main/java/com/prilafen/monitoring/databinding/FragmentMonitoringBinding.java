/*
 * Gives callers typed, non-null access to the three named views of the fragment_monitoring layout:
 * a background image, a refresh container and a list. Each inflate or bind overload ends in
 * ViewDataBinding with R.layout.fragment_monitoring. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.prilafen.monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.monitoring.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract because inflation yields FragmentMonitoringBindingImpl.
 */
public abstract class FragmentMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters follow alphabetical field order and map one to one onto the fields.
   */
  protected FragmentMonitoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a fragment's onCreateView, the container is usually passed here with attachToRoot false,
    // because the fragment manager adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two four-argument forms meet here.
    return ViewDataBinding.<FragmentMonitoringBinding>inflateInternal(inflater, R.layout.fragment_monitoring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the form below, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller decides where to attach it.
    return ViewDataBinding.<FragmentMonitoringBinding>inflateInternal(inflater, R.layout.fragment_monitoring, null, false, component);
  }

  public static FragmentMonitoringBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_monitoring.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitoringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the shared ViewDataBinding result to this layout's type.
    return (FragmentMonitoringBinding)bind(component, view, R.layout.fragment_monitoring);
  }
}
