package com.jalnedor.base.mvp

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.hd.yunian.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/** The base activity: injects the screen's dependencies before its own code runs; toasts and a loading popup. */
open class CommonActivity : AppCompatActivity() {
    private var loading: LoadingPopupView? = null
    protected val mHandler = Handler(Looper.getMainLooper())

    /** True keeps the screen's text at its set size whatever the system font scale. */
    open fun notAllowFontChange(): Boolean = false

    /** The toolbar row (id rl_toolbar_actionbar) of a screen that has one, found when its content is set. */
    lateinit var mRlToolbar: View

    override fun setContentView(view: View?) {
        super.setContentView(view)
        findViewById<View>(R.id.rl_toolbar_actionbar)?.let { mRlToolbar = it }
    }

    /** Shows the title in the middle of the toolbar (the text view tv_center_title). */
    fun createCenterTitle(title: String?) {
        findViewById<TextView>(R.id.tv_center_title)?.text = title
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        if (!notAllowFontChange() || resources.configuration.fontScale == 1f) return resources
        val config = Configuration(resources.configuration).apply { fontScale = 1f }
        return createConfigurationContext(config).resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, this)
        super.onCreate(savedInstanceState)
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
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
