package com.jalnedor.base.base

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The JS bridge a web page reaches as window.Client: each call is handed to the callback on the
 * main thread (pages call from the web view's own thread), unless the activity is finishing.
 */
class JavaScriptMethods(
    private val activity: Activity,
    private val webview: WebView,
    private val callback: Callback,
) {
    interface Callback {
        fun showWinReward(result: String)
        fun posterSharingPopup(url: String)
        fun lackOfBalance()
        fun updatePopup()
        fun onBack()
    }

    private fun post(call: Callback.() -> Unit) {
        webview.post { if (!activity.isFinishing) callback.call() }
    }

    @JavascriptInterface
    fun showWinReward(result: String) = post { showWinReward(result) }

    @JavascriptInterface
    fun posterSharingPopup(url: String) = post { posterSharingPopup(url) }

    @JavascriptInterface
    fun lackOfBalance() = post { lackOfBalance() }

    @JavascriptInterface
    fun updatePopup() = post { updatePopup() }

    @JavascriptInterface
    fun onBack() = post { onBack() }
}
