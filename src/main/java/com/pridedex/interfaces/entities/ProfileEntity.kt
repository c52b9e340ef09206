package com.pridedex.interfaces.entities

/** A user's profile details as the server sends them. */
data class ProfileEntity(
    val sex: Int = 0,
    val age: String? = null,
    val marital_status: Int? = null,
    val height: String? = null,
    val weight: String? = null,
    val occupation: String? = null,
    val income: String? = null,
    val has_house: Boolean? = null,
    val has_car: Boolean? = null,
    val description: String? = null,
    val current_city: String? = null,
    val isDoAllTask: Boolean = false,
)
