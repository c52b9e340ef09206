/*
 * Immutable string settings grouped by channel, where only bank, wechat_qr and kefu_wechat may be
 * absent and default to null.
 */
package com.pridedex.interfaces.entities

data class DisplaySwitch(
    val ali: String,
    val wechat: String,
    val bank: String? = null,
    val wechat_qr: String? = null,
    val kefu_wechat: String? = null,
    val ada_ali: String,
    val ada_wechat: String,
    val dg_alipay: String,
    val dg_wechat: String
)
