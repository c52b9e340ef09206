package com.pridedex.lili.entity

/** A gift in the signed-in client's backpack. */
class MyBackpackItemEntity(
    val gift_img: String? = null,
    val gift_name: String? = null,
    val nickname: String? = null,
    val createdAt: String? = null,
)
