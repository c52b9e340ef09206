/*
 * Holds typed references to the views of the white title layout: a back icon, a second image
 * qqr4e, a text stjkf6 and a title text. Static factories inflate R.layout.common_title_white or
 * wrap an existing view. The non-deprecated ones add the default binding component and delegate to
 * the deprecated ones, which call the ViewDataBinding helpers and cast the result. A concrete
 * subclass finds the views and passes them to the constructor.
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
 * Abstract binding for R.layout.common_title_white, with one final reference for each view that has
 * an id.
 */
public abstract class CommonTitleWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView qqr4e;

  @NonNull
  public final TextView stjkf6;

  @NonNull
  public final TextView tvTitle;

  public CommonTitleWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, ImageView qqr4e, TextView stjkf6, TextView tvTitle) {
    // The base class keeps the component and root; the four view fields are final and set once
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.qqr4e = qqr4e;
    this.stjkf6 = stjkf6;
    this.tvTitle = tvTitle;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static CommonTitleWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTitleWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning a binding made for this layout id.
    return (CommonTitleWhiteBinding)bind(component, view, R.layout.common_title_white);
  }

  @Deprecated
  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CommonTitleWhiteBinding)inflateInternal(inflater, R.layout.common_title_white, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTitleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root.
    return (CommonTitleWhiteBinding)inflateInternal(inflater, R.layout.common_title_white, null, false, component);
  }
}
