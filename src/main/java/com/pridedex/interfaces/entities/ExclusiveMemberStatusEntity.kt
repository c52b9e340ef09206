/*
 * Immutable membership status in which every field has a default, so an empty instance reads as
 * disabled, non-member, zero price and no wechat status.
 */
package com.pridedex.interfaces.entities

data class ExclusiveMemberStatusEntity(
    val enabled: Boolean = false,
    val isMember: Boolean = false,
    val priceFen: Long = 0,
    val videoCardCount: Int = 0,
    val wechat: WechatStatusEntity? = null,
)
