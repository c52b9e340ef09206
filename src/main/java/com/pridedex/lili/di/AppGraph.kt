/*
 * Maps each interface or class type to a factory lambda and hands out one lazily made instance per
 * type. The init block fills factories. get first looks in instances; otherwise it runs the
 * factory, injects the result with the Application and caches it. Factories may themselves call
 * get, as the ILoginCodePresenter entry does, and making holds the types being built right now, so
 * a factory that reaches its own type again fails instead of recursing. binds only tests whether a
 * factory is registered and never builds anything.
 */
package com.pridedex.lili.di

import android.app.Application
import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.mvp.ObjectGraph
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.presenter.IGiftPresenter
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.presenter.IMessageNewPresenter
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IInsideAppMessageSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.lili.presenter.ChargePresenter
import com.pridedex.lili.presenter.GiftPresenter
import com.pridedex.lili.presenter.LoginPhonePresenter
import com.pridedex.lili.presenter.TipPresenter
import com.pridedex.lili.presenter.MinePresenter
import com.pridedex.lili.presenter.PayPresenter
import com.pridedex.lili.presenter.HomePresenter
import com.pridedex.lili.presenter.WebviewPresenter
import com.pridedex.lili.presenter.ConverFragmentPresenter
import com.pridedex.lili.presenter.ConversationPresenter
import com.pridedex.lili.presenter.MessageNewPresenter
import com.pridedex.lili.support.ConversationDbSupportImpl
import com.pridedex.lili.support.ImSupportImpl
import com.pridedex.lili.support.InsideAppMessageSupportImpl
import com.pridedex.lili.router.RouterManagerImpl
import com.pridedex.lili.support.AlipaySupportImpl
import com.pridedex.lili.support.AppConfigSupportImpl
import com.pridedex.lili.support.PopSupportImpl
import com.pridedex.lili.support.RechargeSupportImpl
import com.pridedex.lili.support.WxSupportImpl
import com.pridedex.lili.support.LoginSupportImpl
import com.pridedex.lili.support.OssSupportImpl
import com.pridedex.lili.support.UpdateAppSupportImpl
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IBusyPresenter
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter
import com.pridedex.interfaces.presenter.IIncomeInfoPresenter
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.presenter.IExpendDetailPresenter
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.support.IReportSupport
import com.pridedex.lili.manager.ConfigManager
import com.pridedex.lili.presenter.BusyPresenter
import com.pridedex.lili.presenter.IdCardCertifyPresenter
import com.pridedex.lili.presenter.IncomeInfoPresenter
import com.pridedex.lili.presenter.SettingPresenter
import com.pridedex.lili.presenter.ShortVideoPresenter
import com.pridedex.lili.presenter.ExpendDetailPresenter
import com.pridedex.lili.support.CheckSupportImpl
import com.pridedex.lili.support.NotificationSupportImpl
import com.pridedex.lili.support.ReportSupportImpl
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.lili.presenter.LikePresenter
import com.pridedex.interfaces.presenter.IPersonalDetailPresenter
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.lili.presenter.PersonalDetailPresenter
import com.pridedex.lili.support.DynamicActionSupportImpl
import com.pridedex.lili.utils.MobclickAgentUtils

/**
 * The app's object graph, built once by the Application: one instance of each service, support
 * and presenter, made on first use. Each instance made here is injected (ComponentUtils.inject)
 * before it is handed out. The bindings are all listed in init.
 */
class AppGraph(private val app: Application) : ObjectGraph {
    /**
     * Keyed by the exact Class passed to bind. Lookups do not walk supertypes, so asking for an
     * implementation class such as LoginPhonePresenter finds nothing: binds returns false and get
     * throws.
     */
    private val factories = HashMap<Class<*>, () -> Any>()
    /**
     * Filled only after both the factory and ComponentUtils.inject return, so a type whose build
     * threw has no entry and is built again on the next get.
     */
    private val instances = HashMap<Class<*>, Any>()
    /**
     * Types whose factory is running in the current chain of get calls; get adds a type before
     * calling its factory.
     */
    private val making = HashSet<Class<*>>()

