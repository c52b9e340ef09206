/*
 * Finds the message screen's tab strip, sort switch and pager by id under a LinearLayout root and
 * keeps them in final fields. inflate builds the tree and then calls bind, which does all the
 * lookups.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hd.yunian.R;

/** View binding for R.layout.fragment_message_new: the tab strip, the sort switch and the pages. */
public final class FragmentMessageNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SlidingTabLayout tabLayout;

  public final CompoundButton sortSwitch;

  public final ViewPager viewPager;

  private FragmentMessageNewBinding(LinearLayout rootView, SlidingTabLayout tabLayout,
      CompoundButton sortSwitch, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.sortSwitch = sortSwitch;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMessageNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent but without attaching, so the root gets the parent's layout params.
    // When attachToParent is true, parent.addView attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static FragmentMessageNewBinding bind(View rootView) {
    // The root is cast to LinearLayout, so a layout with another root class throws
    // ClassCastException before any lookup.
    return new FragmentMessageNewBinding((LinearLayout) rootView,
        (SlidingTabLayout) required(rootView, R.id.tab_layout, "tabLayout"),
        (CompoundButton) required(rootView, R.id.sort_switch, "sortSwitch"),
        (ViewPager) required(rootView, R.id.view_pager, "viewPager"));
  }

  /**
   * findViewById searches the root and its descendants; the field name, not the numeric id, goes
   * into the exception message.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
