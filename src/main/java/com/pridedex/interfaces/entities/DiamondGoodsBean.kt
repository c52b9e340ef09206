package com.pridedex.interfaces.entities

/** A recharge tier; only_once = a package that can be bought once. */
class DiamondGoodsBean(val only_once: Boolean = false)
