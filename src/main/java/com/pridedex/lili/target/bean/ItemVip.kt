package com.pridedex.lili.target.bean

import com.pridedex.interfaces.entities.DiamondGoodsBean

/** A package of the VIP centre's grid, holding the VIP goods it sells. */
class ItemVip {
    var diamondGoodsBean: DiamondGoodsBean? = null

    companion object {
        /** The grid's three packages; package i takes VIP goods i. */
        @JvmStatic
        val list: List<ItemVip> = List(3) { ItemVip() }
    }
}
