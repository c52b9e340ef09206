/*
 * Declares the abstract data binding for the home layout: final references to its banner, tab
 * strip, pager, entry rows and text views. FragmentHomeBindingImpl finds these views and passes
 * them to the constructor, and they never change after that. Each static factory ends in bind or
 * inflateInternal with this layout's id and casts the result. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hd.yunian.R;
import com.youth.banner.Banner;

/**
 * Abstract binding for R.layout.fragment_home, with one final reference for each view that has an
 * id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llTjOnlineTip;

  @NonNull
  public final LinearLayout qyEntryCharge;

  @NonNull
  public final LinearLayout qyEntryIntimacy;

  @NonNull
  public final LinearLayout qyEntryService;

  @NonNull
  public final LinearLayout qyEntryWelfare;

  @NonNull
  public final LinearLayout qyHomeEntries;

  @NonNull
  public final TextView rechargePill;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTjCoinBalance;

  @NonNull
  public final TextView tvTjFilter;

  @NonNull
  public final TextView tvTjLocationHint;

  @NonNull
  public final TextView tvTjOnlineTip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters come in alphabetical order of field name, not in layout order, and the subclass
   * must pass each view in the same position. Two views of the same class, such as the
   * LinearLayouts, would still compile if swapped and would land in the wrong field.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, LinearLayout llTjOnlineTip, LinearLayout qyEntryCharge,
      LinearLayout qyEntryIntimacy, LinearLayout qyEntryService, LinearLayout qyEntryWelfare,
      LinearLayout qyHomeEntries, TextView rechargePill, TabLayout tabLayout,
      TextView tvTjCoinBalance, TextView tvTjFilter, TextView tvTjLocationHint,
      TextView tvTjOnlineTip, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.llTjOnlineTip = llTjOnlineTip;
    this.qyEntryCharge = qyEntryCharge;
    this.qyEntryIntimacy = qyEntryIntimacy;
    this.qyEntryService = qyEntryService;
    this.qyEntryWelfare = qyEntryWelfare;
    this.qyHomeEntries = qyHomeEntries;
    this.rechargePill = rechargePill;
    this.tabLayout = tabLayout;
    this.tvTjCoinBalance = tvTjCoinBalance;
    this.tvTjFilter = tvTjFilter;
    this.tvTjLocationHint = tvTjLocationHint;
    this.tvTjOnlineTip = tvTjOnlineTip;
    this.viewPager = viewPager;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root; with attachToRoot false the root still supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the home layout, or the cast to this type cannot hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot to a container itself.
    return (FragmentHomeBinding)inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
