package com.pridedex.interfaces.entities

/**
 * Getters reparse on every read; "1.5" gives diamondFloat 1.5 but messageCountInt 0, since toInt
 * rejects decimals.
 */
data class MsgCardsBean(
    val diamond: String = "",
    val effectEnd: Long,
    val effectStart: Long,
    val id: String,
    val messageCount: String,
    val name: String,
    val rate: String,
    val status: String
){
    // diamond 是 String 类型，使用 toFloatOrNull() 解析，失败时返回 0
    val diamondFloat: Float
        get() = diamond.toFloatOrNull() ?: 0f

    // messageCount 是 String 类型，解析失败时返回 0
    val messageCountInt: Int
        get() = try { messageCount.toInt() } catch (e: Exception) { 0 }
}
