package com.pridedex.interfaces.entities

/** A label and its value. */
data class SimpleEntity(val tag: String, val des: String)
