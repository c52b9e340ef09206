/*
 * Holds typed references to the views of the short video layout: a tab strip, a recharge text and
 * a pager. Static factories inflate R.layout.fragment_all_short_video or wrap an existing view.
 * The non-deprecated ones add the default binding component and delegate to the deprecated ones,
 * which call the ViewDataBinding helpers and cast the result. A concrete subclass looks up the
 * views and passes them to the constructor, after which the references never change.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.fragment_all_short_video, with one final reference for each view
 * that has an id.
 */
public abstract class FragmentAllShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTjVideoRecharge;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentAllShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TextView tvTjVideoRecharge, ViewPager2 viewPager) {
    // The fields are assigned after the base constructor returns, so they are unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvTjVideoRecharge = tvTjVideoRecharge;
    this.viewPager = viewPager;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentAllShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning a binding built for this layout id.
    return (FragmentAllShortVideoBinding)bind(component, view, R.layout.fragment_all_short_video);
  }

  @Deprecated
  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params even when attachToRoot is false.
    return (FragmentAllShortVideoBinding)inflateInternal(inflater, R.layout.fragment_all_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAllShortVideoBinding)inflateInternal(inflater, R.layout.fragment_all_short_video, null, false, component);
  }
}
