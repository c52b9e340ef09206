/*
 * Holds the result of a free video call lookup; the defaults mean nothing was found.
 */
package com.pridedex.interfaces.entities

data class FreeVideoCallInfoEntity(
    val found: Boolean = false,      // 是否获取到信息
    val isFreeCall: Boolean = false, // 是否为免费通话
    val maxSeconds: Int = 0          // 最大免费通话秒数
)
