/*
 * Puts the app logo on an ImageView as its image, background and foreground, in one of two modes
 * chosen by TheConstants.isQyUi(): a circle-cropped drawable built from a bitmap that is decoded
 * once and then cached in a static field, or the plain mipmap resource. apply clears any Glide
 * request on the view first, so a load that finishes late cannot replace the logo.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.hd.yunian.R;
import com.pridedex.interfaces.TheConstants;

/** 小助手头像：使用应用 logo，千语 UI 下裁成圆形。 */
public final class AssistantAvatarHelper {

    /**
     * Filled on the first qyCircularLogo call and then kept for the life of the process. No lock
     * guards it, so two first calls at the same time could each decode.
     */
    private static Bitmap qyLogoBitmap;

    private AssistantAvatarHelper() {
    }

    public static int resId() {
        return R.mipmap.ic_app_logo;
    }

    /** 清空该 View 上的 Glide 请求后，同时设置内容图、背景与前景。 */
    public static void apply(ImageView view) {
        if (view == null) {
            return;
        }
        // The view may be a recycled list cell on which Glide was loading another image. Without
        // this clear, that load could finish afterwards and overwrite the logo.
        Glide.with(view).clear(view);
        if (TheConstants.isQyUi()) {
            Context context = view.getContext();
            // Each of the three slots gets its own drawable from a separate call, and all of them
            // share the cached bitmap. View.setForeground exists only from API 23, hence the
            // version guard.
            view.setImageDrawable(qyCircularLogo(context));
            view.setBackground(qyCircularLogo(context));
            if (Build.VERSION.SDK_INT >= 23) {
                view.setForeground(qyCircularLogo(context));
            }
        } else {
            int resId = resId();
            view.setImageResource(resId);
            view.setBackgroundResource(resId);
            if (Build.VERSION.SDK_INT >= 23) {
                view.setForeground(ContextCompat.getDrawable(view.getContext(), resId));
            }
        }
    }

    /**
     * Decodes the logo into qyLogoBitmap only when it is still null, then wraps it in a new
     * circular, anti-aliased RoundedBitmapDrawable on every call.
     */
    private static Drawable qyCircularLogo(Context context) {
        if (qyLogoBitmap == null) {
            qyLogoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_logo);
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), qyLogoBitmap);
        drawable.setCircular(true);
        drawable.setAntiAlias(true);
        return drawable;
    }
}
