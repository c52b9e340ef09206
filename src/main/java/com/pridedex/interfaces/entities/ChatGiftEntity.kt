package com.pridedex.interfaces.entities

/** A gift as a chat shows it (type 1 = sent), to send it again. */
class ChatGiftEntity(
    val type: Int,
    val giftId: String?,
    val giftName: String?,
    val giftImage: String?,
    val diamondCount: Int,
    val giftAe: String?
)
