package com.pridedex.lili.view.fragment.home

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.google.android.material.tabs.TabLayout
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.JavaScriptMethods
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.im.GreetingCustomMessage
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.mine.GreetingRecordActivity
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.common.WebviewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.server.CheckEndpoints
import standin.server.GiftEndpoints
import standin.server.StandInServer
import java.net.URL
import java.time.Duration

/** On a phone-sized screen (Robolectric's default one leaves the list no room under the banner). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HomeFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // Review mode is switched off, so that a test that turned it on does not change the next
        // test.
        StandInServer.setAuditMode(false)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The limit is 10 s of wall-clock time. Looper time runs separately, 20 ms per turn.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Time moves on so that the frames lay out what the answers changed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // Throws an IllegalStateException that names the awaited thing once the limit passes.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Gives background threads, such as the network answers, real time to finish between
            // turns.
            Thread.sleep(10)
        }
    }

    /**
     * Fails unless exactly one HomeFragment is attached.
     */
    private fun MainActivity.home(): HomeFragment =
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * ViewPager2's fragment adapter tags each page fragment "f" followed by its item id, which by
     * default is its position. "f0" is the first page.
     */
    private fun HomeFragment.list(): RecyclerView =
        childFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")!!.requireView()
            .findViewById(R.id.recycler_view)

    /** The row of the named user once the list has it, scrolling the list row by row to it. */
    private fun RecyclerView.row(name: String): View {
        var row: View? = null
        var next = 0
        waitUntil("$name in the list") {
            // Only rows that are currently laid out are searched, so a user further down is found
            // only after scrolling.
            row = (0 until childCount).map { getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_name).text == name }
            val count = adapter?.itemCount ?: 0
            // Scrolls to a different position on each turn, cycling. With 12 items, the turns go
            // to 0, 1, …, 11 and then 0 again. No scrolling happens while the adapter is empty,
            // which also avoids a modulo by zero.
            if (row == null && count > 0) scrollToPosition(next++ % count)
            row != null
        }
        // Non-null here, because waitUntil only returns once a row is found.
        return row!!
    }

    private fun View.greetLabel() = findViewById<TextView>(R.id.tv_llgreet).text.toString()

    @Test
    fun homeTabListsTheServersUsersAndAGreetingTurnsTheButtonToChat() {
        AppLauncher.signIn("13800138050")
        val list = (AppLauncher.start() as MainActivity).home().list()
        val row = list.row("晴天")
        assertEquals("24岁｜杭州｜165cm｜设计师", row.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals("喜欢旅行和摄影", row.findViewById<TextView>(R.id.tv_signature).text.toString())
        assertEquals("搭讪", row.greetLabel())

        row.findViewById<View>(R.id.round_greet).performClick()
        // The row is looked up again, because after the change its view may be rebound or
        // replaced.
        waitUntil("the chat label") { list.row("晴天").greetLabel() == "私聊" }
    }

    /** A new client who took the nickname the server gives: one more user of the home list. */
    private fun newUser(phone: String) {
        val api = ComponentUtils.graph().get(WebApi::class.java)
        // Goes through the SMS sign-in with the code the server reports for the phone, then
        // submits a nickname so the user appears on the home list.
        api.requestSmsCode(mapOf("phone" to phone)).blockingFirst()
        val token = api.loginBySms(mapOf("phone" to phone, "code" to StandInServer.smsCodeFor(phone))).blockingFirst().data!!.token
        api.submitNickname(token).blockingFirst()
    }

    @Test
    fun homeListPagesThroughAllTheServersUsersAndRefreshesAfter() {
        // Adds 16 users, with numbers from 13900000000 to 13900000015.
        for (i in 0 until 16) newUser("1390000%04d".format(i))
        AppLauncher.signIn("13800138059")
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        val api = ComponentUtils.graph().get(WebApi::class.java)
        // Requests pages 1, 2, … until a page comes back empty, and joins their ids in order as
        // the expected full list.
        val all = generateSequence(1) { it + 1 }.map { api.getRecommendList(login.getToken(), 1, it).blockingFirst().data!! }
            .takeWhile { it.isNotEmpty() }.flatten().map { it.id }.toList()
        // The first page holds 10 rows, so more than 20 users means at least three pages to walk
        // through.
        assertTrue(all.size > 20)
        val list = (AppLauncher.start() as MainActivity).home().list()
        // Climbs from the list through its parents to the first SmartRefreshLayout.
        val refresh = generateSequence(list.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        val users = ComponentUtils.graph().get(IAppConfigSupport::class.java)
        // Asks for more once the list is idle after each page, as at its end, until the server has no further page;
        // answers the list as the profile's "next user" walks it.
        fun pageToTheEnd(): List<String> {
            var asked = -1
            var askedAt = 0L
            waitUntil("the list's end") {
                val shown = list.adapter!!.itemCount
                // A new load is not asked for while a load or refresh runs. It is also not asked
                // for again within a second when the item count has not grown since the last
                // request. For example, if 20 items were asked at t, the test waits until t + 1 s
                // while 20 still show.
                if (refresh.state != RefreshState.None || (shown == asked && SystemClock.uptimeMillis() - askedAt < 1000)) return@waitUntil false
                asked = shown
                askedAt = SystemClock.uptimeMillis()
                // The wait ends once autoLoadMore declines to start a load, which marks the list's
                // end.
                !refresh.autoLoadMore()
            }
            // Follows the "next user" chain from the empty id, stopping after at most 100 users,
            // so the result can be compared with the server's full list.
            return generateSequence(users.getTargetRecommendNextOne("")) { users.getTargetRecommendNextOne(it.id) }.take(100).map { it.id }.toList()
        }
        // Paging starts from a first page of 10 rows.
        waitUntil("the first page") { list.adapter!!.itemCount == 10 }
        assertEquals(all, pageToTheEnd())

        // Pulled to refresh: the first page again, and paging on to the user who came since.
        newUser("13900009999")
        refresh.autoRefresh()
        waitUntil("the refresh") { refresh.state == RefreshState.None && list.adapter!!.itemCount == 10 }
        // After the refresh, paging again reaches every earlier user plus the one added since.
        assertEquals(all.size + 1, pageToTheEnd().size)
    }

    @Test
    fun reselectingAHomeTabRefreshesItsList() {
        AppLauncher.signIn("13800138051")
        val home = (AppLauncher.start() as MainActivity).home()
        assertEquals("搭讪", home.list().row("小雨").greetLabel())
        // Greeted elsewhere: the shown list only learns of it when it reloads.
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // The greeting is sent through the API and not through the row, so the list shown does not
        // hear of it.
        ComponentUtils.graph().get(WebApi::class.java).strangerHi(login.getToken(), mapOf("targetId" to "300002")).blockingFirst()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("搭讪", home.list().row("小雨").greetLabel())

        // Selecting tab 0, which is already selected, is a reselect, and this should reload that
        // tab's list.
        home.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        waitUntil("the refreshed row") { home.list().row("小雨").greetLabel() == "私聊" }
    }

    /** The number signed in as a client of that sex (1 man, 2 woman) on the server; answers its id. */
    private fun signIn(phone: String, sex: Int): String {
        // The first sign-in gives the user id needed to set the profile. The second reloads the
        // client with the sex just set.
        AppLauncher.signIn(phone)
        CheckEndpoints.setProfile(ComponentUtils.graph().get(ILoginSupport::class.java).getUserId(), sex, true)
        AppLauncher.signIn(phone)
        return ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
    }

    @Test
    fun aRowsGreetingIsTheProfilesWaitingForTheBalanceAndCarryingHerPhrase() {
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        val payEvents = mutableListOf<PayEventEntity>()
        // Collects every pay popup request, so that the popup can be counted.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        val man = signIn("13700280001", 1)
        var main = AppLauncher.start() as MainActivity
        var list = main.home().list()
        list.row("晴天").findViewById<View>(R.id.round_greet).performClick()
        // The man has no balance yet, so his greeting shows the pay popup instead.
        waitUntil("the pay popup") { payEvents.size == 1 }
        val rows = ComponentUtils.graph().get(WebApi::class.java).getRecommendList(login.getToken(), 1, 1).blockingFirst().data!!
        // The server records no chat for that user while the greeting is still waiting on the
        // balance.
        assertFalse(rows.first { it.id == "300001" }.hasChat)
        // With 100 credited, the same tap turns the button into a chat and opens the conversation.
        GiftEndpoints.credit(man, 100)
        list.row("晴天").findViewById<View>(R.id.round_greet).performClick()
        waitUntil("the chat label") { list.row("晴天").greetLabel() == "私聊" }
        assertEquals(ConversationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        signIn("13700280002", 2)
        main = AppLauncher.start() as MainActivity
        list = main.home().list()
        list.row("阿杰").findViewById<View>(R.id.round_greet).performClick()
        // The woman has no greeting phrase set yet, so her tap opens the phrase screen instead of
        // greeting.
        waitUntil("the greeting phrase screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(GreetingRecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        ComponentUtils.graph().get(WebApi::class.java).setGreeting(login.getToken(), mapOf("greeting" to "你好，认识一下")).blockingFirst()
        // The local client takes the phrase too, so the app uses it without signing in again.
        login.login(login.getClient()!!.apply { greeting = "你好，认识一下" }, login.getToken())
        list.row("阿杰").findViewById<View>(R.id.round_greet).performClick()
        waitUntil("the chat label") { list.row("阿杰").greetLabel() == "私聊" }
        var phrases = emptyList<String?>()
        // Reads up to 10 recent messages of the conversation with 300003 and keeps the text of the
        // greeting messages.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "300003", -1, 10,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    phrases = messages.mapNotNull { (it.content as? GreetingCustomMessage)?.text }
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
        // Exactly one greeting was sent, and it carries her phrase.
        assertEquals(listOf("你好，认识一下"), phrases)
    }

    @Test
    fun rechargePillHidesWhileTheServerHasTheAppInReview() {
        AppLauncher.signIn("13800138052")
        val appConfig = ComponentUtils.graph().get(IAppConfigSupport::class.java)
        val shown = (AppLauncher.start() as MainActivity).home()
        // The settings must have arrived before the pill's visibility is checked.
        waitUntil("the settings") { appConfig.getSettingFromLocal() != null }
        assertEquals(View.VISIBLE, shown.binding.rechargePill.visibility)

        StandInServer.setAuditMode(true)
        val hidden = (AppLauncher.start() as MainActivity).home()
        // A new main activity is started after review mode is on, and the test waits until the app
        // reports it is in review mode.
        waitUntil("the review mode") { ComponentUtils.graph().get(ILoginSupport::class.java).isTCMode() }
        assertEquals(View.GONE, hidden.binding.rechargePill.visibility)
    }

    @Test
    fun bannerOpensTheWebViewWithTheLinkPrefixedAndThePageTalksToTheApp() {
        AppLauncher.signIn("13800138053")
        val activity = AppLauncher.start() as MainActivity
        @Suppress("UNCHECKED_CAST")
        val banner = activity.home().binding.banner as Banner<*, *>
        waitUntil("the banner's ads") { banner.realCount == 2 }
        // The first child of ViewPager2 is its internal RecyclerView, which holds the banner's
        // pages.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Waits until the current page's view holder is laid out, so it can be tapped.
        waitUntil("the first ad") { pages.findViewHolderForAdapterPosition(banner.currentItem) != null }
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        // The ad's link is expected with the server's base URL put in front of it.
        val url = StandInServer.baseUrl() + "h5/event"
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("url"))
        assertEquals("新人活动", intent.getStringExtra("title"))
        // Fetches the page from the server, to check that it is served with that title.
        assertTrue(URL(url).readText().contains("<title>新人活动</title>"))

        val web = AppLauncher.startActivity(intent) as WebviewActivity
        val webView = web.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // A plain-HTTP script or image is not loaded into a secure page that holds the Client bridge.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        assertEquals("新人活动", web.findViewById<TextView>(R.id.tv_center_title).text.toString())
        (shadowOf(webView).getJavascriptInterface("Client") as JavaScriptMethods).onBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
    }
}
