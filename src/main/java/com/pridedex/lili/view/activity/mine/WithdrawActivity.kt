package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IWithdrawMorePresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The withdrawal screen: what its injector sets; it has no layout of its own. */
class WithdrawActivity : CommonActivity() {
    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var withdrawalPresenter: IWithdrawMorePresenter
}
