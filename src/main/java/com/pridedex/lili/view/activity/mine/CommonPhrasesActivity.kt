package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The common phrases screen: what its injector sets; it has no layout of its own. */
class CommonPhrasesActivity : CommonActivity() {
    @Inject
    lateinit var routerService: IRouterManager
}
