/*
 * Declares the binding type for the super-value payment layout. It exposes an image view, three
 * text views and the included white title bar's binding as final fields. The fields are assigned
 * once, from values that ActivitySuperValuePaymentBindingImpl resolves and passes in. Each static
 * overload reaches ViewDataBinding's bind or inflateInternal with this layout's id, adding
 * DataBindingUtil's default component when none is given, and casts the result to this type.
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

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_super_value_payment, with one final reference for each
 * view that has an id.
 */
public abstract class ActivitySuperValuePaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cm36;

  /**
   * Binding of the included common_title_white layout, so that layout's views are reached through
   * this nested object.
   */
  @NonNull
  public final CommonTitleWhiteBinding rbkp53;

  @NonNull
  public final TextView tvTjPayAmount;

  @NonNull
  public final TextView tvTjPayCopy;

  @NonNull
  public final TextView tvTjPayShare;

  /**
   * Parameter order is cm36, rbkp53, amount, copy, share. The Impl fills them from slots 2, 1, 3,
   * 5 and 4, so the copy and share positions do not follow slot order.
   */
  public ActivitySuperValuePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cm36, CommonTitleWhiteBinding rbkp53, TextView tvTjPayAmount, TextView tvTjPayCopy,
      TextView tvTjPayShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cm36 = cm36;
    this.rbkp53 = rbkp53;
    this.tvTjPayAmount = tvTjPayAmount;
    this.tvTjPayCopy = tvTjPayCopy;
    this.tvTjPayShare = tvTjPayShare;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivitySuperValuePaymentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the two-argument bind below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperValuePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to the library so it returns the binding for this layout; the cast
    // narrows that result.
    return (ActivitySuperValuePaymentBinding)bind(component, view, R.layout.activity_super_value_payment);
  }

  @Deprecated
  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the caller's parent and attach flag along with this layout's id.
    return (ActivitySuperValuePaymentBinding)inflateInternal(inflater, R.layout.activity_super_value_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperValuePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return (ActivitySuperValuePaymentBinding)inflateInternal(inflater, R.layout.activity_super_value_payment, null, false, component);
  }
}
