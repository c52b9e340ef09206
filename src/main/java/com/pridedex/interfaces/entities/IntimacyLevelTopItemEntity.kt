package com.pridedex.interfaces.entities

import androidx.annotation.DrawableRes

/** A level badge of the intimacy strip, unlocked at needIntimacy. */
data class IntimacyLevelTopItemEntity(@DrawableRes val resId: Int, val needIntimacy: Int)
