package com.pridedex.interfaces.entities

/** A tip banner of the chat. */
class AdsEntity(val title: String?)
