/*
 * Gives typed access to the two views with ids in the activity_intimacy_achievement layout, an
 * ImageView and a RecyclerView, through the data binding library. The bind and inflate overloads
 * all reach ViewDataBinding.bind or inflateInternal with this layout id and cast the result to
 * this type. The shorter ones add DataBindingUtil's default component, or inflate with no parent
 * and no attach. The subclass finds the views and passes them to the constructor, which stores
 * them in final fields.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_intimacy_achievement, with one final reference for each
 * view that has an id.
 */
public abstract class ActivityIntimacyAchievementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cm36;

  @NonNull
  public final RecyclerView rbkp53;

  /**
   * Views arrive in field name order, cm36 then rbkp53, which match slots 1 and 2 in the subclass.
   */
  public ActivityIntimacyAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cm36, RecyclerView rbkp53) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cm36 = cm36;
    this.rbkp53 = rbkp53;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityIntimacyAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntimacyAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ActivityIntimacyAchievementBinding)bind(component, view, R.layout.activity_intimacy_achievement);
  }

  @Deprecated
  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller must add
    // the root itself.
    return (ActivityIntimacyAchievementBinding)inflateInternal(inflater, R.layout.activity_intimacy_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntimacyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityIntimacyAchievementBinding)inflateInternal(inflater, R.layout.activity_intimacy_achievement, null, false, component);
  }
}
