/*
 * Wraps an inflated recharge-screen layout whose root is a LinearLayout and looks up each child
 * view once, up front, so callers read fields instead of repeating lookups. Both inflate overloads
 * end in bind, which calls the private constructor. The constructor runs required for each field
 * in declaration order and stops at the first id that cannot be found. Every field is final and
 * set exactly once, so the object does not change after construction.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for R.layout.activity_reccharge: one final reference for each view the recharge screen uses. */
public final class ActivityRecchargeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final RecyclerView rvChargeList;
  public final RecyclerView rvVideoReward;
  public final SmartRefreshLayout sflChargeList;
  public final LinearLayout llPay;
  public final LinearLayout llPayGrid;
  public final LinearLayout llWechat;
  public final LinearLayout llAlipay;
  public final LinearLayout llBank;
  public final LinearLayout llWechatQr;
  public final LinearLayout llKefuWechat;
  public final LinearLayout llBtn;
  public final LinearLayout llAgree;
  public final TextView tvChannelHint;
  public final TextView tvProtocol;
  public final TextView tvTip;
  public final TextView tvDiamondNum;
  public final TextView tvSignIn;
  public final TextView tvVideoRewardNumber;
  public final TextView dtvOnlineService;
  public final CheckBox cbAgree;
  /**
   * Typed as plain View, so the cast in the constructor accepts any view class the layout uses for
   * this id.
   */
  public final View llBonusTip;
  public final View llFirstRechargeBonus;
  public final View tvAgreement;
  /**
   * A Button in the layout also passes the TextView cast, since Button extends TextView.
   */
  public final TextView btnConfirm;

  private ActivityRecchargeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run top to bottom. If the layout had rv_charge_list but lacked rv_video_reward, this
    // line succeeds and the next one throws "Missing required view with ID: rvVideoReward", so no
    // binding object is created.
    this.rvChargeList = (RecyclerView) required(rootView, R.id.rv_charge_list, "rvChargeList");
    this.rvVideoReward = (RecyclerView) required(rootView, R.id.rv_video_reward, "rvVideoReward");
    this.sflChargeList = (SmartRefreshLayout) required(rootView, R.id.sfl_charge_list, "sflChargeList");
    this.llPay = (LinearLayout) required(rootView, R.id.ll_pay, "llPay");
    this.llPayGrid = (LinearLayout) required(rootView, R.id.ll_pay_grid, "llPayGrid");
    this.llWechat = (LinearLayout) required(rootView, R.id.ll_wechat, "llWechat");
    this.llAlipay = (LinearLayout) required(rootView, R.id.ll_alipay, "llAlipay");
    this.llBank = (LinearLayout) required(rootView, R.id.ll_bank, "llBank");
    this.llWechatQr = (LinearLayout) required(rootView, R.id.ll_wechat_qr, "llWechatQr");
    this.llKefuWechat = (LinearLayout) required(rootView, R.id.ll_kefu_wechat, "llKefuWechat");
    this.llBtn = (LinearLayout) required(rootView, R.id.ll_btn, "llBtn");
    this.llAgree = (LinearLayout) required(rootView, R.id.ll_agree, "llAgree");
    this.tvChannelHint = (TextView) required(rootView, R.id.tv_channel_hint, "tvChannelHint");
    this.tvProtocol = (TextView) required(rootView, R.id.tv_protocol, "tvProtocol");
    this.tvTip = (TextView) required(rootView, R.id.tv_tip, "tvTip");
    this.tvDiamondNum = (TextView) required(rootView, R.id.tv_diamond_num, "tvDiamondNum");
    this.tvSignIn = (TextView) required(rootView, R.id.tv_sign_in, "tvSignIn");
    this.tvVideoRewardNumber = (TextView) required(rootView, R.id.tv_video_reward_number, "tvVideoRewardNumber");
    this.dtvOnlineService = (TextView) required(rootView, R.id.dtv_online_service, "dtvOnlineService");
    this.cbAgree = (CheckBox) required(rootView, R.id.cb_agree, "cbAgree");
    this.llBonusTip = (View) required(rootView, R.id.ll_bonus_tip, "llBonusTip");
    this.llFirstRechargeBonus = (View) required(rootView, R.id.ll_first_recharge_bonus, "llFirstRechargeBonus");
    this.tvAgreement = (View) required(rootView, R.id.tv_agreement, "tvAgreement");
    this.btnConfirm = (TextView) required(rootView, R.id.btn_confirm, "btnConfirm");
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecchargeBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityRecchargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of the inflated root.
    // So the layout is always inflated detached, the parent only supplies layout params, and
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_reccharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static ActivityRecchargeBinding bind(View rootView) {
    // The cast throws ClassCastException when the given view is not a LinearLayout, before any
    // child lookup runs.
    return new ActivityRecchargeBinding((LinearLayout) rootView);
  }

  private static View required(View rootView, int id, String name) {
    // findViewById checks the root itself and its whole subtree, so a matching id anywhere in the
    // hierarchy satisfies the lookup.
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message carries the field name passed in, not the numeric id.
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
