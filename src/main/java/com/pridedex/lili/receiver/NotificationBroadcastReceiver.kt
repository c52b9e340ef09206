package com.pridedex.lili.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.view.activity.common.MainActivity

/**
 * A tap on a message or media notification: clears notification notifyId, then opens the conversation
 * with targetId, or the main screen when the notice names nobody.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val targetId = intent.getStringExtra("targetId")
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notifyId", 0))
        if (targetId.isNullOrBlank()) {
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            ComponentUtils.graph().get(IImSupport::class.java).startConversation(context, targetId)
        }
    }
}
