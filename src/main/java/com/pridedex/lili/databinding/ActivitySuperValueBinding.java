/*
 * Declares the binding type for the super-value layout. It exposes three TextViews and the binding
 * of an included white title bar as final fields. ActivitySuperValueBindingImpl locates the views
 * and passes them to the constructor. Each static overload sends this layout's id to
 * ViewDataBinding's bind or inflateInternal, adding DataBindingUtil's default component when the
 * caller omits one, and casts the result.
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
 * Abstract binding for R.layout.activity_super_value, with one final reference for each view that
 * has an id.
 */
public abstract class ActivitySuperValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView edwe0;

  /**
   * Nested binding of the included common_title_white layout; that layout's views are reached
   * through this field.
   */
  @NonNull
  public final CommonTitleWhiteBinding rbkp53;

  @NonNull
  public final TextView stjkf6;

  @NonNull
  public final TextView yaj3e;

  /**
   * Arguments arrive in field order edwe0, rbkp53, stjkf6, yaj3e. The Impl maps them from slots 3,
   * 1, 2 and 4, so matching them up by position alone would wire the wrong views.
   */
  public ActivitySuperValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edwe0, CommonTitleWhiteBinding rbkp53, TextView stjkf6, TextView yaj3e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edwe0 = edwe0;
    this.rbkp53 = rbkp53;
    this.stjkf6 = stjkf6;
    this.yaj3e = yaj3e;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivitySuperValueBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which binding the library should produce; the cast narrows its
    // ViewDataBinding result.
    return (ActivitySuperValueBinding)bind(component, view, R.layout.activity_super_value);
  }

  @Deprecated
  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySuperValueBinding)inflateInternal(inflater, R.layout.activity_super_value, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching yields a detached root lacking parent layout params.
    return (ActivitySuperValueBinding)inflateInternal(inflater, R.layout.activity_super_value, null, false, component);
  }
}
