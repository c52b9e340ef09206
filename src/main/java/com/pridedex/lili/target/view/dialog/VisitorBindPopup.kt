/*
 * Centered XPopup that inflates popup_goto_bind_account and offers the same action as
 * VisitorBindDialog: a tv_go_bind click calls ARouteManager.gotoVisitorBindAccount() and then
 * dismisses the popup.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.widget.TextView
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.target.manager.ARouteManager

class VisitorBindPopup @JvmOverloads constructor(
    context: Context
) : CenterPopupView(context) {

    private lateinit var tv_go_bind: TextView

    override fun getImplLayoutId() = R.layout.popup_goto_bind_account

    /**
     * Caps the popup's width at the full app width reported by XPopupUtils.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    public override fun onCreate() {
        super.onCreate()

        // tv_go_bind is only assigned here after super.onCreate(), so it must not be read before
        // onCreate runs.
        tv_go_bind = findViewById(R.id.tv_go_bind)

        tv_go_bind.setOnClickListener {
            ARouteManager.gotoVisitorBindAccount()
            dismiss()
        }
    }
}
