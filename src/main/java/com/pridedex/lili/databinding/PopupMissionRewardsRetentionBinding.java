/*
 * Provides the static calls that inflate or bind the popup_mission_rewards_retention layout. No
 * view in that layout has an id, so the class adds no fields of its own. Calls that take no
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those overloads pass the fixed layout id to the ViewDataBinding helpers and cast their result to
 * this type, which works only when the library builds a subclass of this class for that id.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.popup_mission_rewards_retention, whose views have no ids: it holds
 * the root only.
 */
public abstract class PopupMissionRewardsRetentionBinding extends ViewDataBinding {
  public PopupMissionRewardsRetentionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupMissionRewardsRetentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMissionRewardsRetentionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated; the layout id tells the library which binding to
    // construct.
    return (PopupMissionRewardsRetentionBinding)bind(component, view, R.layout.popup_mission_rewards_retention);
  }

  @Deprecated
  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns a binding for the new tree;
    // attachToRoot true also adds it to root.
    return (PopupMissionRewardsRetentionBinding)inflateInternal(inflater, R.layout.popup_mission_rewards_retention, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupMissionRewardsRetentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root stays unattached and gets no parent
    // layout params, so the caller must place it.
    return (PopupMissionRewardsRetentionBinding)inflateInternal(inflater, R.layout.popup_mission_rewards_retention, null, false, component);
  }
}
