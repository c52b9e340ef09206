package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** A screen where the signed-in client sends what it writes (a moment, its info, its greeting) to the server. */
abstract class ClientFormActivity : CommonActivity() {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    /** After a save: the signed-in client is read again (its readers hear of it), then the screen closes. */
    protected fun saved() {
        showToast("保存成功")
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                finish()
            }

            override fun onFailed(msg: String?) {
                finish()
            }
        })
    }
}
