/*
 * Holds final references to every view the mine layout's code reaches: a refresh layout, a banner,
 * six text views, one image view, a notice widget and thirty more views typed only as View.
 * inflate builds the tree and calls bind, which looks up each id under the root in
 * constructor-argument order and stops at the first one missing. bind never casts the root, so any
 * root class is accepted.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;

/**
 * View binding for R.layout.fragment_mine2 (the mine tab): one final reference for each view the
 * tab uses.
 */
public final class FragmentMine2Binding implements ViewBinding {
  /**
   * Typed as plain View, so no root class is required.
   */
  private final View rootView;

  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  public final com.youth.banner.Banner banner;

  /**
   * These text fields are TextViews, so callers can set text on them without a cast.
   */
  public final TextView nickname;

  public final TextView appCode;

  /**
   * The only ImageView here; if the layout used another class for this id, bind would throw
   * ClassCastException.
   */
  public final ImageView avatar;

  public final TextView walletBalance;

  public final TextView likeAmount;

  public final TextView beLikedAmount;

  public final TextView beLookedAmount;

  /**
   * A widget class from this app's view package; the layout must use that class or a subclass for
   * the cast in bind to hold.
   */
  public final com.pridedex.lili.view.widget.PenalizeNoticeView penalizeNotice;

  /**
   * From here to femaleEntry, the thirty fields are typed only as View. Callers get click,
   * visibility and layout calls, and must cast to reach anything class-specific.
   */
  public final View superValue;

  public final View editInfo;

  public final View recharge;

  public final View diamond;

  public final View coupon;

  public final View likeMe;

  public final View follower;

  public final View whoLookMe;

  public final View completeInfo;

  public final View rechargeRecord;

  public final View vipCenter;

  public final View greetingRecord;

  public final View invitation;

  public final View backpack;

  public final View help;

  public final View targetPlaza;

  public final View likeMeTile;

  public final View whoLookMeTile;

  public final View signIn;

  public final View bindAccount;

  public final View matchmaker;

  public final View rightsCenter;

  public final View setting;

  public final View teenMode;

  public final View femaleMoment;

  /**
   * Looked up like every other field, so these must exist in the layout whatever their visibility,
   * or bind throws.
   */
  public final View superValueBadge;

  public final View bindPhoneBadge;

  public final View hiddenEntry;

  public final View hiddenTile;

  public final View femaleEntry;

