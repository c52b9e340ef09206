/*
 * Gives typed access to the popup_flash_sale layout through Android data binding: three
 * LinearLayouts, a RecyclerView and a TextView. The subclass constructor fills these fields once
 * from its view lookup. The static bind and inflate overloads resolve to bind or inflateInternal
 * with R.layout.popup_flash_sale. They substitute DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.popup_flash_sale, with one final reference for each view that has
 * an id.
 */
public abstract class PopupFlashSaleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearCharge;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final RecyclerView rvCoins;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Parameters are in field-name order; PopupFlashSaleBindingImpl supplies linearCharge from
   * bindings[3] and tvCountdown from bindings[1], so any added view field needs a matching
   * argument there.
   */
  public PopupFlashSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearCharge, LinearLayout llAlipay, LinearLayout llWechatPay,
      RecyclerView rvCoins, TextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearCharge = linearCharge;
    this.llAlipay = llAlipay;
    this.llWechatPay = llWechatPay;
    this.rvCoins = rvCoins;
    this.tvCountdown = tvCountdown;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupFlashSaleBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from popup_flash_sale instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupFlashSaleBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupFlashSaleBinding)bind(component, view, R.layout.popup_flash_sale);
  }

  @Deprecated
  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupFlashSaleBinding)inflateInternal(inflater, R.layout.popup_flash_sale, root, attachToRoot, component);
  }

  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back unattached, and its layout_
    // attributes are not resolved against a parent.
    return (PopupFlashSaleBinding)inflateInternal(inflater, R.layout.popup_flash_sale, null, false, component);
  }
}
