package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ISettingPresenter
import javax.inject.Inject

/** The privacy settings screen: what its injector sets; it has no layout of its own. */
class PrivacySetActivity : CommonActivity() {
    @Inject
    lateinit var settingPresenter: ISettingPresenter
}
