/*
 * Bottom popup that asks the user to complete their certification details. A tv_goto_complete
 * click asks the injected IRouterManager to open the path ui/idcard/certify with the parameter
 * type = 1.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.widget.TextView
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.BottomPopupView
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/**
 * Tips:
 *     认证资料完善邀约提示弹窗
 */
open class VisitorCompleteInfoPopup @JvmOverloads constructor(
    context: Context
): BottomPopupView(context) {

    private lateinit var tv_goto_complete: TextView

    @Inject
    protected lateinit var routerService: IRouterManager

    override fun getImplLayoutId() = R.layout.popup_goto_complete_info

    public override fun onCreate() {
        super.onCreate()

        // Injection has to run before the click listener can fire, because routerService is
        // lateinit and reading it while unset throws UninitializedPropertyAccessException.
        ComponentUtils.inject(this, context)
        tv_goto_complete = findViewById(R.id.tv_goto_complete)

        tv_goto_complete.setOnClickListener {
            routerService.routeToPath(context, "ui/idcard/certify",
                mapOf("type" to 1))
        }
    }

}
