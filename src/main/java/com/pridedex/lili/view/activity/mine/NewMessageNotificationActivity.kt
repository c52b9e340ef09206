/*
 * Declares five injected lateinit collaborators: check, routing, the new-message settings
 * presenter, login and notification. It has no methods, so the screen runs on CommonActivity's
 * behaviour alone. Reading a field before injection throws.
 */
package com.pridedex.lili.view.activity.mine

import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import javax.inject.Inject

/** The new-message notification settings screen: what its injector sets; it has no layout of its own. */
class NewMessageNotificationActivity : CommonActivity() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var settingNewMessagePresenter: ISettingNewMessagePresenter

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var notificationService: INotificationSupport
}
