package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter
import javax.inject.Inject

/** The Alipay certification screen: what its injector sets; it has no layout of its own. */
class AlipayAuthenticationActivity : CommonActivity() {
    @Inject
    lateinit var alipayCertifyPresenter: IAlipayCertifyPresenter
}
