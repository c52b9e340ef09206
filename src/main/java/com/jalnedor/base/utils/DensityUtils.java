package com.jalnedor.base.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.jalnedor.base.mvp.BaseApplication;

/** Sizes in dp as pixels of this screen. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return dip2px(BaseApplication.getAppContext(), dp);
    }

    /** A colour resource of the app. */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorId);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
