package com.pridedex.interfaces.entities

/** A level badge of the intimacy header: its image and the intimacy it needs. */
data class IntimacyLevelTopItemEntity(val resId: Int, val needIntimacy: Int)
