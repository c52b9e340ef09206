/*
 * Plain view binding for activity_login_phone that finds each view by id once and holds typed
 * references, with no dirty flag or rebinding. inflate inflates the layout, attaches it by hand if
 * asked, and passes the root to bind. bind looks up every required view and builds the binding, or
 * throws on the first view that is missing.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;

/**
 * View binding for R.layout.activity_login_phone: one final reference for each view that has an
 * id; llTitle is the binding of the included common_title.
 */
public final class ActivityLoginPhoneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CommonTitleBinding llTitle;

  public final EditText etPhone;

  public final EditText etSmsCode;

  public final TextView tvGetSmsCode;

  public final TextView tvLogin;

  public final TextView qyLoginService;

  private ActivityLoginPhoneBinding(LinearLayout rootView, CommonTitleBinding llTitle,
      EditText etPhone, EditText etSmsCode, TextView tvGetSmsCode,
      TextView tvLogin, TextView qyLoginService) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLogin = tvLogin;
    this.qyLoginService = qyLoginService;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters, and attaching is
    // then done with addView. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static ActivityLoginPhoneBinding bind(View rootView) {
    // The title view is found first and wrapped by CommonTitleBinding.bind, so a missing ll_title
    // fails before the other lookups. The root must be a LinearLayout, or the cast throws.
    View llTitle = required(rootView, R.id.ll_title, "llTitle");
    return new ActivityLoginPhoneBinding((LinearLayout) rootView, CommonTitleBinding.bind(llTitle),
        (EditText) required(rootView, R.id.et_phone, "etPhone"),
        (EditText) required(rootView, R.id.et_sms_code, "etSmsCode"),
        (TextView) required(rootView, R.id.tv_get_sms_code, "tvGetSmsCode"),
        (TextView) required(rootView, R.id.tv_login, "tvLogin"),
        (TextView) required(rootView, R.id.qy_login_service, "qyLoginService"));
  }

  /**
   * Searches the subtree under rootView and names the field in the exception. For example, the
   * message is "Missing required view with ID: etPhone" when et_phone is absent.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
