/*
 * Gives typed access to the views with ids in the activity_intimacy_level layout: text views,
 * image views, a progress bar, a list and a plain View. All bind and inflate overloads reach
 * ViewDataBinding.bind or inflateInternal with this layout id and cast the result to this type.
 * The shorter ones supply DataBindingUtil's default component, and the one-argument inflate uses a
 * null parent without attaching. The subclass looks the views up and hands them to the
 * constructor, which stores each in a final field for the life of the binding.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_intimacy_level, with one final reference for each view
 * that has an id.
 */
public abstract class ActivityIntimacyLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAchievement;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar pbTjIntimacy;

  @NonNull
  public final ImageView qyM03AvatarMe;

  @NonNull
  public final ImageView qyM03AvatarTa;

  @NonNull
  public final TextView qyM03Orb;

  @NonNull
  public final RecyclerView rvIntimacyLevel;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvNextLevel;

  /**
   * Declared as View rather than a widget type, so only View methods are available through it.
   */
  @NonNull
  public final View vTjSheetScrim;

  /**
   * Ten views arrive in alphabetical field order, from btnAchievement to vTjSheetScrim. Where two
   * arguments share a type, such as the TextViews, swapping them puts a view in the wrong field
   * without any compile error.
   */
  public ActivityIntimacyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAchievement, ImageView btnBack, ProgressBar pbTjIntimacy,
      ImageView qyM03AvatarMe, ImageView qyM03AvatarTa, TextView qyM03Orb,
      RecyclerView rvIntimacyLevel, TextView tvIntimacy, TextView tvNextLevel,
      View vTjSheetScrim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAchievement = btnAchievement;
    this.btnBack = btnBack;
    this.pbTjIntimacy = pbTjIntimacy;
    this.qyM03AvatarMe = qyM03AvatarMe;
    this.qyM03AvatarTa = qyM03AvatarTa;
    this.qyM03Orb = qyM03Orb;
    this.rvIntimacyLevel = rvIntimacyLevel;
    this.tvIntimacy = tvIntimacy;
    this.tvNextLevel = tvNextLevel;
    this.vTjSheetScrim = vTjSheetScrim;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityIntimacyLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntimacyLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_intimacy_level.
    return (ActivityIntimacyLevelBinding)bind(component, view, R.layout.activity_intimacy_level);
  }

  @Deprecated
  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityIntimacyLevelBinding)inflateInternal(inflater, R.layout.activity_intimacy_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root to a container.
    return (ActivityIntimacyLevelBinding)inflateInternal(inflater, R.layout.activity_intimacy_level, null, false, component);
  }
}
