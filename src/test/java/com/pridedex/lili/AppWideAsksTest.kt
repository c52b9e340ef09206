/*
 * Drives the signed-in app under Robolectric against StandInServer and checks the reactions the
 * main screen raises for every screen. These cover pay offers on a short balance, the
 * certification toast, the forced-update dialog's customer service and download, and IM arrivals
 * that become notifications, message-tab rows or badges. Each test signs in numbers through
 * AppLauncher.signIn, sets server state through StandInServer or CheckEndpoints, and starts
 * screens with AppLauncher or a Robolectric controller. It then pumps the main looper with waitFor
 * until the awaited view, toast, dialog or notification appears, and asserts on it. The server is
 * shared by the whole class, so tests that change its version or download URL set them back in
 * finally blocks.
 */
package com.pridedex.lili

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.IPayPopup
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.receiver.NotificationBroadcastReceiver
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.home.PersonalNewDetailActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.common.MessageNewFragment
import com.pridedex.lili.view.fragment.moment.AllMomentFragment
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.CheckEndpoints
import standin.server.StandInServer
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * What the main screen hears for every screen: a short balance, a missing real-person check, the customer service;
 * and IM arrivals: notifications, the message tab.
 */
@RunWith(RobolectricTestRunner::class)
class AppWideAsksTest {
    /**
     * The server is started once before the first test and stopped after the last, so anything set
     * on it (profiles, latest version, download URL) carries into the tests that follow unless it
     * is put back.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * Lives in the companion, so it is not reset by the fresh instance JUnit makes for each
         * test; every newClient call in the class takes a new number (13800171700, then
         * 13800171701, and so on) and so signs up a client the server has not seen.
         */
        private var nextPhone = 13800171700L
    }

    /**
     * Runs before each test: clearing the SPStaticUtils preferences drops whatever the previous
     * test's sign-in left behind.
     */
    @Before
    fun signOut() = SPStaticUtils.clear()

    /** A new client with that profile on the server (sex 1 male, 2 female), signed in. */
    private fun newClient(sex: Int = 0, realPeople: Boolean = false): String {
        // The post-increment hands out the current number and moves the counter on for the next
        // call.
        val phone = (nextPhone++).toString()
        AppLauncher.signIn(phone)
        // The first sign-in creates the client on the server; its id is needed before the profile
        // can be set.
        val id = ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
        // With the default sex of 0 the server profile is left as it is and only the two sign-ins
        // happen.
        if (sex != 0) CheckEndpoints.setProfile(id, sex, realPeople)
        // Signs in a second time after setProfile, so the session the app keeps starts after the
        // profile change.
        AppLauncher.signIn(phone)
        return id
    }

    /**
     * Tries at most 100 rounds, moving the main looper's clock 20 ms and sleeping 30 ms of real
     * time in each, which comes to at least 3 s of waiting. A timeout returns quietly, so the
     * caller's following assertion is what reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
    }

    /** The pay popups and first-recharge offers over a screen (a loading popup may stand beside them). */
    private fun offers(content: ViewGroup) = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<IPayPopup>()

    @Test
    fun aShortBalanceShowsOneOfferOverTheScreenOnTopWithTheServersMessage() {
        // A male client who has passed the real-person check, so the profile's video call leads to
        // the balance check and not to certification.
        newClient(sex = 1, realPeople = true)
        // Frames only as the clock moves (the chat's quick replies scroll on without end); waitFor moves it.
        ShadowChoreographer.setPaused(true)
        val main = AppLauncher.start() as MainActivity
        // routeToPath starts the profile of client 300001 from the main screen, so the intent
        // lands in main's started-activity queue.
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, "ui/personal/detail", mapOf("targetId" to "300001"))
        // Robolectric does not start the routed activity by itself; it is built from the queued
        // intent.
        val profile = AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as PersonalNewDetailActivity
        // cl_container becomes visible only once the profile has loaded, so the call button tapped
        // next is live.
        waitFor { profile.findViewById<View>(R.id.cl_container).visibility == View.VISIBLE }
        profile.findViewById<View>(R.id.ll_video).performClick()
        val overProfile = profile.findViewById<ViewGroup>(android.R.id.content)
        // The offer is added to the content view on the main thread after the server answers, so
        // the looper has to be pumped until it appears.
        waitFor { offers(overProfile).isNotEmpty() }
        // The balance (0) holds the call back; the tiers hold a first-recharge one, so that offer shows.
        assertEquals(listOf("BigPackageDialog"), offers(overProfile).map { it.javaClass.simpleName })
        // The message that travels with the offer is also shown as a toast.
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast())

        // The chat hears the same ask (to close its input panel) and shows no second popup.
        ComponentUtils.graph().get(IImSupport::class.java).startConversation(main, "300001")
        val chat = AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as ConversationActivity
        // Posts the pay event on the key_show_pay_popup bus directly, with the same "videoCall"
        // kind and message, so the chat receives it without a second server call.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).post(PayEventEntity("videoCall", "余额不足，请先充值"))
        val overChat = chat.findViewById<ViewGroup>(android.R.id.content)
        waitFor { offers(overChat).isNotEmpty() }
        // After the first offer appears, 10 rounds of 50 ms give a duplicate popup time to be
        // added before the count is taken.
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(1, offers(overChat).size)
    }

    @Test
    fun anUncertifiedWomanPublishingIsToldToCertifyAndSentToCertification() {
        // A female client whose real-person flag stays false, the case that publishing has to
        // stop.
        newClient(sex = 2)
        val main = AppLauncher.start() as MainActivity
        // Tab 1 of ll_tabs is the tab that holds AllMomentFragment, the plaza whose publish button
        // is tapped.
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = main.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        // Cleared just before the tap, so the route log checked below can only come from
        // publishing.
        ShadowLog.clear()
        plaza.binding.btnPublish.performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        // Exactly one toast: the certification prompt, with no other message shown alongside it.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("请进行真人认证", ShadowToast.getTextOfLatestToast())
        // The certification screen's route leads nowhere yet (its content is not in the app).
        assertTrue(ShadowLog.getLogsForTag("RouterManager").any { it.msg == "no screen for route ui/info/certify" })
    }

    @Test
    fun aMessageArrivingInTheBackgroundIsNotifiedAndATapOpensTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The first client signed up is the sender; the second newClient leaves the app signed in
        // as the receiver.
        val partner = newClient()
        newClient()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A controller and not AppLauncher.start, so the test can later drive the activity through
        // pause and stop.
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("在吗"))
        // 20 rounds of 50 ms give the arrival time to reach any notifier before the count is
        // checked.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        assertEquals(0, shadowOf(manager).size()) // in the foreground, no notification

        // Pausing and stopping the only activity puts the app in the background, where the next
        // arrival has to be notified.
        main.pause().stop()
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("你好"))
        waitFor { shadowOf(manager).size() > 0 }
        // single() also asserts that exactly one notification was posted for the arrival.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), notification.extras.getString("android.title"))
        // The text ends with the full-width colon and the message body; what comes before it is
        // not checked.
        assertTrue(notification.extras.getCharSequence("android.text").toString().endsWith("：你好"))

        // Clears the queue first, so the next started activity can only be the one the tap opens.
        shadowOf(app).clearNextStartedActivities()
        // The saved intent of the notification's content PendingIntent is handed to the receiver,
        // as the system would do on a tap.
        NotificationBroadcastReceiver().onReceive(app, shadowOf(notification.contentIntent).savedIntent)
        // The receiver starts the chat through the application context, so the intent is read from
        // the app's queue and not the activity's.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals(partner, opened.getStringExtra("targetId"))
    }

    /** Signs the number in; answers its client id. */
    private fun signIn(phone: String): String {
        // Only signs in; unlike newClient it sets no profile, so fixed numbers are reused as they
        // are.
        AppLauncher.signIn(phone)
        return ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
    }

    @Test
    fun theForcedUpdatesCustomerServiceOpensTheServiceConversation() {
        signIn("13700290001")
        // A latest version above the app's own, marked forced, makes the home tab show the update
        // dialog.
        StandInServer.setLatestVersion("9.0.0", true)
        try {
            val main = AppLauncher.start() as MainActivity
            // The customer-service id arrives from the server; waiting for it keeps the dialog's
            // service button from opening a chat with no target.
            waitFor { ClickGuard2.getServiceId() != null }
            main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(0).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Clears the starts made while the main screen set up, so nextStartedActivity is the
            // one the service tap opens.
            shadowOf(main).clearNextStartedActivities()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_customer_service).performClick()
            ShadowLooper.idleMainLooper()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
            // The chat opens on the same id the app holds as its service id.
            assertEquals(ClickGuard2.getServiceId(), opened.getStringExtra("targetId"))
        } finally {
            // Sets the server back to a version that is neither newer nor forced, so later tests
            // see no update dialog.
            StandInServer.setLatestVersion("1.0.0", false)
        }
    }

    /** Signs in phone, starts the app, and taps the update button of the forced update's dialog the home tab shows. */
    private fun startUpdating(phone: String): Pair<MainActivity, android.app.Dialog> {
        // Only signs in the number; the forced version and download URL must already be set on the
        // server by the caller.
        signIn(phone)
        val main = AppLauncher.start() as MainActivity
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(0).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The tap starts the download of whatever URL the server currently gives for the package.
        dialog.findViewById<View>(R.id.tv_update).performClick()
        return main to dialog
    }

    @Test
    fun anUpdateWhosePackageFailsToDownloadIsNotInstalledNorFetchedInTheClear() {
        // A package host that speaks no TLS: it notes whether a request came in the clear, and hangs up.
        val host = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val inTheClear = AtomicBoolean()
        // Each connection is read for its first 4 bytes: a plain HTTP request starts with "GET ",
        // whereas a TLS handshake does not. The socket is then closed. When host.close() makes
        // accept throw, runCatching ends the loop and the thread.
        thread(isDaemon = true) {
            runCatching { while (true) host.accept().use { if (String(it.getInputStream().readNBytes(4)) == "GET ") inTheClear.set(true) } }
        }
        StandInServer.setLatestVersion("9.0.0", true)
        try {
            // Tries two failures in turn: a package path the server does not serve, and an https
            // URL aimed at the socket above.
            for (url in listOf(StandInServer.baseUrl() + "app/missing.apk", "https://${host.inetAddress.hostAddress}:${host.localPort}/app/yunian.apk")) {
                StandInServer.setDownloadUrl(url)
                // The same number serves both rounds; each round signs in again and starts a new
                // main screen.
                val (_, dialog) = startUpdating("13700290007") // each a new start, with no tap held back
                // The wait ends on either outcome, so the assertion that follows tells them apart.
                waitFor { dialog.findViewById<View>(R.id.ll_down).visibility == View.VISIBLE || !dialog.isShowing }
                // The dialog stays and offers the download in the browser.
                assertTrue(url, dialog.isShowing && dialog.findViewById<View>(R.id.ll_down).visibility == View.VISIBLE)
                dialog.dismiss()
            }
            // Passes only if neither failed download made the app retry the package over plain
            // HTTP.
            assertFalse(inTheClear.get())
        } finally {
            host.close()
            StandInServer.setLatestVersion("1.0.0", false)
            // Clears the download URL so later tests do not try to fetch the failing package.
            StandInServer.setDownloadUrl("")
        }
    }

    @Test
    fun anUpdatesPackageIsDownloadedAndHandedToTheInstaller() {
        StandInServer.setLatestVersion("9.0.0", true)
        // A package path on StandInServer itself, which the download is expected to fetch and pass
        // on.
        StandInServer.setDownloadUrl(StandInServer.baseUrl() + "app/yunian.apk")
        try {
            val (main, dialog) = startUpdating("13700290008")
            // The update dialog closes once the package has been downloaded and handed on.
            waitFor { !dialog.isShowing }
            // Drains the main screen's started intents in order. If none is an ACTION_VIEW,
            // first() throws, and the test fails.
            val install = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            // The installer is reached through the standard APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.type)
            // The package is shared through the app's FileProvider authority and not as a file
            // path.
            assertEquals("com.pridedex.lili.fileprovider", install.data!!.authority)
        } finally {
            StandInServer.setLatestVersion("1.0.0", false)
            StandInServer.setDownloadUrl("")
        }
    }

    @Test
    fun afterComingBackTheNextNotificationOfASenderCarriesNoCountFromBefore() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Signs the sender in only to learn its id; the next sign-in makes the receiver the
        // current user.
        val partner = signIn("13700290002")
        signIn("13700290003")
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Each app object of the earlier tests left its notifier on the bus: each posts the arrival too.
        fun texts() = shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.text").toString() }
        main.pause().stop()
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("在吗"))
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("在吗"))
        // Two arrivals from one sender before any is seen should yield a notification whose text
        // starts with the "[2条]" count prefix.
        waitFor { texts().any { it.startsWith("[2条]") } }
        assertTrue(texts().any { it.startsWith("[2条]") })
        repeat(30) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(30) } // the other notifiers end theirs

        // Bringing the activity back to the foreground has to clear the posted notifications,
        // which the zero count checks.
        main.restart().resume()
        assertEquals(0, shadowOf(manager).size())
        main.pause().stop()
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("你好"))
        waitFor { texts().isNotEmpty() }
        // Every notifier's text must carry the new message with no bracketed count left over from
        // before the return.
        assertTrue(texts().isNotEmpty() && texts().all { it.endsWith("：你好") && !it.startsWith("[") })
    }

    @Test
    fun aMessageArrivingOnTheMessageTabJoinsItsListAndBadgeAtOnce() {
        val partner = signIn("13700290005")
        signIn("13700290006")
        val main = AppLauncher.start() as MainActivity
        // Finds the message tab by its isMsgTab flag rather than a fixed position; the same index
        // is used for the tab view and its badge.
        val index = main.menuList.indexOfFirst { it.isMsgTab }
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(index).performClick()
        val messages = main.supportFragmentManager.fragments.first { it is MessageNewFragment }.requireView()
        // 500 ms of looper time lets the message list load before the arrival, so the row is added
        // to a list that is already shown.
        repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, partner, TextMessage.obtain("在吗"))
        // The list row's title is the sender id followed by its unread count, here one.
        waitFor { AppLauncher.texts(messages).contains("$partner (1)") }
        assertTrue(AppLauncher.texts(messages).containsAll(listOf("$partner (1)", "在吗")))
        // The badge sits inside the message tab's own view in ll_tabs.
        val badge = main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(index).findViewById<TextView>(R.id.tv_unread)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())
    }
}
