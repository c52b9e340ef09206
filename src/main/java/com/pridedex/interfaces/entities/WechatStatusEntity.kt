package com.pridedex.interfaces.entities

/** The WeChat exchange state with a user: the intimacy needed, the current intimacy and the status (0 to 4). */
data class WechatStatusEntity(
    val intimacy: Float = 0f,
    val current: Float = 0f,
    val status: Int = 0,
)
