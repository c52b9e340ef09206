package com.pridedex.interfaces.entities

/** Whether the client has recharged before. */
class RechargeBonusEntity(val hasRecharged: Boolean = false)
