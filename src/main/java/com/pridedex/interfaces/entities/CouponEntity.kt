package com.pridedex.interfaces.entities

/** A card (coupon) the client holds: type "msg", "video" or "voice"; validity in epoch milliseconds. */
class CouponEntity(
    val name: String? = null,
    val type: String = "",
    val effect_start: Long = 0,
    val effect_end: Long = 0,
    val message_count: Int = 0,
)
