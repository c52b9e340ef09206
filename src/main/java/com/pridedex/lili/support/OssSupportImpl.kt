package com.pridedex.lili.support

import com.jalnedor.base.api.ApiClient
import com.pridedex.interfaces.support.IOssSupport

/** Images are stored on the app server: a stored key resolves against the server's address, a full address stays. */
class OssSupportImpl : IOssSupport {
    override fun signImageUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return ApiClient.baseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }
}
