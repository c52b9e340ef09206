/*
 * Immutable cost and limit values where counters default to zero and the free-message fields to
 * -1, while needCheckFace, isblock, msg and useMsgCard must be supplied.
 */
package com.pridedex.interfaces.entities

data class FemaleCostEntity(
    val remainDiamonds: Int = 0,
    val minChatCost: Int = 0,
    val minGiftCost: Int = 0,
    val minVoiceCost: Int = 0,
    val minVideoCost: Int = 0,
    val needCheckFace: Boolean,
    val minIntimacy: Int = 0,
    val isblock: Boolean,
    val msg: String,
    val useMsgCard: Boolean,
    val freeMessageUsed: Int = -1,
    val freeMessageLimit: Int = -1,
    val freeMessageTotal: Int = -1,
    val showCostTips: Boolean? = null,
){
    val msgShowStr: String
        get() = msg

    /**
     * Null counts as true, so tips show unless showCostTips is explicitly false.
     */
    fun shouldShowCostTips(): Boolean {
        return showCostTips != false
    }
}
