package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IExpendDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The expenditure details screen: what its injector sets; the screen's content is not in the source. */
class ExpendDetailActivity : CommonActivity() {
    @Inject
    lateinit var expendDetailPresenter: IExpendDetailPresenter

    @Inject
    lateinit var routerService: IRouterManager
}
