package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;

/**
 * View binding for R.layout.activity_teen_mode_password, under the names its screen uses: the four
 * PIN boxes qqr4e, stjkf6, yaj3e, edwe0; the box row lhbfcc; the hidden input rbkp53; the title
 * vmudc and subtitle zbm11.
 */
public final class ActivityTeenModePasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView qqr4e;

  public final TextView stjkf6;

  public final TextView yaj3e;

  public final TextView edwe0;

  public final LinearLayout lhbfcc;

  public final EditText rbkp53;

  public final TextView vmudc;

  public final TextView zbm11;

  private ActivityTeenModePasswordBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.qqr4e = rootView.findViewById(R.id.qqr4e);
    this.stjkf6 = rootView.findViewById(R.id.stjkf6);
    this.yaj3e = rootView.findViewById(R.id.yaj3e);
    this.edwe0 = rootView.findViewById(R.id.edwe0);
    this.lhbfcc = rootView.findViewById(R.id.lhbfcc);
    this.rbkp53 = rootView.findViewById(R.id.rbkp53);
    this.vmudc = rootView.findViewById(R.id.vmudc);
    this.zbm11 = rootView.findViewById(R.id.zbm11);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTeenModePasswordBinding inflate(LayoutInflater inflater) {
    return new ActivityTeenModePasswordBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_teen_mode_password, null, false));
  }
}
