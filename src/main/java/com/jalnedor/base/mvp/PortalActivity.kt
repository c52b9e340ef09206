package com.jalnedor.base.mvp

import android.view.MenuItem
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.pridedex.interfaces.entities.PortalMenuItem

/** A base activity whose screen hosts tab pages: the title, unread counts, menu and network-notice hooks. */
abstract class PortalActivity : CommonActivity() {
    abstract fun showTitle(name: String)

    abstract fun showUnreadMsgCount(fragment: BaseTabFragment, num: Int)

    abstract fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem)

    abstract fun isShowNetWorkAppMsg(isShow: Boolean)

    abstract fun createPortalMenu()
}
