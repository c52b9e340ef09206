/*
 * Holds final references to the 28 views of the item_new_target_plaza layout, so callers reach
 * each child directly instead of searching the view tree. The fields are filled once, by the
 * constructor, from views a subclass has already located; ItemNewTargetPlazaBindingImpl does this
 * from the array built by mapBindings. The static bind and inflate methods are the entry points:
 * the overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call the ViewDataBinding helpers with this layout id and cast the result to
 * this type.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.jalnedor.base.widget.DrawableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hd.yunian.R;
import com.yc.video.ui.view.CustomPrepareView;

public abstract class ItemNewTargetPlazaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accostIcon;

  @NonNull
  public final LinearLayout accostLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView fabulousOffIcon;

  @NonNull
  public final ImageView fabulousOnIcon;

  @NonNull
  public final LinearLayout fabulousLayout;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ImageView greetIcon;

  @NonNull
  public final ConstraintLayout greetLayout;

  @NonNull
  public final TextView greetText;

  @NonNull
  public final TextView givelikeText;

  @NonNull
  public final CustomPrepareView prepareView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final BGANinePhotoLayout mediaLayout;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final LinearLayout sendGiftLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView viewsNumberText;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final View photoView;

  @NonNull
  public final DrawableTextView nicknameText;

  @NonNull
  public final View videoView;

  /**
   * The parameter order differs from the field declaration order and must match the positional
   * arguments ItemNewTargetPlazaBindingImpl passes; swapping two parameters of the same type, such
   * as the seven ImageViews, still compiles but binds the wrong views.
   */
  public ItemNewTargetPlazaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout photoFrame, ImageView accostIcon,
      ShapeableImageView avatarImage, ImageView fabulousOffIcon, ImageView fabulousOnIcon,
      ImageView greetIcon, ImageView onlineIcon, LinearLayout accostLayout,
      LinearLayout buttonsLayout, LinearLayout commentLayout, LinearLayout deleteLayout,
      LinearLayout fabulousLayout, LinearLayout sendGiftLayout, LinearLayout vipLayout,
      BGANinePhotoLayout mediaLayout, FrameLayout playerContainer, CustomPrepareView prepareView,
      ConstraintLayout greetLayout, RecyclerView userList, TextView contentText,
      TextView descriptionText, TextView givelikeText, TextView greetText,
      DrawableTextView nicknameText, TextView timeText, TextView viewsNumberText, View photoView,
      View videoView) {
    // _localFieldCount is how many observable fields the base class tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoFrame = photoFrame;
    this.accostIcon = accostIcon;
    this.avatarImage = avatarImage;
    this.fabulousOffIcon = fabulousOffIcon;
    this.fabulousOnIcon = fabulousOnIcon;
    this.greetIcon = greetIcon;
    this.onlineIcon = onlineIcon;
    this.accostLayout = accostLayout;
    this.buttonsLayout = buttonsLayout;
    this.commentLayout = commentLayout;
    this.deleteLayout = deleteLayout;
    this.fabulousLayout = fabulousLayout;
    this.sendGiftLayout = sendGiftLayout;
    this.vipLayout = vipLayout;
    this.mediaLayout = mediaLayout;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.greetLayout = greetLayout;
    this.userList = userList;
    this.contentText = contentText;
    this.descriptionText = descriptionText;
    this.givelikeText = givelikeText;
    this.greetText = greetText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.viewsNumberText = viewsNumberText;
    this.photoView = photoView;
    this.videoView = videoView;
  }

  /**
   * Binds an already inflated view instead of inflating one, using the default component; the view
   * is expected to come from item_new_target_plaza.
   */
  public static ItemNewTargetPlazaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root still supplies layout parameters for the new item's top view but
   * the item is not added to it, as with LayoutInflater.
   */
  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewTargetPlazaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout id is this class or a
    // subclass; otherwise it throws ClassCastException.
    return (ItemNewTargetPlazaBinding)bind(component, view, R.layout.item_new_target_plaza);
  }

  @Deprecated
  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNewTargetPlazaBinding)inflateInternal(inflater, R.layout.item_new_target_plaza, root, attachToRoot, component);
  }

  /**
   * Shortest overload: no parent and no attachment, routed through the component-taking overload
   * below.
   */
  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewTargetPlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the item's root-level layout_ attributes are not
    // applied until it is added to a parent.
    return (ItemNewTargetPlazaBinding)inflateInternal(inflater, R.layout.item_new_target_plaza, null, false, component);
  }
}
