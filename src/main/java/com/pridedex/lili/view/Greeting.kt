package com.pridedex.lili.view

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.target.model.token
import com.pridedex.lili.target.model.webApi

/**
 * The greeting of a list's row (the plaza's moments, the home list, the short videos): api/personal/hi, its
 * answer acted on by greetingAnswered; greeted runs first when the greeting went through (result 0).
 */
internal fun greet(activity: Activity, targetId: String, greeted: () -> Unit = {}) {
    webApi().strangerHi(token(), mapOf("targetId" to targetId)).answer({
        if (it?.result == 0) greeted()
        greetingAnswered(activity, targetId, it?.result ?: 2, it?.message ?: "", null)
    }, { ToastUtils.showShort(it) })
}

/**
 * A greeting's or a comment's answer: 0 done (a greeting carries the client's greeting phrase into the chat, a
 * comment goes to the author as a message) and 4 greeted before open the chat; 1 the balance is short (the pay
 * popup); 2 refused; 3 the greeting phrase is not set yet.
 */
internal fun greetingAnswered(activity: Activity, targetId: String, result: Int, message: String, comment: String?) {
    val imService = ComponentUtils.graph().get(IImSupport::class.java)
    when (result) {
        0 -> {
            if (message.isNotEmpty()) ToastUtils.showLong(message)
            if (comment == null) imService.insertGreetingMessage(targetId)
            else imService.sendMessage(targetId, comment, MessageResourceType.TYPE_FROM_COMMENT)
            imService.startConversation(activity, targetId)
        }
        1 -> LiveEventBus.get<PayEventEntity>("key_show_pay_popup").post(PayEventEntity(if (comment == null) "videoCall" else "text", message))
        2 -> ToastUtils.showLong(message)
        3 -> {
            ToastUtils.showShort("请设置招呼语")
            ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(activity, "ui/greeting/record")
        }
        4 -> imService.startConversation(activity, targetId)
    }
}
