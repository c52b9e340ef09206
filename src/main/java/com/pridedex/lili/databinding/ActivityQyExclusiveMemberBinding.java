/*
 * Typed binding for the activity_qy_exclusive_member layout, holding final references to its ten
 * id'd views: one ImageView, five TextViews, two LinearLayouts, one ProgressBar and one plain
 * View. The constructor only stores what the subclass passes from mapBindings, so each reference
 * stays fixed for the binding's life. The static overloads resolve a missing component to
 * DataBindingUtil.getDefaultComponent() and a missing parent to null. They then call the base
 * class's bind or inflateInternal with this layout's id and cast the result.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_qy_exclusive_member, with one final reference for each
 * view that has an id.
 */
public abstract class ActivityQyExclusiveMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView cardValueText;

  @NonNull
  public final LinearLayout ctaButton;

  @NonNull
  public final TextView ctaText;

  /**
   * The ProgressBar widget clamps values written to it into its own range, up to its max.
   */
  @NonNull
  public final ProgressBar intimacyProgress;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView offerTipView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View offerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Parameters come in alphabetical field order, backView first and topBar last, and the
   * subclass's casts from bindings must follow that order.
   */
  public ActivityQyExclusiveMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, TextView cardValueText, LinearLayout ctaButton, TextView ctaText,
      ProgressBar intimacyProgress, TextView intimacyText, TextView offerTipView, View offerView,
      TextView priceText, LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.cardValueText = cardValueText;
    this.ctaButton = ctaButton;
    this.ctaText = ctaText;
    this.intimacyProgress = intimacyProgress;
    this.intimacyText = intimacyText;
    this.offerTipView = offerTipView;
    this.offerView = offerView;
    this.priceText = priceText;
    this.topBar = topBar;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityQyExclusiveMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQyExclusiveMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view rooted in an activity_qy_exclusive_member layout.
    return (ActivityQyExclusiveMemberBinding)bind(component, view, R.layout.activity_qy_exclusive_member);
  }

  @Deprecated
  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQyExclusiveMemberBinding)inflateInternal(inflater, R.layout.activity_qy_exclusive_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQyExclusiveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent yet, so the caller must attach it.
    return (ActivityQyExclusiveMemberBinding)inflateInternal(inflater, R.layout.activity_qy_exclusive_member, null, false, component);
  }
}
