/*
 * Shows one web page in a WebView, set up from intent extras that give the URL and title, decide
 * whether the toolbar shows, and decide whether a login token is added to the URL. onCreate
 * inflates the layout, registers with the presenter and calls initView, which builds the final URL
 * and passes it to setWebView. setWebView applies the settings, installs both clients, exposes a
 * JavaScript bridge named "Client" and loads the page. A page's file input goes through
 * onShowFileChooser, a permission check, openFileChooser and then onActivityResult, while
 * uploadMessage holds the page's pending callback between those steps.
 */
package com.pridedex.lili.view.activity.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.jalnedor.base.base.JavaScriptMethods
import com.jalnedor.base.mvp.CommonActivity
import com.hd.yunian.R
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.IWebviewActivity
import com.pridedex.lili.databinding.ActivityWebviewBinding
import com.pridedex.lili.utils.PermissionGuard
import com.pridedex.lili.view.popup.InvitePopup

import javax.inject.Inject

import com.lxj.xpopup.XPopup

class WebviewActivity : CommonActivity(), IWebviewActivity {

    private lateinit var binding: ActivityWebviewBinding

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webviewPresenter: IWebviewPresenter

    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    /**
     * Request code passed to startActivityForResult so onActivityResult can pick out the chooser's
     * answer.
     */
    private val FILE_CHOOSER_RESULT_CODE = 1

    /**
     * Only onRequestPermissionsResult compares against this, and a match reloads the page.
     */
    private val PERMISSION_REQUEST_CODE = 100

    /**
     * Lazy, so the extras are read on first use; callers must supply "title" as a String, because
     * an absent extra makes the cast throw.
     */
    private val centerTitle by lazy {
        intent.extras?.get("title") as String
    }

    /**
     * Selects the screen mode: 1 or 3 hides the toolbar, 2 or 3 adds the login token, and 0 or 2
     * let the page title fill an empty center title. The !! requires an extras bundle, and getInt
     * itself defaults to 0.
     */
    private val type by lazy {
        intent.extras?.getInt("type", 0)!!
    }

    /**
     * The page address, which, like centerTitle, must be present as a String extra.
     */
    private val url by lazy {
        intent.extras?.get("url") as String
    }

    private val tvBack: TextView
        get() = binding.tvBack

    private val webview: WebView
        get() = binding.webview

    /**
     * Defaults to ACTION_TYPE_NORMAL and is read only in shouldOverrideUrlLoading, against
     * ACTION_TYPE_WX_H5_PAY.
     */
    private val actionType by lazy {
        intent.extras?.getInt("actionType", 0) as Int
//        0: 普通中间件
//        1: 微信H5支付
//        2: 客服
    }

    /**
     * 来源页面
     */
    private val referer by lazy {
        // Empty when no referer was passed, which setWebView treats as sending no Referer header.
        intent.extras?.getString("referer") ?: ""
    }

    private fun initView() {
        createCenterTitle(centerTitle)
        var realUrl = url
        if (type == 1 || type == 3) {
            mRlToolbar.isVisible = false
        }
        if (type == 2 || type == 3) {
            realUrl = "$url?token=${loginService.getToken()}"
        }
        //加载客户端
        setWebView(realUrl)
        // The back text closes the activity at once, unlike the hardware back key, which first
        // walks WebView history.
        tvBack.setOnClickListener {
            finish()
        }
    }


