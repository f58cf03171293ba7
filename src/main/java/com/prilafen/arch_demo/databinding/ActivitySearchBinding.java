/*
 * Holds four views of the search screen as public final fields and offers static factories that
 * either inflate activity_search or bind a view already inflated from it. Each non-deprecated
 * inflate or bind overload passes DataBindingUtil's default component to a deprecated twin. That
 * twin calls ViewDataBinding.inflateInternal or bind with the activity_search layout id. The
 * fields are set once in the constructor, after the superclass call, and are never reassigned.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the search field, its cancel/confirm button, the result list and the empty
 * view in activity_search.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyBg;

  @NonNull
  public final RecyclerView lvContacts;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final SearchView searchEt;

  /**
   * Parameters come in alphabetical field-name order, not layout order, and a subclass must pass
   * views in that same order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyBg,
      RecyclerView lvContacts,
      TextView searchCancel,
      SearchView searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyBg = emptyBg;
    this.lvContacts = lvContacts;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached and its root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view inflated from any other layout fails here with
    // ClassCastException.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
