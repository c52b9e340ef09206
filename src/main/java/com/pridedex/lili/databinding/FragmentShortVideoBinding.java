/*
 * Declares the abstract data binding for the short-video layout. Its only view with an id is a
 * RecyclerView, which FragmentShortVideoBindingImpl sets once through the constructor. The static
 * factories resolve to the base class's bind or inflateInternal with this layout's id and cast the
 * result. Where no component is passed, they use DataBindingUtil's default one.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.fragment_short_video, with one final reference for each view that
 * has an id.
 */
public abstract class FragmentShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * FragmentShortVideoBindingImpl passes 0.
   */
  public FragmentShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the short-video layout, or the cast to this type cannot hold.
    return (FragmentShortVideoBinding)bind(component, view, R.layout.fragment_short_video);
  }

  @Deprecated
  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentShortVideoBinding)inflateInternal(inflater, R.layout.fragment_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the root unattached, so the caller adds getRoot to its container.
    return (FragmentShortVideoBinding)inflateInternal(inflater, R.layout.fragment_short_video, null, false, component);
  }
}
