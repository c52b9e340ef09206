package com.pridedex.lili.utils

import android.content.Context

/** Screen sizes and dp/px conversion. */
object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The screen width, in dp when [inDp], else in px. */
    @JvmStatic
    fun getScreenWidth(context: Context, inDp: Boolean): Int {
        val metrics = context.resources.displayMetrics
        return if (inDp) (metrics.widthPixels / metrics.density).toInt() else metrics.widthPixels
    }
}
