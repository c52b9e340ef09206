package com.pridedex.lili.support

import com.pridedex.interfaces.support.IOssSupport

/**
 * Object-storage addresses. The server hands out full addresses that need no signature here, so an
 * address is loaded as given; a missing one loads nothing.
 */
class OssSupportImpl : IOssSupport {
    override fun signImageUrl(url: String?): String = url?.trim() ?: ""
}
