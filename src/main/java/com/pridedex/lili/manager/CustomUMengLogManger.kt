package com.pridedex.lili.manager

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Sends the app's custom analytics events to UMeng. */
object CustomUMengLogManger {
    @JvmStatic
    fun onEvent(context: Context, eventId: String, attributes: HashMap<String, String>) {
        MobclickAgent.onEvent(context, eventId, attributes)
    }
}
