/*
 * Gives typed access to the views of the activity_feedback_question layout through the data
 * binding library. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with this layout id, and the result is cast to this type. The shorter overloads
 * only fill in DataBindingUtil's default component, or a null parent that is not attached. The
 * constructor gets views that a subclass has already found and stores each one once, so each field
 * points at the same view for the whole life of the binding.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;
import com.youth.banner.Banner;

/**
 * Abstract binding for R.layout.activity_feedback_question, with one final reference for each view
 * that has an id.
 */
public abstract class ActivityFeedbackQuestionBinding extends ViewDataBinding {
  @NonNull
  public final Banner cm36;

  @NonNull
  public final LinearLayout edwe0;

  @NonNull
  public final LinearLayout lhbfcc;

  @NonNull
  public final LinearLayout llTjCivilityEntry;

  @NonNull
  public final LinearLayout llTjHotSection;

  @NonNull
  public final LinearLayout qqr4e;

  @NonNull
  public final LinearLayout rbkp53;

  @NonNull
  public final RecyclerView vmudc;

  @NonNull
  public final LinearLayout yaj3e;

  @NonNull
  public final LinearLayout ynm6f;

  /**
   * This is the binding of the included common_title_white layout, not a View. The views inside
   * that include are reached through its own fields.
   */
  @NonNull
  public final CommonTitleWhiteBinding zbm11;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the views in the
   * layout. Callers must pass each view in its matching slot. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  public ActivityFeedbackQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner cm36, LinearLayout edwe0, LinearLayout lhbfcc, LinearLayout llTjCivilityEntry,
      LinearLayout llTjHotSection, LinearLayout qqr4e, LinearLayout rbkp53, RecyclerView vmudc,
      LinearLayout yaj3e, LinearLayout ynm6f, CommonTitleWhiteBinding zbm11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cm36 = cm36;
    this.edwe0 = edwe0;
    this.lhbfcc = lhbfcc;
    this.llTjCivilityEntry = llTjCivilityEntry;
    this.llTjHotSection = llTjHotSection;
    this.qqr4e = qqr4e;
    this.rbkp53 = rbkp53;
    this.vmudc = vmudc;
    this.yaj3e = yaj3e;
    this.ynm6f = ynm6f;
    this.zbm11 = zbm11;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityFeedbackQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_feedback_question, the layout id passed
    // here.
    return (ActivityFeedbackQuestionBinding)bind(component, view, R.layout.activity_feedback_question);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFeedbackQuestionBinding)inflateInternal(inflater, R.layout.activity_feedback_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container.
    return (ActivityFeedbackQuestionBinding)inflateInternal(inflater, R.layout.activity_feedback_question, null, false, component);
  }
}
