package com.pridedex.lili.support

import com.pridedex.interfaces.support.IOssSupport

/** The image storage: the server hands out image addresses that load as they are, with nothing to sign. */
class OssSupportImpl : IOssSupport {
    override fun signImageUrl(url: String): String = url
}
