/*
 * Bottom-sheet prompt for a visitor account whose only action is the tvGoBind button: it calls
 * ARouteManager.gotoVisitorBindAccount() and then dismisses the dialog, while the other setup
 * hooks stay empty.
 */
package com.pridedex.lili.target.view.dialog

import android.view.View
import com.destinytech.base_library.base.view.BaseBottomDialogFragment
import com.pridedex.lili.databinding.PopupGotoBindAccountBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.VisitorViewModel

/**
 * 游客绑定账号引导弹窗
 */
class VisitorBindDialog : BaseBottomDialogFragment<PopupGotoBindAccountBinding,VisitorViewModel>() {
    override fun initView(root: View) {
    }

    override fun initData() {
    }

    override fun initViewListener() {
        mBinding.tvGoBind.setOnClickListener {
            ARouteManager.gotoVisitorBindAccount()
            dismiss()
        }
    }

    override fun setupViewModel() {
    }

    override fun initObserver() {
    }


    /**
     * Both setup hooks return false, so the base dialog's closeable and cancelable settings are
     * off, and the bind button is the only exit this class adds.
     */
    override fun setupCloseable(): Boolean {
        return false
    }

    override fun setupCancelable(): Boolean {
        return false
    }
}
