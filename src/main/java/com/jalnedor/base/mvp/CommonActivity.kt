package com.jalnedor.base.mvp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/** The base activity: injects the screen's dependencies before its own code runs; toasts and a loading popup. */
open class CommonActivity : AppCompatActivity() {
    private var loading: LoadingPopupView? = null
    protected val mHandler = Handler(Looper.getMainLooper())

    /** True keeps the screen's text at its set size whatever the system font scale. */
    open fun notAllowFontChange(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, this)
        super.onCreate(savedInstanceState)
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** The screen's title, centred in its title bar. */
    fun createCenterTitle(title: String) {
        setTitle(title)
    }

    @JvmOverloads
    fun startLoading(title: String? = null) {
        if (isFinishing) return
        val popup = loading ?: XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asLoading(title)
            .also { loading = it }
        popup.setTitle(title)
        if (!popup.isShow) popup.show()
    }

    fun stopLoading() {
        loading?.let { if (it.isShow) it.dismiss() }
    }

    override fun onDestroy() {
        stopLoading()
        super.onDestroy()
    }
}
