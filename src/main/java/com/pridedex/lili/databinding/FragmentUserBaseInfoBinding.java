/*
 * Gives typed access to the fragment_user_base_info layout through Android data binding. Every
 * static factory ends in a ViewDataBinding helper with R.layout.fragment_user_base_info and casts
 * the result to this type: inflateInternal when it inflates the layout, or bind when it wraps a
 * view that already exists. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one.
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
 * Abstract binding for R.layout.fragment_user_base_info, whose views have no ids: it holds the root
 * only.
 */
public abstract class FragmentUserBaseInfoBinding extends ViewDataBinding {
  /**
   * Hands the component, root view and number of observed local fields to ViewDataBinding;
   * FragmentUserBaseInfoBindingImpl passes 0 for that number.
   */
  public FragmentUserBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentUserBaseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBaseInfoBinding)bind(component, view, R.layout.fragment_user_base_info);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUserBaseInfoBinding)inflateInternal(inflater, R.layout.fragment_user_base_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUserBaseInfoBinding)inflateInternal(inflater, R.layout.fragment_user_base_info, null, false, component);
  }
}
