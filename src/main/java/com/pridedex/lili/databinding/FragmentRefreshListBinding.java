/*
 * Declares the abstract data binding for the refresh-list layout: a SmartRefreshLayout, a
 * RecyclerView and an empty view. FragmentRefreshListBindingImpl sets all three once through the
 * constructor. Each static factory routes to the base class's bind or inflateInternal with this
 * layout's id and casts the result. The overloads without a component use DataBindingUtil's
 * default one.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.fragment_refresh_list, with one final reference for each view that
 * has an id.
 */
public abstract class FragmentRefreshListBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers can toggle its visibility but must cast for anything more.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments follow alphabetical field order, and the subclass passes bindings[3], bindings[2]
   * and bindings[1] in that order.
   */
  public FragmentRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still gives the new root layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the refresh-list layout for the cast to this type to hold.
    return (FragmentRefreshListBinding)bind(component, view, R.layout.fragment_refresh_list);
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRefreshListBinding)inflateInternal(inflater, R.layout.fragment_refresh_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches getRoot itself.
    return (FragmentRefreshListBinding)inflateInternal(inflater, R.layout.fragment_refresh_list, null, false, component);
  }
}
