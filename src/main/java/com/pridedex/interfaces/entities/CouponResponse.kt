package com.pridedex.interfaces.entities

/** The signed-in client's coupons (cards). */
class CouponResponse(val list: List<Any>? = null)
