/*
 * Gives typed access to the fragment_user_video layout through Android data binding: a
 * RecyclerView, a FrameLayout, a LinearLayout and a TextView. The subclass constructor looks these
 * views up once and passes them here, so the fields are fixed for the life of the binding. All
 * static bind and inflate overloads reach bind or inflateInternal with
 * R.layout.fragment_user_video. They use DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.fragment_user_video, with one final reference for each view that
 * has an id.
 */
public abstract class FragmentUserVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNothing;

  @NonNull
  public final LinearLayout viewNothing;

  /**
   * The view arguments arrive in field-name order, not layout order; FragmentUserVideoBindingImpl,
   * for example, passes bindings[2] as emptyView and bindings[1] as recyclerView.
   */
  public FragmentUserVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyView, RecyclerView recyclerView, TextView tvNothing,
      LinearLayout viewNothing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvNothing = tvNothing;
    this.viewNothing = viewNothing;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static FragmentUserVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_user_video instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserVideoBinding)bind(component, view, R.layout.fragment_user_video);
  }

  @Deprecated
  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentUserVideoBinding)inflateInternal(inflater, R.layout.fragment_user_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller adds it to its
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUserVideoBinding)inflateInternal(inflater, R.layout.fragment_user_video, null, false, component);
  }
}
