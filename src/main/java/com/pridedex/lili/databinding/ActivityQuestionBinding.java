/*
 * Typed binding for the activity_question layout. It exposes the title bar (itself a
 * CommonTitleBinding from an included layout), a SmartRefreshLayout, a RecyclerView and a plain
 * View. The constructor stores the objects the subclass hands it from mapBindings. The static bind
 * and inflate overloads fill in the default component or a null parent, then call the base class's
 * bind or inflateInternal with R.layout.activity_question and cast the result.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.activity_question, with one final reference for each view that has
 * an id.
 */
public abstract class ActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A child binding, not a view: its views are reached through its own fields or getRoot().
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  /**
   * Each view argument is the object the subclass found for that id; titleBar comes from the
   * include's slot instead.
   */
  public ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      CommonTitleBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an activity_question root for the cast to hold.
    return (ActivityQuestionBinding)bind(component, view, R.layout.activity_question);
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityQuestionBinding)inflateInternal(inflater, R.layout.activity_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree.
    return (ActivityQuestionBinding)inflateInternal(inflater, R.layout.activity_question, null, false, component);
  }
}
