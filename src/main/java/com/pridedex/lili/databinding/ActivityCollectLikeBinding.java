/*
 * Binds activity_collect_like without data binding. inflate produces the root, and bind looks up
 * the text view, tab layout and pager by id and stores them, along with the root, in final fields.
 * A missing view throws at bind time rather than later, when the field is used.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.hd.yunian.R;

/**
 * View binding for R.layout.activity_collect_like: one final reference for each view that has an
 * id.
 */
public final class ActivityCollectLikeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvBlack;

  public final SlidingTabLayout stl;

  public final ViewPager vpLike;

  private ActivityCollectLikeBinding(LinearLayout rootView, TextView tvBlack, SlidingTabLayout stl,
      ViewPager vpLike) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.stl = stl;
    this.vpLike = vpLike;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCollectLikeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCollectLikeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the inflater returns the layout's
    // own root, which bind casts to LinearLayout. Attaching during inflation would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_collect_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static ActivityCollectLikeBinding bind(View rootView) {
    // The root must be a LinearLayout, or this cast throws.
    return new ActivityCollectLikeBinding((LinearLayout) rootView,
        (TextView) required(rootView, R.id.tv_black, "tvBlack"),
        (SlidingTabLayout) required(rootView, R.id.stl, "stl"),
        (ViewPager) required(rootView, R.id.vp_like, "vpLike"));
  }

  /**
   * Searches the whole hierarchy under rootView, so the bound views need not be its direct
   * children.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
