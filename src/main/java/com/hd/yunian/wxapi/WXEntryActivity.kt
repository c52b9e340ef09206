/*
 * Subclasses the parent entry activity under this package, adding no members of its own.
 */
package com.hd.yunian.wxapi

class WXEntryActivity : com.pridedex.lili.wxapi.WXEntryActivity()
