package com.jalnedor.base.ext

import java.io.IOException

/** A message to show the user for a failed request. */
val Throwable.showCustomMsg: String
    get() = when (this) {
        is IOException -> "网络异常，请检查网络后重试"
        else -> message?.takeIf { it.isNotBlank() } ?: "请求失败，请稍后重试"
    }
