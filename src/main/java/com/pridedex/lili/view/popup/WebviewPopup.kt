package com.pridedex.lili.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import callback.ResultCallback

import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.utils.withVest

/**
 * The constructor takes url and callback, so the popup has no standard View constructor for
 * inflation; the lint warning is suppressed for that.
 */
@SuppressLint("ViewConstructor")
class WebviewPopup(
    context: Context,
    val url: String,
    val callback: ResultCallback<Boolean>
) : CenterPopupView(context) {

    private lateinit var webView: WebView
    private fun initView() {
        // Runs from onCreate, after popup_webview from getImplLayoutId is inflated, so that layout
        // must contain R.id.webview.
        webView = findViewById(R.id.webview)
        val settings: WebSettings = webView.settings
        //Set whether to support Javascript
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        //Load image resource
        settings.blockNetworkImage = false
        //Set to load in the form of a single column layout, the web page will fit the screen size
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //Zoom out so the page fits the screen width
        settings.loadWithOverviewMode = true
        //A secure page loads no plain-HTTP resources
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(withVest(url))

    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_webview
    }

    override fun getMaxHeight(): Int {
        // Capped at 80% of XPopupUtils.getAppHeight(context), truncated; 2000 gives 1600.
        return (XPopupUtils.getAppHeight(context) * 0.8f).toInt()
    }
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.9f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }
}
