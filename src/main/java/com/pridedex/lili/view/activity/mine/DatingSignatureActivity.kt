package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IAutographPresenter
import javax.inject.Inject

/** The dating signature screen: what its injector sets; it has no layout of its own. */
class DatingSignatureActivity : CommonActivity() {
    @Inject
    lateinit var autographPresenter: IAutographPresenter
}
