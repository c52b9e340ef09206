/*
 * Gives typed access to the popup_big_package_new layout through Android data binding. Each static
 * factory resolves to inflateInternal or bind with R.layout.popup_big_package_new and casts the
 * result to this type. The overloads that omit a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that accept it.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.popup_big_package_new, whose views have no ids: it holds the root
 * only.
 */
public abstract class PopupBigPackageNewBinding extends ViewDataBinding {
  /**
   * Passes everything through to ViewDataBinding; PopupBigPackageNewBindingImpl supplies 0
   * observed local fields.
   */
  public PopupBigPackageNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupBigPackageNewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from popup_big_package_new rather than inflating a fresh one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBigPackageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBigPackageNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupBigPackageNewBinding)bind(component, view, R.layout.popup_big_package_new);
  }

  @Deprecated
  @NonNull
  public static PopupBigPackageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupBigPackageNewBinding)inflateInternal(inflater, R.layout.popup_big_package_new, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBigPackageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBigPackageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupBigPackageNewBinding)inflateInternal(inflater, R.layout.popup_big_package_new, null, false, component);
  }
}
