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

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The colour of a colour resource. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorRes);
    }
}
