package com.pridedex.lili

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.jalnedor.base.mvp.BaseApplication
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.lili.di.AppGraph
import com.pridedex.lili.support.AppVisibility
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import java.text.SimpleDateFormat
import java.util.Date

/** The app's Application: the base module's context and activity stack, then the app's own init. */
class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // The first start's day: the first-day login events (MobclickAgentUtils) are sent on it alone.
        if (SPStaticUtils.getString("event_App_activation").isEmpty()) {
            SPStaticUtils.put("event_App_activation", "激活")
            SPStaticUtils.put("current_time_first_installation", SimpleDateFormat("yyyyMMdd").format(Date()))
        }
        AppVisibility.register(this)
        val graph = AppGraph(this)
        ComponentUtils.install(graph)
        // The local copy of the server's settings (read by the login screen, among others).
        graph.get(IAppConfigSupport::class.java).getSettingFromRemote(null)
        // The notification channels, and the unread-message and media notices it posts from the bus.
        graph.get(INotificationSupport::class.java)
        // The IM kit with the app's message types and providers; a signed-in client connects at once.
        graph.get(IImSupport::class.java).connect()
        // The lists' pull-to-refresh header and load-more footer: with none, a refresh (autoRefresh too) closes
        // without loading, and a load-more never leaves its loading state.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> object : SimpleComponent(context, null, 0), RefreshHeader {} }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> object : SimpleComponent(context, null, 0), RefreshFooter {} }
    }
}
