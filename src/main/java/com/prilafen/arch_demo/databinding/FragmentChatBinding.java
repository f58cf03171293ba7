/*
 * Holds five views of fragment_chat as public final fields and creates instances by inflating that
 * layout or by binding a view already inflated from it. The non-deprecated inflate and bind
 * overloads pass DataBindingUtil's default component to deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or bind with the fragment_chat layout id. The fields are
 * assigned once in the constructor, after the superclass call, and never change.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the chat home's toolbar and its search, create group, multi-person audio and
 * address book buttons in fragment_chat.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressFragment;

  @NonNull
  public final TextView chatSearch;

  @NonNull
  public final TextView createAudioIv;

  @NonNull
  public final TextView createGroupIv;

  /**
   * Unlike the other four fields, this one is a Toolbar rather than a TextView.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run in alphabetical field-name order, addressFragment through toolbar, and a
   * subclass must pass views in that order.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressFragment,
      TextView chatSearch,
      TextView createAudioIv,
      TextView createGroupIv,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressFragment = addressFragment;
    this.chatSearch = chatSearch;
    this.createAudioIv = createAudioIv;
    this.createGroupIv = createGroupIv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false leaves it detached, with root only lending
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree stays detached.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_chat layout.
   */
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // A view not inflated from fragment_chat yields another binding type, and this cast then
    // throws ClassCastException.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
