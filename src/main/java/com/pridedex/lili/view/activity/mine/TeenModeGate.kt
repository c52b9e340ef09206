/*
 * Decides whether a private chat should be blocked, using the same preference key that
 * TeenModeActivity writes. A chat is blocked only when the mode is on and the target is non-empty,
 * is not a system channel and is not MATCHMAKER_ID.
 */
package com.pridedex.lili.view.activity.mine

import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.utils.ClickGuard2
import com.pridedex.interfaces.TheConstants

/**
 * 未成年模式私信拦截。
 *
 * 不拦媒匹/系统频道。
 */
object TeenModeGate {

    const val SP_KEY_TEEN_MODE = "teen_mode_enabled"

    /**
     * Reads false when the key was never written.
     */
    fun isEnabled(): Boolean = SPStaticUtils.getBoolean(SP_KEY_TEEN_MODE, false)

    /**
     * @return true 表示应拦截此私信开启
     */
    fun blocksPrivateChatWith(targetId: String?): Boolean {
        if (!isEnabled()) return false
        if (targetId.isNullOrEmpty()) return false
        // 系统频道不拦
        if (ClickGuard2.isSystemChannelId(targetId)) return false
        // 媒匹(MATCHMAKER_ID) 不拦
        if (targetId == TheConstants.AppKey.MATCHMAKER_ID) return false
        return true
    }

    const val PRIVATE_CHAT_BLOCKED_TIP = "未成年模式下已关闭私信功能，如需使用请先在「我的-未成年模式」中关闭"
}
