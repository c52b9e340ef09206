package com.pridedex.interfaces.entities

/**
 * 拦截判定、余量与各项最低消费。
 *
 * [showCostTips] 可为 null，未传入时默认为 null。
 */
data class CostInfo(
    val isblock: Boolean,
    val minChatCost: Double,
    val minGiftCost: Double,
    val minIntimacy: Double,
    val minVideoCost: Double,
    val minVoiceCost: Double,
    val needCheckFace: Boolean,
    val remainDiamonds: Double,
    val showCostTips: Boolean? = null,
)