    /**
     * Registration only: no factory runs here, so constructing AppGraph creates none of these
     * objects, and each one is built on its first get.
     */
    init {
        bind(WebApi::class.java) { ApiClient.create(WebApi::class.java) }
        bind(IRouterManager::class.java) { RouterManagerImpl(app) }
        bind(ILoginSupport::class.java) { LoginSupportImpl() }
        bind(IAppConfigSupport::class.java) { AppConfigSupportImpl() }
        bind(IUpdateAppSupport::class.java) { UpdateAppSupportImpl(app) }
        bind(ILoginPhonePresenter::class.java) { LoginPhonePresenter() }
        // Reuses the ILoginPhonePresenter instance rather than making a second one, so both keys
        // share one LoginPhonePresenter; this bind only type-checks because that class is an
        // ILoginCodePresenter. The first get of ILoginCodePresenter builds and injects the object
        // under ILoginPhonePresenter, then passes the same object to ComponentUtils.inject again
        // before caching it under this key.
        bind(ILoginCodePresenter::class.java) { get(ILoginPhonePresenter::class.java) as LoginPhonePresenter }
        bind(ITipPresenter::class.java) { TipPresenter() }
        bind(IMinePresenter::class.java) { MinePresenter() }
        bind(IOssSupport::class.java) { OssSupportImpl() }
        bind(ICheckSupport::class.java) { CheckSupportImpl(app) }
        bind(INotificationSupport::class.java) { NotificationSupportImpl(app) }
        bind(IReportSupport::class.java) { ReportSupportImpl() }
        bind(IBusyPresenter::class.java) { BusyPresenter() }
        bind(ISettingPresenter::class.java) { SettingPresenter() }
        bind(IIncomeInfoPresenter::class.java) { IncomeInfoPresenter() }
        bind(IShortVideoPresenter::class.java) { ShortVideoPresenter() }
        bind(IExpendDetailPresenter::class.java) { ExpendDetailPresenter() }
        bind(IIdCardCertifyPresenter::class.java) { IdCardCertifyPresenter() }
        bind(IConfigManager::class.java) { ConfigManager() }
        bind(IChargePresenter::class.java) { ChargePresenter() }
        bind(IPayPresenter::class.java) { PayPresenter() }
        bind(IRechargeSupport::class.java) { RechargeSupportImpl(app) }
        bind(IWxSupport::class.java) { WxSupportImpl(app) }
        bind(IAlipaySupport::class.java) { AlipaySupportImpl() }
        bind(IPopSupport::class.java) { PopSupportImpl() }
        bind(IHomePresenter::class.java) { HomePresenter() }
        bind(IWebviewPresenter::class.java) { WebviewPresenter() }
        bind(IImSupport::class.java) { ImSupportImpl(app) }
        bind(IMessageNewPresenter::class.java) { MessageNewPresenter() }
        bind(IConverFragmentPresenter::class.java) { ConverFragmentPresenter() }
        bind(IConversationPresenter::class.java) { ConversationPresenter() }
        bind(IConversationDbSupport::class.java) { ConversationDbSupportImpl() }
        bind(IInsideAppMessageSupport::class.java) { InsideAppMessageSupportImpl() }
        bind(ILikePresenter::class.java) { LikePresenter() }
        bind(IGiftPresenter::class.java) { GiftPresenter() }
        bind(IPersonalDetailPresenter::class.java) { PersonalDetailPresenter() }
        bind(IDynamicActionSupport::class.java) { DynamicActionSupportImpl() }
        bind(MobclickAgentUtils::class.java) { MobclickAgentUtils(app) }
    }

    /**
     * Typed so the factory must return T, which lets type.cast in get succeed; a second bind for
     * the same type replaces the earlier factory.
     */
    private fun <T : Any> bind(type: Class<T>, factory: () -> T) {
        factories[type] = factory
    }

    /**
     * True as soon as a factory is registered, whether or not get has built the instance yet; it
     * never triggers a build.
     */
    override fun binds(type: Class<*>): Boolean = factories.containsKey(type)

    /**
     * Holds the graph's monitor for the whole build, including nested get calls made by factories.
     * JVM monitors are reentrant, so the ILoginCodePresenter factory can call get on the same
     * thread without blocking.
     */
    @Synchronized
    override fun <T> get(type: Class<T>): T {
        // Cached hit: returns without touching making, so a type that is already built is never
        // rebuilt or injected again by this path.
        instances[type]?.let { return type.cast(it) }
        val factory = factories[type] ?: throw IllegalStateException("the app graph binds nothing to ${type.name}")
        // Trace for ILoginCodePresenter: making becomes {ILoginCodePresenter}, and its factory
        // calls get(ILoginPhonePresenter), so making holds both. The inner build finishes and
        // removes ILoginPhonePresenter. A factory that asked for its own type would find add
        // returning false and throw IllegalStateException.
        check(making.add(type)) { "${type.name} depends on itself" }
        try {
            val instance = factory()
            ComponentUtils.inject(instance, app)
            instances[type] = instance
            return type.cast(instance)
        } finally {
            // Runs on success and on failure alike, so a factory that threw does not make later
            // gets report a false self-dependency.
            making.remove(type)
        }
    }
}
