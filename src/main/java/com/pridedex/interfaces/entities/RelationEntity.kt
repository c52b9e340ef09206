package com.pridedex.interfaces.entities

/** The relation of two clients as the server sends it. */
class RelationEntity(val targetId: String? = null, val intimacy: Float = 0f)
