/*
 * Inflates the teen mode layout and passes the root plus three looked-up views to the private
 * constructor, which stores them without checks.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;
import com.suke.widget.SwitchButton;

/** View binding for R.layout.activity_teen_mode: the switch, the state line and the change-PIN button. */
public final class ActivityTeenModeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchButton switchTeenMode;

  public final TextView tvStatus;

  public final TextView btnChangePassword;

  private ActivityTeenModeBinding(LinearLayout rootView, SwitchButton switchTeenMode, TextView tvStatus,
      TextView btnChangePassword) {
    this.rootView = rootView;
    this.switchTeenMode = switchTeenMode;
    this.tvStatus = tvStatus;
    this.btnChangePassword = btnChangePassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById returns null for a missing id and nothing checks it, so any of the three fields
   * can be null; the root cast needs a LinearLayout.
   */
  public static ActivityTeenModeBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    View root = inflater.inflate(R.layout.activity_teen_mode, null, false);
    return new ActivityTeenModeBinding((LinearLayout) root,
        (SwitchButton) root.findViewById(R.id.switch_teen_mode),
        (TextView) root.findViewById(R.id.tv_status),
        (TextView) root.findViewById(R.id.btn_change_password));
  }
}
