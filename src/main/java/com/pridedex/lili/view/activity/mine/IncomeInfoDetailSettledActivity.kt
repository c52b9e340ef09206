package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IIncomeInfoDetailSettledPresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The settled income detail screen: what its injector sets; it has no layout of its own. */
class IncomeInfoDetailSettledActivity : CommonActivity() {
    @Inject
    lateinit var incomeDetailSettledPresenter: IIncomeInfoDetailSettledPresenter

    @Inject
    lateinit var routerService: IRouterManager
}
