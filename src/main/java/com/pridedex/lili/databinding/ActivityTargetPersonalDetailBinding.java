/*
 * Wraps an inflated profile layout and resolves every view it needs once, up front, into public
 * final fields. Either inflate overload inflates R.layout.activity_target_personal_detail and
 * hands the root to bind; callers can also call bind on a root they already have. bind casts the
 * root to FrameLayout, and the private constructor looks up each id through required. A layout
 * lacking any listed id therefore fails at construction with a NullPointerException instead of
 * leaving a null field. After that the fields never change, and getRoot returns the same root.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hd.yunian.R;

/**
 * View binding for R.layout.activity_target_personal_detail (another user's profile): one final
 * reference for each view the screen binds.
 */
public final class ActivityTargetPersonalDetailBinding implements ViewBinding {
  /**
   * The root passed to bind; the cast in bind makes it a FrameLayout, so any other root type fails
   * with ClassCastException before any lookup runs.
   */
  private final FrameLayout rootView;

  public final androidx.core.widget.NestedScrollView nsv;
  public final LinearLayout clContainer;
  public final View topBar;
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlMoment;
  public final LinearLayout llAudio;
  public final LinearLayout llSexAge;
  public final LinearLayout llOnline;
  public final LinearLayout llAuthMessage;
  public final LinearLayout llFollow;
  public final LinearLayout llFollowers;
  public final LinearLayout llFollowing;
  public final LinearLayout llAlbum;
  public final LinearLayout llChat;
  public final LinearLayout llVideo;
  public final LinearLayout llShortVideo;
  public final FrameLayout flVideo;
  public final FrameLayout flIntimacy;
  public final TextView tvTopNickname;
  public final TextView tvFollow;
  public final TextView tvEdit;
  public final TextView tvName;
  public final TextView tvAge;
  public final TextView tvOnline;
  public final TextView tvDesc;
  public final TextView tvFollowers;
  public final TextView tvFollowing;
  public final TextView tvIntimacy;
  public final TextView tvVideoNumber;
  public final TextView tvDuration;
  public final TextView tvAboutMe;
  public final TextView tvDiscover;
  public final ImageView ivBack;
  public final ImageView ivNextUser;
  public final ImageView ivSex;
  public final ImageView ivOnline;
  public final ImageView ivPlay;
  public final ImageView ivPersonalBg;
  public final ImageView sivHeader;
  public final ImageView ivVieoCall;
  public final RecyclerView recycleBanner;
  public final RecyclerView rvShortVideo;
  public final RecyclerView rvDiscover;
  public final RecyclerView rvPersonalInformation;
  public final RecyclerView rvAlbum;
  public final com.youth.banner.Banner bannerCover;

