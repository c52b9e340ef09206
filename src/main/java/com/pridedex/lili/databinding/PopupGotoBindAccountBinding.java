/*
 * Gives callers typed references into the popup_goto_bind_account view tree, plus the static calls
 * that produce them. The overloads that take no component look up
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those overloads
 * pass the fixed layout id to the ViewDataBinding helpers and cast the result to this type. The
 * cast succeeds only when the library creates a subclass of this class for that layout id.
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
 * Abstract binding for R.layout.popup_goto_bind_account, with one final reference for each view
 * that has an id.
 */
public abstract class PopupGotoBindAccountBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; a subclass supplies the view it found under R.id.tv_go_bind.
   */
  @NonNull
  public final TextView tvGoBind;

  public PopupGotoBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGoBind) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoBind = tvGoBind;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupGotoBindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGotoBindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating a new one; the layout id
    // tells the library which binding to build.
    return (PopupGotoBindAccountBinding)bind(component, view, R.layout.popup_goto_bind_account);
  }

  @Deprecated
  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, so the returned binding holds the new view
    // tree; attachToRoot true also adds it to root.
    return (PopupGotoBindAccountBinding)inflateInternal(inflater, R.layout.popup_goto_bind_account, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGotoBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached and without parent layout
    // params, so the caller must place it.
    return (PopupGotoBindAccountBinding)inflateInternal(inflater, R.layout.popup_goto_bind_account, null, false, component);
  }
}
