/*
 * Declares typed access to the four views with ids in the vip center data-bound layout: a pay
 * button, a back icon, a list and a nickname text. The constructor receives the views already
 * looked up, and the fields keep exactly what ActivityTcVipCenterBindingImpl passes in. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Every overload ends in
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_tc_vip_center and casts the
 * result.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_tc_vip_center, with one final reference for each view that
 * has an id.
 */
public abstract class ActivityTcVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvVipList;

  @NonNull
  public final TextView tvNickname;

  /**
   * The parameter order is fixed as btnPay, ivBack, rvVipList, tvNickname;
   * ActivityTcVipCenterBindingImpl maps its slots onto this order, not onto slot order.
   */
  public ActivityTcVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay, ImageView ivBack, RecyclerView rvVipList, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.ivBack = ivBack;
    this.rvVipList = rvVipList;
    this.tvNickname = tvNickname;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityTcVipCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcVipCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from this layout.
    return (ActivityTcVipCenterBinding)bind(component, view, R.layout.activity_tc_vip_center);
  }

  @Deprecated
  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null, since the flag reaches inflateInternal
    // unchanged.
    return (ActivityTcVipCenterBinding)inflateInternal(inflater, R.layout.activity_tc_vip_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTcVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller has to add the root.
    return (ActivityTcVipCenterBinding)inflateInternal(inflater, R.layout.activity_tc_vip_center, null, false, component);
  }
}
