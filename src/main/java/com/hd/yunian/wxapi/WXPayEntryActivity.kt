/*
 * Subclasses the parent pay entry activity under this package, adding no members of its own.
 */
package com.hd.yunian.wxapi

class WXPayEntryActivity : com.pridedex.lili.wxapi.WXPayEntryActivity()
