package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IIncomeInfoPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The my income screen: what its injector sets; it has no layout of its own. */
class MyIncomeActivity : CommonActivity() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var incomePresenter: IIncomeInfoPresenter

    @Inject
    lateinit var loginService: ILoginSupport
}
