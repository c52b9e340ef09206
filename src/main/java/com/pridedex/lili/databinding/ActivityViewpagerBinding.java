/*
 * Holds typed references to the views of the view-pager activity layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The views are
 * a hero block of texts and images, a tab strip, a pager and an included title bar. The
 * one-argument and three-argument factories fill in the default binding component and delegate to
 * the deprecated overloads. Those overloads call the ViewDataBinding helpers with
 * R.layout.activity_viewpager and cast the result. A concrete subclass finds the views and sets
 * the references once, in the constructor.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hd.yunian.R;

/**
 * Abstract binding for R.layout.activity_viewpager, with one final reference for each view that has
 * an id.
 */
public abstract class ActivityViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout qyBagHero;

  @NonNull
  public final ImageView qyBagHeroArt;

  @NonNull
  public final ImageView qyBagHeroArtGift;

  @NonNull
  public final TextView qyBagHeroKicker;

  @NonNull
  public final TextView qyBagHeroNote;

  @NonNull
  public final TextView qyBagHeroSub;

  @NonNull
  public final TextView qyBagHeroTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The title bar is a nested binding for the included common title layout, not a plain view, so
   * its own views are reached through it.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout qyBagHero, ImageView qyBagHeroArt, ImageView qyBagHeroArtGift,
      TextView qyBagHeroKicker, TextView qyBagHeroNote, TextView qyBagHeroSub,
      TextView qyBagHeroTitle, TabLayout tabLayout, CommonTitleBinding titleBar,
      ViewPager2 viewPager) {
    // The local field count tells the base class how many observable fields to track;
    // ActivityViewpagerBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.qyBagHero = qyBagHero;
    this.qyBagHeroArt = qyBagHeroArt;
    this.qyBagHeroArtGift = qyBagHeroArtGift;
    this.qyBagHeroKicker = qyBagHeroKicker;
    this.qyBagHeroNote = qyBagHeroNote;
    this.qyBagHeroSub = qyBagHeroSub;
    this.qyBagHeroTitle = qyBagHeroTitle;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Shorthand for bind that uses the default component.
   */
  public static ActivityViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class building a binding for this layout id from the given view.
    return (ActivityViewpagerBinding)bind(component, view, R.layout.activity_viewpager);
  }

  @Deprecated
  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityViewpagerBinding)inflateInternal(inflater, R.layout.activity_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view is inflated without layout params from a parent
    // and is returned detached.
    return (ActivityViewpagerBinding)inflateInternal(inflater, R.layout.activity_viewpager, null, false, component);
  }
}
