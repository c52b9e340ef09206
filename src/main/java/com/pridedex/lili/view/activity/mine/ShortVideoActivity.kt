package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The short videos screen: what its injector sets; the screen's content is not in the source. */
class ShortVideoActivity : CommonActivity() {
    @Inject
    lateinit var configService: IConfigManager

    @Inject
    lateinit var shortVideoPresenter: IShortVideoPresenter

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager
}
