package com.pridedex.interfaces.entities

/** The signed-in client's coupons (cards). */
class CouponResponse(val total: Int? = null, val list: List<CouponEntity>? = null)
