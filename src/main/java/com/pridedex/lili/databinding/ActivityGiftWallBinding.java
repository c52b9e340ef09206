/*
 * Provides the bind and inflate entry points for the activity_gift_wall layout. No view in it has
 * an id, so the binding exposes only its root. Each overload ends in ViewDataBinding.bind or
 * inflateInternal with this layout id and casts the result. The short forms supply
 * DataBindingUtil's default component or a null parent that is not attached.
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
 * Abstract binding for R.layout.activity_gift_wall, whose views have no ids: it holds the root
 * only.
 */
public abstract class ActivityGiftWallBinding extends ViewDataBinding {
  /**
   * Takes no views, only the arguments ViewDataBinding itself needs.
   */
  public ActivityGiftWallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityGiftWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_gift_wall, the id passed along.
    return (ActivityGiftWallBinding)bind(component, view, R.layout.activity_gift_wall);
  }

  @Deprecated
  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGiftWallBinding)inflateInternal(inflater, R.layout.activity_gift_wall, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attach set to false, so the caller places the returned root.
    return (ActivityGiftWallBinding)inflateInternal(inflater, R.layout.activity_gift_wall, null, false, component);
  }
}
