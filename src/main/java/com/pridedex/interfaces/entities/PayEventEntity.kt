package com.pridedex.interfaces.entities

/** Asks for the pay popup: what the payment is for and why. */
class PayEventEntity(val type: String, val msg: String)
