package com.pridedex.lili.di

import android.app.Application
import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.mvp.ObjectGraph
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.presenter.IMessageNewPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.IInsideAppMessageSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.lili.presenter.LoginPhonePresenter
import com.pridedex.lili.presenter.ConverFragmentPresenter
import com.pridedex.lili.presenter.ConversationPresenter
import com.pridedex.lili.presenter.MessageNewPresenter
import com.pridedex.lili.support.ConversationDbSupportImpl
import com.pridedex.lili.support.ImSupportImpl
import com.pridedex.lili.support.InsideAppMessageSupportImpl
import com.pridedex.lili.router.RouterManagerImpl
import com.pridedex.lili.support.AppConfigSupportImpl
import com.pridedex.lili.support.LoginSupportImpl
import com.pridedex.lili.support.UpdateAppSupportImpl

/**
 * The app's object graph, built once by the Application: one instance of each service, support
 * and presenter, made on first use. Each instance made here is injected (ComponentUtils.inject)
 * before it is handed out. The bindings are all listed in init.
 */
class AppGraph(private val app: Application) : ObjectGraph {
    private val factories = HashMap<Class<*>, () -> Any>()
    private val instances = HashMap<Class<*>, Any>()
    private val making = HashSet<Class<*>>()

    init {
        bind(WebApi::class.java) { ApiClient.create(WebApi::class.java) }
        bind(IRouterManager::class.java) { RouterManagerImpl(app) }
        bind(ILoginSupport::class.java) { LoginSupportImpl() }
        bind(IAppConfigSupport::class.java) { AppConfigSupportImpl() }
        bind(IUpdateAppSupport::class.java) { UpdateAppSupportImpl(app) }
        bind(ILoginPhonePresenter::class.java) { LoginPhonePresenter() }
        bind(IImSupport::class.java) { ImSupportImpl(app) }
        bind(IMessageNewPresenter::class.java) { MessageNewPresenter() }
        bind(IConverFragmentPresenter::class.java) { ConverFragmentPresenter() }
        bind(IConversationPresenter::class.java) { ConversationPresenter() }
        bind(IConversationDbSupport::class.java) { ConversationDbSupportImpl() }
        bind(IInsideAppMessageSupport::class.java) { InsideAppMessageSupportImpl() }
    }

    private fun <T : Any> bind(type: Class<T>, factory: () -> T) {
        factories[type] = factory
    }

    @Synchronized
    override fun <T> get(type: Class<T>): T {
        instances[type]?.let { return type.cast(it) }
        val factory = factories[type] ?: throw IllegalStateException("the app graph binds nothing to ${type.name}")
        check(making.add(type)) { "${type.name} depends on itself" }
        try {
            val instance = factory()
            ComponentUtils.inject(instance, app)
            instances[type] = instance
            return type.cast(instance)
        } finally {
            making.remove(type)
        }
    }
}
