/*
 * Wraps the web view layout in a plain view binding. inflate loads R.layout.activity_webview and
 * hands the root to bind, which looks up the back text and the web view by id and keeps them in
 * final fields.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;

/** View binding for R.layout.activity_webview: the back text of its toolbar and the web view. */
public final class ActivityWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvBack;

  public final WebView webview;

  private ActivityWebviewBinding(LinearLayout rootView, TextView tvBack, WebView webview) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent to get its layout params but attaches by hand afterwards, so the
    // returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static ActivityWebviewBinding bind(View rootView) {
    return new ActivityWebviewBinding((LinearLayout) rootView,
        (TextView) required(rootView, R.id.tv_back, "tvBack"),
        (WebView) required(rootView, R.id.webview, "webview"));
  }

  /**
   * Searches anywhere under the root for the id; the name is used only in the exception message.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
