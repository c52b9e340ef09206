package com.pridedex.lili.manager

import android.content.Context
import com.umeng.analytics.MobclickAgent
import java.util.UUID

/**
 * The recharge funnel: each event goes to the analytics SDK with the session it belongs to (a
 * session starts when the recharge screen opens) and, once a payment was handed to its SDK, the
 * order and channel of that payment.
 */
class RechargeFunnelTracker private constructor(private val context: Context) {
    companion object {
        @Volatile
        private var instance: RechargeFunnelTracker? = null

        @JvmStatic
        fun getInstance(context: Context): RechargeFunnelTracker =
            instance ?: synchronized(this) {
                instance ?: RechargeFunnelTracker(context.applicationContext).also { instance = it }
            }
    }

    private var sessionId: String = UUID.randomUUID().toString()
    private var invokedOrderId: String? = null
    private var invokedChannel: String? = null

    fun startSession() {
        sessionId = UUID.randomUUID().toString()
        invokedOrderId = null
        invokedChannel = null
    }

    fun markPaymentInvoked(orderId: String?, channel: String) {
        invokedOrderId = orderId
        invokedChannel = channel
    }

    fun track(event: String, props: Map<String, Any?>) {
        val attributes = HashMap<String, String>()
        attributes["session_id"] = sessionId
        invokedOrderId?.let { attributes["invoked_order_id"] = it }
        invokedChannel?.let { attributes["invoked_channel"] = it }
        props.forEach { (key, value) -> if (value != null) attributes[key] = value.toString() }
        MobclickAgent.onEvent(context, event, attributes)
    }
}
