package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ISetWechatPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The set WeChat screen: what its injector sets; it has no layout of its own. */
class SetWechatActivity : CommonActivity() {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var setWechatPresenter: ISetWechatPresenter
}
