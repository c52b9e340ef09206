/*
 * Gives typed access to the popup_big_package layout through Android data binding: one ImageView,
 * six TextViews, two LinearLayouts and one DrawableTextView. The subclass constructor fills these
 * fields once, and nothing reassigns them. The bind overloads wrap a view already inflated from
 * R.layout.popup_big_package, and the inflate overloads inflate it through inflateInternal. The
 * forms without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms that take one.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;
import com.jalnedor.base.widget.DrawableTextView;

/**
 * Abstract binding for R.layout.popup_big_package, with one final reference for each view that has
 * an id.
 */
public abstract class PopupBigPackageBinding extends ViewDataBinding {
  /**
   * Typed as com.jalnedor.base.widget.DrawableTextView, so the layout's view with this id must be
   * that class or a subclass, or the cast in PopupBigPackageBindingImpl fails.
   */
  @NonNull
  public final DrawableTextView dtvCoins;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final ImageView qyD04Close;

  @NonNull
  public final TextView qyD04Save;

  @NonNull
  public final TextView tvFreeChatMessage;

  @NonNull
  public final TextView tvFreeVideoMessage;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * The arguments follow field-name order, while PopupBigPackageBindingImpl takes them from slots
   * in another order: dtvCoins comes from bindings[5] and tvTotalMoney from bindings[3].
   */
  public PopupBigPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView dtvCoins, LinearLayout llAlipay, LinearLayout llWechatPay,
      ImageView qyD04Close, TextView qyD04Save, TextView tvFreeChatMessage,
      TextView tvFreeVideoMessage, TextView tvMoney, TextView tvTime, TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtvCoins = dtvCoins;
    this.llAlipay = llAlipay;
    this.llWechatPay = llWechatPay;
    this.qyD04Close = qyD04Close;
    this.qyD04Save = qyD04Save;
    this.tvFreeChatMessage = tvFreeChatMessage;
    this.tvFreeVideoMessage = tvFreeVideoMessage;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupBigPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupBigPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupBigPackageBinding)bind(component, view, R.layout.popup_big_package);
  }

  @Deprecated
  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PopupBigPackageBinding)inflateInternal(inflater, R.layout.popup_big_package, root, attachToRoot, component);
  }

  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupBigPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false; the returned root is not attached
    // anywhere until the caller places it.
    return (PopupBigPackageBinding)inflateInternal(inflater, R.layout.popup_big_package, null, false, component);
  }
}
