/*
 * Binds the activity_civility_convention layout and exposes its views that have ids: the included
 * title bar as its own CommonTitleWhiteBinding, and four TextViews. The subclass hands these in
 * through the constructor. The static bind and inflate overloads reach ViewDataBinding's bind or
 * inflateInternal with the layout id and cast the result, using DataBindingUtil's default
 * component when none is passed.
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

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_civility_convention, with one final reference for each
 * view that has an id.
 */
public abstract class ActivityCivilityConventionBinding extends ViewDataBinding {
  /**
   * This is the include's own binding, not a view, so the title bar's views are reached through
   * it.
   */
  @NonNull
  public final CommonTitleWhiteBinding titleBar;

  @NonNull
  public final TextView tvComplaintTip;

  @NonNull
  public final TextView tvOnlineServiceTip;

  @NonNull
  public final TextView tvTjCivilityContact;

  @NonNull
  public final TextView tvTjCivilityReport;

  /**
   * Arguments must come in this order. The subclass picks each one from its slot array, so
   * swapping two TextView parameters would swap the fields they land in.
   */
  public ActivityCivilityConventionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleWhiteBinding titleBar, TextView tvComplaintTip, TextView tvOnlineServiceTip,
      TextView tvTjCivilityContact, TextView tvTjCivilityReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvComplaintTip = tvComplaintTip;
    this.tvOnlineServiceTip = tvOnlineServiceTip;
    this.tvTjCivilityContact = tvTjCivilityContact;
    this.tvTjCivilityReport = tvTjCivilityReport;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityCivilityConventionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCivilityConventionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it maps to this layout id.
    return (ActivityCivilityConventionBinding)bind(component, view, R.layout.activity_civility_convention);
  }

  @Deprecated
  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCivilityConventionBinding)inflateInternal(inflater, R.layout.activity_civility_convention, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCivilityConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root has no parent layout params.
    return (ActivityCivilityConventionBinding)inflateInternal(inflater, R.layout.activity_civility_convention, null, false, component);
  }
}
