package com.pridedex.interfaces.entities

/** The relation of two clients as the server sends it; a gift lock comes with its tip. */
class RelationEntity(val targetId: String? = null, val intimacy: Float = 0f, val canSendGift: Boolean = true, val giftLockTip: String? = null)
