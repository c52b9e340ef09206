/*
 * Holds final references to 11 views of the item_recharge layout, assigned once by the constructor
 * from views a subclass has already located, as ItemRechargeBindingImpl does from its mapBindings
 * array. Callers obtain an instance through the static bind and inflate methods; the overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which call the ViewDataBinding helpers with R.layout.item_recharge and cast the result.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.base.widget.DrawableTextView;
import com.hd.yunian.R;

public abstract class ItemRechargeBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView amountText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final DrawableTextView costText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView firstChargeText;

  @NonNull
  public final RelativeLayout firstChargeLayout;

  @NonNull
  public final ConstraintLayout goodsItemLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView typeNumText;

  /**
   * ItemRechargeBindingImpl follows parameter order, not field order, positionally; amountText and
   * costText are both DrawableTextView and five parameters are TextView, so a swap still compiles
   * but binds the wrong views.
   */
  public ItemRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout goodsItemLayout, ImageView iconImage, ImageView typeIcon,
      RelativeLayout firstChargeLayout, DrawableTextView amountText, TextView bonusText,
      DrawableTextView costText, TextView discountText, TextView firstChargeText,
      TextView typeText, TextView typeNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsItemLayout = goodsItemLayout;
    this.iconImage = iconImage;
    this.typeIcon = typeIcon;
    this.firstChargeLayout = firstChargeLayout;
    this.amountText = amountText;
    this.bonusText = bonusText;
    this.costText = costText;
    this.discountText = discountText;
    this.firstChargeText = firstChargeText;
    this.typeText = typeText;
    this.typeNumText = typeNumText;
  }

  /**
   * Binds an existing view from item_recharge using the default component; it does not inflate.
   */
  public static ItemRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this layout id is not an
    // ItemRechargeBinding.
    return (ItemRechargeBinding)bind(component, view, R.layout.item_recharge);
  }

  @Deprecated
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRechargeBinding)inflateInternal(inflater, R.layout.item_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so root-level layout_ attributes are ignored
    // until the item is added to a parent.
    return (ItemRechargeBinding)inflateInternal(inflater, R.layout.item_recharge, null, false, component);
  }
}
