package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import javax.inject.Inject

/** The a user's moments screen: what its injector sets; the screen's content is not in the source. */
class TargetMomentActivity : CommonActivity() {
    @Inject
    lateinit var loginService: ILoginSupport
}
