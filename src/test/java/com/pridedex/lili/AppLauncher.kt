package com.pridedex.lili

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.jalnedor.base.api.ApiClient
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.ClickGuard2
import com.pridedex.interfaces.support.ILoginSupport
import standin.server.StandInServer

/** Starts the app as Android would: the manifest's launcher, then each screen it hands on to. */
object AppLauncher {
    /** Starts the server stand-in on a free port of 127.0.0.1 and points the app's base-URL setting at it. */
    fun startServer() {
        StandInServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, StandInServer.baseUrl())
    }

    fun stopServer() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        StandInServer.stop()
    }

    /** Signs a number in through the server, as the login screen does: a code is sent, read and checked. */
    fun signIn(phone: String) {
        // A test is a new process, with no "last tap" and no request lock held yet; Robolectric's clock starts over each test.
        listOf("lastClick", "lastDoubleClick", "lastRepeatClick").forEach {
            ClickGuard2::class.java.getDeclaredField(it).apply { isAccessible = true }.setLong(null, 0)
        }
        ClickGuard::class.java.getDeclaredField("lastGuard").apply { isAccessible = true }.setLong(null, 0)
        (ClickGuard::class.java.getDeclaredField("locks").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        val api = ComponentUtils.graph().get(WebApi::class.java)
        api.requestSmsCode(mapOf("phone" to phone)).blockingFirst()
        val login = api.loginBySms(mapOf("phone" to phone, "code" to StandInServer.smsCodeFor(phone))).blockingFirst().data!!
        ComponentUtils.graph().get(ILoginSupport::class.java).login(login.client, login.token)
    }

    fun start(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity = startActivity(launch)
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = startActivity(next)
        }
        return activity
    }

    fun startActivity(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The texts of the shown text views, in screen order; onScreen leaves out those on pages beside the screen. */
    fun texts(view: View, onScreen: Boolean = false): List<String> = when {
        view.visibility != View.VISIBLE || (onScreen && !view.getGlobalVisibleRect(android.graphics.Rect())) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), onScreen) }
        else -> emptyList()
    }

    /** Runs the main looper until the condition holds (answers from the server come on other threads). */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
