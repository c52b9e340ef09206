package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IChargeSettingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The charge (price) setting screen: what its injector sets; it has no layout of its own. */
class ChargeSettingActivity : CommonActivity() {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var settingPresenter: IChargeSettingPresenter
}
