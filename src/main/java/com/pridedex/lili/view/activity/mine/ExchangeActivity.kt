package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IExchangeCrystalPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The crystal exchange screen: what its injector sets; it has no layout of its own. */
class ExchangeActivity : CommonActivity() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var exchangeCrystalPresenter: IExchangeCrystalPresenter

    @Inject
    lateinit var loginService: ILoginSupport
}