    /**
     * 选择文件上传
     */
    internal var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Opens a system chooser for any openable file type; the pick comes back in onActivityResult
     * under FILE_CHOOSER_RESULT_CODE.
     */
    private fun openFileChooser() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        val chooser = Intent.createChooser(i, "选择文件")
        try {
            startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE)
        } catch (ex: ActivityNotFoundException) {
            // When no app can handle the intent, the page gets null so its file input is not left
            // waiting.
            if (null != uploadMessage) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(url: String) {
        val webSettings: WebSettings = webview.settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setBlockNetworkImage(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        // Every load fetches from the network and ignores the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setDomStorageEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setLoadWithOverviewMode(true)
        // An https page may not load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true

        webview.setWebViewClient(MyWebViewClient())
        webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A new request cancels any earlier unanswered one with null before replacing it,
                // since only one callback is kept.
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                }
                uploadMessage = filePathCallback

                // Both camera and storage must already be granted to go straight to the chooser.
                if (ContextCompat.checkSelfPermission(
                        this@WebviewActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this@WebviewActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openFileChooser()
                    return true
                }

                // onDenied answers the pending callback with null and clears it, and onGranted
                // opens the chooser.
                PermissionGuard.require(
                    activity = this@WebviewActivity,
                    permissions = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    reason = "接下来需要使用你的摄像头并读取相册，用于选择或拍摄要上传的图片。不授权不影响使用其它功能。",
                    onDenied = {
                        uploadMessage?.onReceiveValue(null)
                        uploadMessage = null
                    },
                    onGranted = {
                        openFileChooser()
                    }
                )
                // Returning true on both paths tells WebView the request is being handled and
                // filePathCallback will be called later.
                return true
            }
        })

        // The back key steps back through WebView history while there is any; with none, false
        // lets the key fall through to normal activity handling.
        webview.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                webview.goBack()
                return@setOnKeyListener true
            }
            false
        }

        // Page scripts reach these callbacks through the object named "Client"; showWinReward and
        // lackOfBalance do nothing.
        webview.addJavascriptInterface(
            JavaScriptMethods(activity = this, webview = webview, callback = object :
                JavaScriptMethods.Callback {
                override fun showWinReward(result: String) {
                }

                override fun posterSharingPopup(url: String) {
                    showPosterSharingPopup(url)
                }

                override fun lackOfBalance() {
                }

                override fun updatePopup() {
                    // Starts the loading indicator that onOffLoading stops.
                    startLoading()
                    appVersionService.getUpdateVersionWebView()
                }

                override fun onBack() {
                    finish()
                }
            }),
            "Client",
        )
        // The Referer header goes only with this first load; links followed in
        // shouldOverrideUrlLoading call loadUrl without it.
        if (referer.isEmpty()) {
            webview.loadUrl(url)
        } else {
            webview.loadUrl(url, mapOf("Referer" to referer))
        }
    }

    //显示分享弹窗
    private fun showPosterSharingPopup(url: String?) {
        // A null or empty URL shows nothing.
        if (url.isNullOrEmpty()) {
            return
        }
        // Each popup gets a scene picked at random from 1 to 3 inclusive.
        val scene = (1..3).random()
        XPopup.Builder(this)
            .asCustom(InvitePopup(this, "", url, scene) {
            })
            .show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results that arrive with no pending callback are dropped.
            if (null == uploadMessage) {
                return
            }
            var result: Array<Uri>? = null
            // A cancel or a missing data URI leaves result null, which the page reads as no file
            // chosen; a pick gives a one-element array with the data URI.
            if (resultCode == RESULT_OK) {
                val dataString = intent?.dataString
                if (dataString != null) {
                    val uri = Uri.parse(dataString)
                    result = arrayOf(uri)
                }
            }
            uploadMessage!!.onReceiveValue(result)
            uploadMessage = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The base class toolbar field is looked up only if unset, before initView may hide it.
        if (mRlToolbar == null) {
            mRlToolbar = findViewById(R.id.rl_toolbar_actionbar)
        }
        webviewPresenter.onCreate(this)
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Paired with the presenter's onCreate registration.
        webviewPresenter.onDestroy(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            webview.reload()
        }
    }

    /**
     * Values for the "actionType" extra.
     */
    companion object {
        const val ACTION_TYPE_NORMAL = 0
        const val ACTION_TYPE_WX_H5_PAY = 1
        const val ACTION_TYPE_SERVICE = 2
    }

    public override fun notAllowFontChange() = true

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onOffLoading() {
        // Stops the indicator started by updatePopup.
        stopLoading()
    }


    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The page title is used only for types 0 and 2 with no title extra, and an empty page
            // title leaves the bar unchanged.
            if ((type == 0 || type == 2) && TextUtils.isEmpty(centerTitle)) {
                val title = view!!.title
                if (!TextUtils.isEmpty(title)) {
                    createCenterTitle(title)
                }
            }
        }

        /**
         * http and https links load inside this WebView, and any other scheme goes to an outside
         * app through ACTION_VIEW. With ACTION_TYPE_WX_H5_PAY the activity then closes. True marks
         * the URL handled; if anything throws, false lets WebView load it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    if (actionType == ACTION_TYPE_WX_H5_PAY) {
                        finish()
                    }
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