  /**
   * Parameters take the same order as bind's arguments. Most are plain View, so two swapped
   * arguments still compile and put the wrong view in a field.
   */
  private FragmentMine2Binding(View rootView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.youth.banner.Banner banner, TextView nickname, TextView appCode, ImageView avatar, TextView walletBalance, TextView likeAmount, TextView beLikedAmount, TextView beLookedAmount, com.pridedex.lili.view.widget.PenalizeNoticeView penalizeNotice, View superValue, View editInfo, View recharge, View diamond, View coupon, View likeMe, View follower, View whoLookMe, View completeInfo, View rechargeRecord, View vipCenter, View greetingRecord, View invitation, View backpack, View help, View targetPlaza, View likeMeTile, View whoLookMeTile, View signIn, View bindAccount, View matchmaker, View rightsCenter, View setting, View teenMode, View femaleMoment, View superValueBadge, View bindPhoneBadge, View hiddenEntry, View hiddenTile, View femaleEntry) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.nickname = nickname;
    this.appCode = appCode;
    this.avatar = avatar;
    this.walletBalance = walletBalance;
    this.likeAmount = likeAmount;
    this.beLikedAmount = beLikedAmount;
    this.beLookedAmount = beLookedAmount;
    this.penalizeNotice = penalizeNotice;
    this.superValue = superValue;
    this.editInfo = editInfo;
    this.recharge = recharge;
    this.diamond = diamond;
    this.coupon = coupon;
    this.likeMe = likeMe;
    this.follower = follower;
    this.whoLookMe = whoLookMe;
    this.completeInfo = completeInfo;
    this.rechargeRecord = rechargeRecord;
    this.vipCenter = vipCenter;
    this.greetingRecord = greetingRecord;
    this.invitation = invitation;
    this.backpack = backpack;
    this.help = help;
    this.targetPlaza = targetPlaza;
    this.likeMeTile = likeMeTile;
    this.whoLookMeTile = whoLookMeTile;
    this.signIn = signIn;
    this.bindAccount = bindAccount;
    this.matchmaker = matchmaker;
    this.rightsCenter = rightsCenter;
    this.setting = setting;
    this.teenMode = teenMode;
    this.femaleMoment = femaleMoment;
    this.superValueBadge = superValueBadge;
    this.bindPhoneBadge = bindPhoneBadge;
    this.hiddenEntry = hiddenEntry;
    this.hiddenTile = hiddenTile;
    this.femaleEntry = femaleEntry;
  }

  @Override
  public View getRoot() {
    // Returns the same object that bind received.
    return rootView;
  }

  public static FragmentMine2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static FragmentMine2Binding bind(View rootView) {
    // Arguments are evaluated left to right, so the lookups run top to bottom and the exception
    // names the first missing id in this list. A view of the wrong class for a typed slot throws
    // ClassCastException instead. The (View) casts do nothing, because required already returns
    // View.
    return new FragmentMine2Binding(rootView,
        (com.scwang.smart.refresh.layout.SmartRefreshLayout) required(rootView, R.id.refresh_layout, "refreshLayout"),
        (com.youth.banner.Banner) required(rootView, R.id.banner, "banner"),
        (TextView) required(rootView, R.id.nickname, "nickname"),
        (TextView) required(rootView, R.id.app_code, "appCode"),
        (ImageView) required(rootView, R.id.avatar, "avatar"),
        (TextView) required(rootView, R.id.wallet_balance, "walletBalance"),
        (TextView) required(rootView, R.id.like_amount, "likeAmount"),
        (TextView) required(rootView, R.id.be_liked_amount, "beLikedAmount"),
        (TextView) required(rootView, R.id.be_looked_amount, "beLookedAmount"),
        (com.pridedex.lili.view.widget.PenalizeNoticeView) required(rootView, R.id.penalize_notice, "penalizeNotice"),
        (View) required(rootView, R.id.super_value, "superValue"),
        (View) required(rootView, R.id.edit_info, "editInfo"),
        (View) required(rootView, R.id.recharge, "recharge"),
        (View) required(rootView, R.id.diamond, "diamond"),
        (View) required(rootView, R.id.coupon, "coupon"),
        (View) required(rootView, R.id.like_me, "likeMe"),
        (View) required(rootView, R.id.follower, "follower"),
        (View) required(rootView, R.id.who_look_me, "whoLookMe"),
        (View) required(rootView, R.id.complete_info, "completeInfo"),
        (View) required(rootView, R.id.recharge_record, "rechargeRecord"),
        (View) required(rootView, R.id.vip_center, "vipCenter"),
        (View) required(rootView, R.id.greeting_record, "greetingRecord"),
        (View) required(rootView, R.id.invitation, "invitation"),
        (View) required(rootView, R.id.backpack, "backpack"),
        (View) required(rootView, R.id.help, "help"),
        (View) required(rootView, R.id.target_plaza, "targetPlaza"),
        (View) required(rootView, R.id.like_me_tile, "likeMeTile"),
        (View) required(rootView, R.id.who_look_me_tile, "whoLookMeTile"),
        (View) required(rootView, R.id.sign_in, "signIn"),
        (View) required(rootView, R.id.bind_account, "bindAccount"),
        (View) required(rootView, R.id.matchmaker, "matchmaker"),
        (View) required(rootView, R.id.rights_center, "rightsCenter"),
        (View) required(rootView, R.id.setting, "setting"),
        (View) required(rootView, R.id.teen_mode, "teenMode"),
        (View) required(rootView, R.id.female_moment, "femaleMoment"),
        (View) required(rootView, R.id.super_value_badge, "superValueBadge"),
        (View) required(rootView, R.id.bind_phone_badge, "bindPhoneBadge"),
        (View) required(rootView, R.id.hidden_entry, "hiddenEntry"),
        (View) required(rootView, R.id.hidden_tile, "hiddenTile"),
        (View) required(rootView, R.id.female_entry, "femaleEntry"));
  }

  /**
   * Returns the first view with this id among the root and its descendants; if the layout repeats
   * an id, only that first match is bound.
   */
  private static View required(View rootView, int id, String name) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
