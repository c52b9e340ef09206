/*
 * Gives callers typed references into the popup_goto_complete_info view tree, plus the static
 * calls that produce them. The overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * hand the fixed layout id to the ViewDataBinding helpers and cast what comes back to this type.
 * The cast holds only when the library creates a subclass of this class for that id.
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
 * Abstract binding for R.layout.popup_goto_complete_info, with one final reference for each view
 * that has an id.
 */
public abstract class PopupGotoCompleteInfoBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view a subclass located under R.id.tv_goto_complete.
   */
  @NonNull
  public final TextView tvGotoComplete;

  public PopupGotoCompleteInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGotoComplete) {
    // _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGotoComplete = tvGotoComplete;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupGotoCompleteInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGotoCompleteInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view tree instead of inflating; the layout id tells the library
    // which binding to create.
    return (PopupGotoCompleteInfoBinding)bind(component, view, R.layout.popup_goto_complete_info);
  }

  @Deprecated
  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, so the returned binding holds the new
    // tree; attachToRoot true also adds it to root.
    return (PopupGotoCompleteInfoBinding)inflateInternal(inflater, R.layout.popup_goto_complete_info, root, attachToRoot, component);
  }

  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGotoCompleteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a root that is unattached and has no parent layout
    // params; the caller must place it.
    return (PopupGotoCompleteInfoBinding)inflateInternal(inflater, R.layout.popup_goto_complete_info, null, false, component);
  }
}
