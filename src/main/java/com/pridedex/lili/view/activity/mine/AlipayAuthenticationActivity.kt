package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter
import javax.inject.Inject

/** The Alipay certification screen: what its injector sets; the screen's content is not in the source. */
class AlipayAuthenticationActivity : CommonActivity() {
    @Inject
    lateinit var alipayCertifyPresenter: IAlipayCertifyPresenter
}