  /**
   * Looks the ids up in field order, and the first missing one stops construction, so no later
   * field is resolved. Each cast runs after required's null check, so a view that exists under the
   * right id but has another type throws ClassCastException instead.
   */
  private ActivityTargetPersonalDetailBinding(FrameLayout rootView) {
    this.rootView = rootView;
    nsv = (androidx.core.widget.NestedScrollView) required(rootView, R.id.nsv, "nsv");
    clContainer = (LinearLayout) required(rootView, R.id.cl_container, "clContainer");
    // Typed only as View, so any view class under this id is accepted.
    topBar = (View) required(rootView, R.id.top_bar, "topBar");
    srlMoment = (com.scwang.smart.refresh.layout.SmartRefreshLayout) required(rootView, R.id.srl_moment, "srlMoment");
    llAudio = (LinearLayout) required(rootView, R.id.ll_audio, "llAudio");
    llSexAge = (LinearLayout) required(rootView, R.id.ll_sex_age, "llSexAge");
    llOnline = (LinearLayout) required(rootView, R.id.ll_online, "llOnline");
    llAuthMessage = (LinearLayout) required(rootView, R.id.ll_auth_message, "llAuthMessage");
    llFollow = (LinearLayout) required(rootView, R.id.ll_follow, "llFollow");
    llFollowers = (LinearLayout) required(rootView, R.id.ll_followers, "llFollowers");
    llFollowing = (LinearLayout) required(rootView, R.id.ll_following, "llFollowing");
    llAlbum = (LinearLayout) required(rootView, R.id.ll_album, "llAlbum");
    llChat = (LinearLayout) required(rootView, R.id.ll_chat, "llChat");
    llVideo = (LinearLayout) required(rootView, R.id.ll_video, "llVideo");
    llShortVideo = (LinearLayout) required(rootView, R.id.ll_short_video, "llShortVideo");
    flVideo = (FrameLayout) required(rootView, R.id.fl_video, "flVideo");
    flIntimacy = (FrameLayout) required(rootView, R.id.fl_intimacy, "flIntimacy");
    tvTopNickname = (TextView) required(rootView, R.id.tv_top_nickname, "tvTopNickname");
    tvFollow = (TextView) required(rootView, R.id.tv_follow, "tvFollow");
    tvEdit = (TextView) required(rootView, R.id.tv_edit, "tvEdit");
    tvName = (TextView) required(rootView, R.id.tv_name, "tvName");
    tvAge = (TextView) required(rootView, R.id.tv_age, "tvAge");
    tvOnline = (TextView) required(rootView, R.id.tv_online, "tvOnline");
    tvDesc = (TextView) required(rootView, R.id.tv_desc, "tvDesc");
    tvFollowers = (TextView) required(rootView, R.id.tv_followers, "tvFollowers");
    tvFollowing = (TextView) required(rootView, R.id.tv_following, "tvFollowing");
    tvIntimacy = (TextView) required(rootView, R.id.tv_intimacy, "tvIntimacy");
    tvVideoNumber = (TextView) required(rootView, R.id.tv_video_number, "tvVideoNumber");
    tvDuration = (TextView) required(rootView, R.id.tv_duration, "tvDuration");
    tvAboutMe = (TextView) required(rootView, R.id.tv_about_me, "tvAboutMe");
    tvDiscover = (TextView) required(rootView, R.id.tv_discover, "tvDiscover");
    ivBack = (ImageView) required(rootView, R.id.iv_back, "ivBack");
    ivNextUser = (ImageView) required(rootView, R.id.iv_next_user, "ivNextUser");
    ivSex = (ImageView) required(rootView, R.id.iv_sex, "ivSex");
    ivOnline = (ImageView) required(rootView, R.id.iv_online, "ivOnline");
    ivPlay = (ImageView) required(rootView, R.id.iv_play, "ivPlay");
    ivPersonalBg = (ImageView) required(rootView, R.id.iv_personal_bg, "ivPersonalBg");
    sivHeader = (ImageView) required(rootView, R.id.siv_header, "sivHeader");
    ivVieoCall = (ImageView) required(rootView, R.id.iv_vieo_call, "ivVieoCall");
    recycleBanner = (RecyclerView) required(rootView, R.id.recycle_banner, "recycleBanner");
    rvShortVideo = (RecyclerView) required(rootView, R.id.rv_short_video, "rvShortVideo");
    rvDiscover = (RecyclerView) required(rootView, R.id.rv_discover, "rvDiscover");
    rvPersonalInformation = (RecyclerView) required(rootView, R.id.rv_personal_information, "rvPersonalInformation");
    rvAlbum = (RecyclerView) required(rootView, R.id.rv_album, "rvAlbum");
    bannerCover = (com.youth.banner.Banner) required(rootView, R.id.banner_cover, "bannerCover");
  }

  @Override
  public FrameLayout getRoot() {
    // Returns the root given to bind, never a new view.
    return rootView;
  }

  public static ActivityTargetPersonalDetailBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityTargetPersonalDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent still supplies layout
    // params for the root, and attaching by hand below keeps the returned view the layout root
    // rather than the parent that inflate would return.
    View root = inflater.inflate(R.layout.activity_target_personal_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view lacks one of the bound views. */
  public static ActivityTargetPersonalDetailBinding bind(View rootView) {
    // All lookup work happens in the constructor; this only supplies the FrameLayout cast.
    return new ActivityTargetPersonalDetailBinding((FrameLayout) rootView);
  }

  /**
   * Turns a missing view into an exception whose message carries the field name; for example, an
   * absent R.id.nsv gives "Missing required view with ID: nsv".
   */
  private static View required(View rootView, int id, String name) {
    // View.findViewById checks rootView itself before its descendants, so an id set on the root
    // would match too.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
