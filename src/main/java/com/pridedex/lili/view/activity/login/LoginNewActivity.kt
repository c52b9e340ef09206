package com.pridedex.lili.view.activity.login

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.support.IWxSupport
import javax.inject.Inject

/** The new login screen (one-key, WeChat and code login), with the services its injector sets. */
open class LoginNewActivity : CommonActivity() {
    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    @Inject
    lateinit var loginCodePresenter: ILoginCodePresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var imService: IImSupport
}
