package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IEarningDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The revenue details screen: what its injector sets; it has no layout of its own. */
class RevenueDetailsActivity : CommonActivity() {
    @Inject
    lateinit var earningDetailPresenter: IEarningDetailPresenter

    @Inject
    lateinit var routerService: IRouterManager
}
