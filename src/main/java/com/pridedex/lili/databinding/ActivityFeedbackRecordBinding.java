/*
 * Gives typed access to the empty view, the list and the included title of the
 * activity_feedback_record layout through the data binding library. Each bind and inflate overload
 * ends in ViewDataBinding.bind or inflateInternal with this layout id and casts the result to this
 * type. The short forms supply DataBindingUtil's default component, and the one-argument inflate
 * passes a null parent with attach set to false. The views are set once in the constructor by the
 * subclass that found them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_feedback_record, with one final reference for each view
 * that has an id.
 */
public abstract class ActivityFeedbackRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the binding of the included common_title layout rather than a View. Its views are
   * reached through its own fields.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * The three views arrive in alphabetical order of field name, which differs from their slot
   * order in the subclass.
   */
  public ActivityFeedbackRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerView, CommonTitleBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityFeedbackRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_feedback_record, the layout id given here.
    return (ActivityFeedbackRecordBinding)bind(component, view, R.layout.activity_feedback_record);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedbackRecordBinding)inflateInternal(inflater, R.layout.activity_feedback_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFeedbackRecordBinding)inflateInternal(inflater, R.layout.activity_feedback_record, null, false, component);
  }
}
