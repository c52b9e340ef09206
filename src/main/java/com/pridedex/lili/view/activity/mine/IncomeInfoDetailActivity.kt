package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IIncomeInfoDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The income detail screen: what its injector sets; it has no layout of its own. */
class IncomeInfoDetailActivity : CommonActivity() {
    @Inject
    lateinit var incomeDetailPresenter: IIncomeInfoDetailPresenter

    @Inject
    lateinit var routerService: IRouterManager
}
