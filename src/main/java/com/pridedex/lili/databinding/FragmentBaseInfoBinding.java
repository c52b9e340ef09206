/*
 * Wraps a layout whose root view is itself a RecyclerView, so the root and the list are one object
 * and bind only casts the view it is given, with no id lookup.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for R.layout.fragment_base_info: the grid of the basic info. */
public final class FragmentBaseInfoBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private FragmentBaseInfoBinding(RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FragmentBaseInfoBinding bind(View rootView) {
    // A view of any other class fails here with ClassCastException.
    return new FragmentBaseInfoBinding((RecyclerView) rootView);
  }
}
