/*
 * Checks the Dagger MembersInjector classes of the listed screens by reflection, and checks that
 * routed screens start with their @Inject fields filled. The first test builds each injector from
 * proxies it creates, so it needs neither the component graph nor a sign-in. The second test signs
 * in, starts the main activity, routes through IRouterManager and starts each recorded intent.
 */
package com.pridedex.lili.view.activity.mine

import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.AppLauncher
import dagger.MembersInjector
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import javax.inject.Inject
import javax.inject.Provider

/** The injector-only screens: each injector fills its screen's fields, and the routed screens open injected. */
@RunWith(RobolectricTestRunner::class)
class InjectedScreensTest {
    companion object {
        /**
         * Class-name prefixes that both tests put in front of the short names below.
         */
        private const val MINE = "com.pridedex.lili.view.activity.mine."
        private const val TARGET = "com.pridedex.lili.target.view."

        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun signOut() = SPStaticUtils.clear()

    @Test
    fun eachInjectorSetsEveryFieldItProvides() {
        // Each short name gives a screen and its injector. For example, Withdraw gives the mine
        // package's WithdrawActivity and WithdrawActivityMembersInjector.
        val mine = ("AccountSecurity AlipayAuthentication ChargeSetting CommonPhrases CommonSettings DatingSignature Exchange " +
            "ExpendDetail IDcardAuthentication IncomeInfoDetail IncomeInfoDetailSettled MyIncome NewMessageNotification " +
            "PrivacySet RevenueDetails SetWechat ShortVideo TargetMoment Withdraw").split(" ")
            .map { "$MINE${it}Activity" to "$MINE${it}ActivityMembersInjector" }
        // The target activities' injectors end in MembersInjector and the fragments' in Injector.
        // For example, fragment.UserBaseInfoFragment gives a class ending
        // UserBaseInfoFragmentInjector.
        val target = listOf("activity.ActivityTcMatchmaker" to "MembersInjector", "activity.UserNewDetailActivity" to "MembersInjector",
            "fragment.UserBaseInfoFragment" to "Injector", "fragment.UserDynamicFragment" to "Injector")
            .map { (name, suffix) -> "$TARGET$name" to "$TARGET$name$suffix" }
        for ((screen, injectorName) in mine + target) {
            // single() fails the test if an injector has more than one public constructor.
            val constructor = Class.forName(injectorName).constructors.single()
            // Each constructor parameter is a Provider<T>. The test reads T and makes a dynamic
            // proxy of it whose methods all answer null. That is enough for the identity check,
            // but it needs T to be an interface.
            val given = constructor.genericParameterTypes.map { type ->
                val service = (type as ParameterizedType).actualTypeArguments.single() as Class<*>
                Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, _, _ -> null }
            }
            // The screen is only constructed, never started, so just the injector fills its
            // fields; this needs a public no-argument constructor.
            val instance = Class.forName(screen).getDeclaredConstructor().newInstance()
            @Suppress("UNCHECKED_CAST")
            (constructor.newInstance(*given.map { Provider { it } }.toTypedArray()) as MembersInjector<Any>).injectMembers(instance)
            // Only fields declared on the screen class itself are read, not those of its
            // superclasses.
            val set = instance.javaClass.declaredFields.map { it.isAccessible = true; it.get(instance) }
            // Every proxy handed in must sit, by identity, in some field of the screen; the
            // screen's name becomes the failure message.
            given.forEach { value -> assertTrue(screen, set.any { it === value }) }
        }
    }

    @Test
    fun routedScreensOpenWithTheirServices() {
        AppLauncher.signIn("13800000401")
        val main = AppLauncher.start()
        val router = ComponentUtils.graph().get(IRouterManager::class.java)
        val routes = listOf(
            "ui/list/common_phrases" to CommonPhrasesActivity::class.java, "ui/income/list" to MyIncomeActivity::class.java,
            "/ui/common/setting" to CommonSettingsActivity::class.java, "ui/short_video" to ShortVideoActivity::class.java,
            "ui/idcard/certify" to IDcardAuthenticationActivity::class.java, "ui/mine/target_plaza" to TargetMomentActivity::class.java
        )
        for ((path, type) in routes) {
            router.routeToPath(main, path, mapOf("targetId" to "100001"))
            // The started screen must be exactly the expected class. Every @Inject field declared
            // on that class must be non-null once it has been started.
            val screen = AppLauncher.startActivity(shadowOf(main).nextStartedActivity)
            assertEquals(type, screen.javaClass)
            type.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                it.isAccessible = true
                assertNotNull("$path ${it.name}", it.get(screen))
            }
        }
        // For these two routes the test checks only the class the intent names; the screens are
        // never started.
        for ((path, name) in listOf("/Common/TcMatchmaker" to "activity.ActivityTcMatchmaker", "/Common/UserNewDetail" to "activity.UserNewDetailActivity")) {
            router.routeToPath(main, path)
            assertEquals(TARGET + name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
