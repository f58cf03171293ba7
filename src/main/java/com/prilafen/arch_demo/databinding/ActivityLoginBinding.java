/*
 * Holds final references to the login form's views in activity_login: the toolbar, the phone and
 * code EditTexts, the send-code and agreement TextViews, the agreement CheckBox and the login
 * Button. The inflate overloads create that layout and return its binding, while bind wraps a root
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component, so every path ends in inflateInternal or bind with R.layout.activity_login. The
 * constructor is protected and only stores the views it receives.
 */
package com.prilafen.arch_demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

/**
 * Keeps references to the login form in activity_login: toolbar, phone and code fields, the send-code and
 * agreement links, the agreement box and the login button.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbArgee;

  /**
   * The code field is named etPassword but holds the text typed as the login code.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvVerify;

  /**
   * Each view argument is stored unchanged in the field of the same name; _localFieldCount goes to
   * the base class.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin,
      CheckBox cbArgee,
      EditText etPassword,
      EditText etPhone,
      Toolbar toolbar,
      TextView tvAgreement,
      TextView tvVerify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.cbArgee = cbArgee;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvVerify = tvVerify;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only supplies layout
    // params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means every overload returns a binding for activity_login.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the root has no parent layout params until the caller adds
    // it to a view group.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_login layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the layout id given to bind, which is always activity_login here.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
