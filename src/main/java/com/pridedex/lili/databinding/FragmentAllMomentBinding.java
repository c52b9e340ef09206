/*
 * Wraps an already inflated layout in a plain view binding. bind looks up the tab strip, the pager
 * and two plain views by id and keeps them in final fields, throwing if any of them is absent. The
 * class offers no inflate factory, so the layout must be inflated before bind is called.
 */
package com.pridedex.lili.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hd.yunian.R;

/**
 * View binding for R.layout.fragment_all_moment: one final reference for each view the plaza tab
 * uses.
 */
public final class FragmentAllMomentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public final View layoutCharge;

  public final View btnPublish;

  private FragmentAllMomentBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager,
      View layoutCharge, View btnPublish) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutCharge = layoutCharge;
    this.btnPublish = btnPublish;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static FragmentAllMomentBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; layoutCharge and
    // btnPublish stay plain View.
    return new FragmentAllMomentBinding((LinearLayout) rootView,
        (TabLayout) required(rootView, R.id.tab_layout, "tabLayout"),
        (ViewPager2) required(rootView, R.id.view_pager, "viewPager"),
        required(rootView, R.id.layout_charge, "layoutCharge"),
        required(rootView, R.id.btn_publish, "btnPublish"));
  }

  /**
   * The name appears only in the exception message.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
