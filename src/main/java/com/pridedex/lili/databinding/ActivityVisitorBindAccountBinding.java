/*
 * Holds typed references to the views of the visitor account binding screen: phone and code
 * inputs, send-code and bind texts, a service text and an included toolbar binding. Static
 * factories either inflate R.layout.activity_visitor_bind_account or wrap an existing view. The
 * non-deprecated ones supply the default binding component and delegate to the deprecated ones,
 * which call the ViewDataBinding helpers and cast the result.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_visitor_bind_account, with one final reference for each
 * view that has an id.
 */
public abstract class ActivityVisitorBindAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView qyBindService;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * A nested binding for the included toolbar layout; its views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ViewToolbarBinding titleBar;

  public ActivityVisitorBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindButton, EditText codeEdit, EditText phoneEdit, TextView qyBindService,
      TextView sendCodeButton, ViewToolbarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindButton = bindButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.qyBindService = qyBindService;
    this.sendCodeButton = sendCodeButton;
    this.titleBar = titleBar;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityVisitorBindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitorBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class building a binding for this layout id from the given view.
    return (ActivityVisitorBindAccountBinding)bind(component, view, R.layout.activity_visitor_bind_account);
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params even when attachToRoot is false.
    return (ActivityVisitorBindAccountBinding)inflateInternal(inflater, R.layout.activity_visitor_bind_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVisitorBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout params.
    return (ActivityVisitorBindAccountBinding)inflateInternal(inflater, R.layout.activity_visitor_bind_account, null, false, component);
  }
}
