/*
 * Gives callers typed references to the text input and the two text views of
 * popup_question_message, plus the static calls that produce them. Overloads that take no
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those overloads pass the fixed layout id to the ViewDataBinding helpers and cast the result to
 * this type, which succeeds only when the library builds a subclass of this class for that id.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.popup_question_message, with one final reference for each view that
 * has an id.
 */
public abstract class PopupQuestionMessageBinding extends ViewDataBinding {
  /**
   * Set once from the view found under R.id.et_content; being an EditText, it is where user text
   * can be read.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Assigned once from the view under R.id.tv_commit.
   */
  @NonNull
  public final TextView tvCommit;

  /**
   * Assigned once from the view under R.id.tv_record.
   */
  @NonNull
  public final TextView tvRecord;

  public PopupQuestionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCommit, TextView tvRecord) {
    // _localFieldCount goes to ViewDataBinding and sizes its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor takes the three views in the order etContent, tvCommit, tvRecord; a subclass
    // must pass them in that order.
    this.etContent = etContent;
    this.tvCommit = tvCommit;
    this.tvRecord = tvRecord;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static PopupQuestionMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupQuestionMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated; the layout id tells the library which binding to
    // build.
    return (PopupQuestionMessageBinding)bind(component, view, R.layout.popup_question_message);
  }

  @Deprecated
  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns a binding holding the new tree;
    // attachToRoot true also adds it to root.
    return (PopupQuestionMessageBinding)inflateInternal(inflater, R.layout.popup_question_message, root, attachToRoot, component);
  }

  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached and without parent layout params, so the
    // caller must attach it.
    return (PopupQuestionMessageBinding)inflateInternal(inflater, R.layout.popup_question_message, null, false, component);
  }
}
