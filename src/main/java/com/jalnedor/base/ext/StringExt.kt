package com.jalnedor.base.ext

/** The value, or [default] when it is blank. */
fun String?.transform(default: String): String = if (isNullOrBlank()) default else this

@JvmName("transformOf")
fun transform(value: String?, default: String): String = value.transform(default)
