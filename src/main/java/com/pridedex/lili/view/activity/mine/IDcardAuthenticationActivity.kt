package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The ID-card certification screen: what its injector sets; it has no layout of its own. */
class IDcardAuthenticationActivity : CommonActivity() {
    @Inject
    lateinit var configService: IConfigManager

    @Inject
    lateinit var idCardPresenter: IIdCardCertifyPresenter

    @Inject
    lateinit var routerService: IRouterManager
}
