package com.pridedex.lili.utils

import com.pridedex.interfaces.TheConstants

/** The url with this build's vest id added as the query parameter "vest" (the server tells the builds apart by it). */
fun String.withVest(): String {
    if (isBlank()) return this
    val separator = if (contains('?')) '&' else '?'
    return "$this${separator}vest=${TheConstants.VEST}"
}

@JvmName("withVestOf")
fun withVest(url: String): String = url.withVest()
