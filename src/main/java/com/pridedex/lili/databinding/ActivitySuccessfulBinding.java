/*
 * Declares the binding type for the success layout. It exposes the done button and the included
 * title bar's own binding as final fields. The constructor receives views that
 * ActivitySuccessfulBindingImpl has already located; it does no lookup itself. The static
 * overloads pass this layout's id to ViewDataBinding's bind or inflateInternal, supply
 * DataBindingUtil's default component when none is given, and cast the result.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_successful, with one final reference for each view that
 * has an id.
 */
public abstract class ActivitySuccessfulBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDone;

  /**
   * Holds the nested binding of the included common_title layout, so that layout's views are
   * reached through titleBar rather than directly.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Parameters follow field declaration order rather than slot order: the Impl passes slot 2 as
   * btnDone and slot 1 as titleBar.
   */
  public ActivitySuccessfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDone, CommonTitleBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.titleBar = titleBar;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivitySuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessfulBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view came from; the cast narrows the
    // returned binding to this type.
    return (ActivitySuccessfulBinding)bind(component, view, R.layout.activity_successful);
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySuccessfulBinding)inflateInternal(inflater, R.layout.activity_successful, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false returns a detached root with no parent layout
    // params.
    return (ActivitySuccessfulBinding)inflateInternal(inflater, R.layout.activity_successful, null, false, component);
  }
}
