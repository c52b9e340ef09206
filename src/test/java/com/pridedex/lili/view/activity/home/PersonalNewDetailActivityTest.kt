package com.pridedex.lili.view.activity.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.texts
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.target.view.activity.IntimacyLevelActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import io.rong.callkit.RongCallKit
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.AfterClass
import com.lxj.xpopup.core.ImageViewerPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.server.CheckEndpoints
import standin.server.PayEndpoints
import standin.server.ProfileEndpoints
import standin.server.StandInServer
import java.time.Duration

/** Another user's profile, opened by its route from the started app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PersonalNewDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * Shared by all tests of the class and increased on each sign-in, so no two sign-ins reuse
         * a number; a Long because the starting value is above the Int range.
         */
        private var nextPhone = 13800138600L
        private const val AUTHOR = "200001" // a moment author of the data: one moment (m1), one short video
        private const val USER = "300001" // a seeded user with her details
    }

    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // The click guards keep their last tap across tests, while each test's clock starts again.
        for (name in listOf("lastClick", "lastDoubleClick")) {
            // setLong with a null receiver works because both fields are static; getDeclaredField
            // throws if either is renamed.
            ClickGuard2::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, 0L)
        }
    }

    @After
    fun endCall() {
        // The call stand-in keeps the last call started; the next test starts with none.
        RongCallKit::class.java.getDeclaredField("sTargetId").apply { isAccessible = true }.set(null, null)
    }

    /** A new client signed in, of the given sex and real-person certified or not, as its profile would say. */
    private fun signIn(sex: Int = 1, real: Boolean = true): String {
        // Post-increment: the first call signs in with the starting value, the next with one more.
        AppLauncher.signIn((nextPhone++).toString())
        val id = login.getUserId()
        CheckEndpoints.setProfile(id, sex, real)
        // The locally held client gets the same sex and certification as the server profile;
        // getClient()!! throws if the sign-in left no client.
        login.login(login.getClient()!!.apply { this.sex = sex; real_people = real }, login.getToken())
        return id
    }

    /** A recharge paid for the signed-in client: its balance is then above every cost. */
    private fun credit() {
        // Orders item g0 paid by bank, using okhttp3's create(MediaType, String); blockingFirst
        // waits until the order exists, so it can be marked paid next.
        val body = RequestBody.create(MediaType.parse("application/json"), """{"diamondId":"g0","serverType":"bank"}""")
        ComponentUtils.graph().get(WebApi::class.java).requestOrder(login.getToken(), body).blockingFirst()
        // The order just placed is taken as the last one listed; last() throws on an empty list.
        PayEndpoints.markPaid(PayEndpoints.orders().last().get("id").asString)
    }

    /**
     * Routing from the main screen only records the intent, as Robolectric does not launch started
     * activities, so the intent is taken from the main screen's queue and started here; the screen
     * counts as open once cl_container is visible.
     */
    private fun open(targetId: String): PersonalNewDetailActivity {
        val main = AppLauncher.start()
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, "ui/personal/detail", mapOf("targetId" to targetId))
        val activity = AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as PersonalNewDetailActivity
        waitUntil("the profile") { activity.findViewById<View>(R.id.cl_container).visibility == View.VISIBLE }
        return activity
    }

    /**
     * Advances the main looper's clock by the given milliseconds, running whatever falls due in
     * that time.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun moment(activity: PersonalNewDetailActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.rv_discover)
        waitUntil("the moments") { list.childCount > 0 }
        return list.getChildAt(0)
    }

    /**
     * Depth-first search for a TextView whose text equals the given string exactly; null when
     * nothing matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // The topmost one: a popup's button over a row's word.
        this is ViewGroup -> (childCount - 1 downTo 0).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * The !! throws when no view shows the text; the 10 ms afterwards let the tap's posted work,
     * such as a popup, run.
     */
    private fun tapText(activity: PersonalNewDetailActivity, text: String) {
        activity.window.decorView.withText(text)!!.performClick()
        later(10)
    }

    /**
     * The list starts empty and fills as events are posted; the observer stays registered.
     */
    private fun payEvents(): MutableList<PayEventEntity> = mutableListOf<PayEventEntity>().also { events ->
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { events.add(it) }
    }

    /**
     * Takes the next intent off the application's queue, so each call consumes one; null once the
     * queue is empty.
     */
    private fun startedScreen(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    /**
     * Empties the queue, so the next startedScreen or nextStartedActivity sees only screens
     * started after this point.
     */
    private fun drainStarted() {
        while (startedScreen() != null) continue
    }

    /**
     * Two profiles in one test: the author's counts, moment text and single short video, then the
     * seeded user's details, info grid, empty moments and album.
     */
    @Test
    fun profileShowsDetailsInfoMomentsAndShortVideos() {
        signIn()
        val author = open(AUTHOR)
        waitUntil("the counts") { texts(author.window.decorView).contains("1条动态") }
        assertTrue(texts(author.window.decorView).containsAll(listOf("晚风", "今天的晚霞很好看")))
        waitUntil("the short videos") { author.findViewById<View>(R.id.ll_short_video).visibility == View.VISIBLE }
        assertEquals("1", author.findViewById<TextView>(R.id.tv_video_number).text.toString())

        val user = open(USER)
        waitUntil("the info grid") { texts(user.window.decorView).contains("喜欢旅行和摄影") }
        val shown = texts(user.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("晴天", "24岁｜杭州｜165cm｜设计师", "职业", "设计师")))
        // The seeded user has no moments, so the empty view shows.
        assertEquals(View.VISIBLE, user.findViewById<View>(R.id.ll_dynamic_empty).visibility)

        // Her two album photos: the cover thumbnails, and a tap on one opens the full-screen preview.
        val album = user.findViewById<RecyclerView>(R.id.rv_album)
        waitUntil("the album") { album.childCount == 2 }
        album.getChildAt(1).findViewById<View>(R.id.iv_album).performClick()
        // The preview is a popup view inside the window, not a new activity, so it is searched for
        // in the view tree.
        assertTrue(descendants(user.window.decorView).any { it is ImageViewerPopupView })
    }

    /**
     * The view followed by all its descendants, parents before children.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The target signs in first, then the uncertified viewer, whose sign-in becomes the current
     * one.
     */
    @Test
    fun followWaitsForTheRealPersonCheck() {
        val target = signIn(sex = 1)
        val viewer = signIn(sex = 2, real = false)
        val profile = open(target)
        profile.findViewById<View>(R.id.tv_follow).performClick()
        later(100)
        // After 100 ms the server still holds no likes for the viewer: the uncertified tap did not
        // follow.
        assertFalse(ProfileEndpoints.client(viewer).has("likes"))

        // Only the locally held client becomes certified; the server profile still says not, and
        // the follow then goes through.
        login.login(login.getClient()!!.apply { real_people = true }, login.getToken())
        profile.findViewById<View>(R.id.tv_follow).performClick()
        waitUntil("the follow") { profile.findViewById<TextView>(R.id.tv_follow).text == "已关注" }
        assertTrue(ProfileEndpoints.client(viewer).getAsJsonArray("likes").toString().contains(target))
    }

    @Test
    fun remarkAndBlacklistGoThroughTheMoreMenu() {
        val viewer = signIn()
        val profile = open(USER)
        profile.findViewById<View>(R.id.iv_tj_more).performClick()
        tapText(profile, "备注")
        profile.window.decorView.findViewById<EditText>(R.id.et_input).setText("小晴")
        profile.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the remark") { profile.findViewById<TextView>(R.id.tv_name).text == "小晴" }

        // 1.5 s pass between the two taps on the more button.
        later(1500)
        profile.findViewById<View>(R.id.iv_tj_more).performClick()
        tapText(profile, "拉黑")
        profile.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the blacklist") { ProfileEndpoints.client(viewer).has("blacklist") }
        // A fresh viewer has only this entry, so it is at index 0.
        assertEquals(USER, ProfileEndpoints.client(viewer).getAsJsonArray("blacklist")[0].asString)
    }

    @Test
    fun nextUserShowsTheNextOfTheRecommendList() {
        signIn()
        val config = ComponentUtils.graph().get(IAppConfigSupport::class.java)
        AppLauncher.start()
        // Starting the app loads the recommend list; the next-user button is expected to open the
        // user that follows USER in it.
        waitUntil("the recommend list") { config.getTargetRecommendNextOne(USER) != null }
        val next = config.getTargetRecommendNextOne(USER)!!
        val profile = open(USER)
        profile.findViewById<View>(R.id.iv_next_user).performClick()
        waitUntil("the next user") { profile.findViewById<TextView>(R.id.tv_name).text == next.nickname }
    }

    @Test
    fun ownProfileOffersEditingAndNoActions() {
        val me = signIn()
        val profile = open(me)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.tv_edit).visibility)
        // All six actions on another user are hidden on one's own profile.
        for (id in listOf(R.id.tv_follow, R.id.ll_chat, R.id.ll_video, R.id.ll_voice, R.id.iv_next_user, R.id.iv_tj_more)) {
            assertEquals(View.GONE, profile.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun intimacyEntryChatAndGiftsOpenForThisUser() {
        signIn()
        val profile = open(USER)
        // Clears the intents queued while opening, so each nextStartedActivity below is the one
        // its own tap started.
        drainStarted()
        profile.findViewById<View>(R.id.fl_intimacy).performClick()
        val intimacy = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(IntimacyLevelActivity::class.java.name, intimacy.component!!.className)
        assertEquals(USER, intimacy.getStringExtra("targetId"))

        profile.findViewById<View>(R.id.ll_chat).performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(USER, chat.getStringExtra("targetId"))

        profile.findViewById<View>(R.id.ll_gift).performClick()
        // Gifts open a popup in the window rather than a new screen.
        assertNotNull(profile.window.decorView.findViewById<View>(R.id.recycle_gift))
    }

    @Test
    fun greetingAnswersByItsResultCode() {
        signIn()
        val events = payEvents()
        val profile = open(AUTHOR)
        moment(profile).findViewById<View>(R.id.ll_accost).performClick()
        waitUntil("the pay popup event") { events.isNotEmpty() } // 1: the balance is short

        credit()
        // The intent queue is cleared and 600 ms pass before the next tap.
        drainStarted()
        later(600)
        moment(profile).findViewById<View>(R.id.ll_accost).performClick()
        waitUntil("the greeting") { ShadowToast.getTextOfLatestToast() == "打招呼成功" } // 0: greeted, chat after 400 ms
        // The chat starts 400 ms after the toast: none is queued yet, and after 500 ms more it is.
        assertNull(startedScreen())
        later(500)
        assertEquals(ConversationActivity::class.java.name, startedScreen())

        later(600)
        moment(profile).findViewById<View>(R.id.ll_accost).performClick()
        waitUntil("the chat") { startedScreen() == ConversationActivity::class.java.name } // 4: greeted before

        // Code 3 is fed straight to the result handler, with no server call.
        profile.onStrangerHi(3, "")
        assertEquals("请设置招呼语", ShadowToast.getTextOfLatestToast())
    }

    /**
     * 150 characters typed, 100 stored on the server, and a chat opens after the comment.
     */
    @Test
    fun commentOver100CharactersIsCutTo100() {
        signIn()
        credit()
        val profile = open(AUTHOR)
        moment(profile).findViewById<View>(R.id.ll_comment).performClick()
        // Lets the input popup show before its field is filled.
        later(10)
        profile.window.decorView.findViewById<EditText>(R.id.et_input).setText("好".repeat(150))
        profile.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil("the comment") { ProfileEndpoints.commentsOf("m1").size() == 1 }
        assertEquals("好".repeat(100), ProfileEndpoints.commentsOf("m1")[0].asJsonObject.get("content").asString)
        waitUntil("the chat") { startedScreen() == ConversationActivity::class.java.name }
    }

    @Test
    fun likeMarksTheMomentLiked() {
        val viewer = signIn()
        val profile = open(AUTHOR)
        moment(profile).findViewById<View>(R.id.ll_fabulous).performClick()
        waitUntil("the like") { moment(profile).findViewById<View>(R.id.iv_fabulous_t).visibility == View.VISIBLE }
        assertTrue(ProfileEndpoints.likes(viewer, "m1"))
    }

    @Test
    fun ownMomentIsDeletedOnceConfirmed() {
        val me = signIn()
        // Posted on the server before the profile opens, so it is the fresh account's only moment
        // and the list's first row.
        val id = ProfileEndpoints.postMoment(me, "要删除的动态")
        val profile = open(me)
        moment(profile).findViewById<View>(R.id.ll_delete).performClick()
        // withText picks the topmost match, the confirm popup's button rather than the row's own
        // label.
        tapText(profile, "删除")
        waitUntil("the empty moments") { profile.findViewById<View>(R.id.ll_dynamic_empty).visibility == View.VISIBLE }
        val api = ComponentUtils.graph().get(WebApi::class.java)
        // The server's list of the account's moments no longer holds the deleted id.
        assertFalse(api.getUserMoments(login.getToken(), me).blockingFirst().data!!.any { it.id == id })
    }

    /**
     * Without a balance, video and voice each give one pay event, in that order, and no call
     * starts; after credit, the video tap calls USER with no third event.
     */
    @Test
    fun callsStayBehindTheBalanceCheck() {
        signIn()
        val events = payEvents()
        val profile = open(USER)
        profile.findViewById<View>(R.id.ll_video).performClick()
        waitUntil("the video pay event") { events.size == 1 }
        later(600)
        profile.findViewById<View>(R.id.ll_voice).performClick()
        waitUntil("the voice pay event") { events.size == 2 }
        assertEquals(listOf("videoCall", "voiceCall"), events.map { it.type })
        assertFalse(RongCallKit.getCallTargetId() == USER)

        credit()
        later(600)
        profile.findViewById<View>(R.id.ll_video).performClick()
        waitUntil("the call") { RongCallKit.getCallTargetId() == USER }
        assertEquals(2, events.size)
    }

    /**
     * A second visit within 30 minutes leaves no second footprint; moving the stored time of the
     * last visit back makes the next visit count again.
     */
    @Test
    fun footprintIsLeftOncePer30Minutes() {
        val viewer = signIn()
        val before = ProfileEndpoints.looksOf(USER).size
        open(USER).finish()
        open(USER)
        waitUntil("the footprint") { ProfileEndpoints.looksOf(USER).size == before + 1 }
        later(200)
        // 200 ms later the count is still one above the start: the second open added nothing.
        assertEquals(before + 1, ProfileEndpoints.looksOf(USER).size)

        // 31 × 60 × 1000 = 1,860,000 ms ago, one minute past the 30-minute interval.
        SPStaticUtils.put("interval_attention_look_$USER", System.currentTimeMillis() - 31 * 60 * 1000L)
        open(USER)
        waitUntil("a footprint after 30 minutes") { ProfileEndpoints.looksOf(USER).size == before + 2 }
        assertEquals(viewer, ProfileEndpoints.looksOf(USER).last())
    }

    @Test
    fun wechatExchangeFollowsTheStatus() {
        signIn()
        val profile = open(USER)
        // The status handler is called directly with entities built here: status 1 gives a toast,
        // 4 a dialog, and 3, with current above intimacy, a dialog whose confirm opens the chat.
        profile.onWechatStatus(WechatStatusEntity(status = 1))
        assertEquals("对方尚未设置微信", ShadowToast.getTextOfLatestToast())
        profile.onWechatStatus(WechatStatusEntity(status = 4))
        later(10)
        assertTrue(texts(profile.window.decorView).contains("你们已交换微信，快去聊天吧"))
        // Closes the status-4 dialog before the next status arrives.
        profile.window.decorView.findViewById<View>(R.id.tv_cancel).performClick()
        profile.onWechatStatus(WechatStatusEntity(intimacy = 10f, current = 12f, status = 3))
        later(10)
        drainStarted()
        profile.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(ConversationActivity::class.java.name, startedScreen())
    }

    @Test
    fun theCallButtonShakesOnceAfterEachReload() {
        signIn()
        val main = AppLauncher.start()
        // Robolectric otherwise plays an animation to its end at once: frames come one per step here, and slowed down,
        // the shake of one load still runs when the next load comes.
        ShadowChoreographer.setPaused(true)
        ValueAnimator.setDurationScale(1000f)
        try {
            fun frameUntil(what: String, condition: () -> Boolean) =
                waitUntil(what) { later(ShadowChoreographer.getFrameDelay().toMillis()); condition() }
            ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, "ui/personal/detail", mapOf("targetId" to USER))
            val screen = Robolectric.buildActivity(PersonalNewDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            // shakeAnimator is private and read by reflection; a different Animator object in it
            // marks a new load.
            val shake = PersonalNewDetailActivity::class.java.getDeclaredField("shakeAnimator").apply { isAccessible = true }
            // Each poll advances the clock by one frame delay, so the animation moves a frame at a
            // time.
            frameUntil("the shake") { shake.get(screen.get()) != null }
            val first = shake.get(screen.get()) as Animator
            // Pausing and resuming the screen is expected to load the client again and start a new
            // shake.
            screen.pause().resume()
            frameUntil("the reloaded client") { shake.get(screen.get()) !== first }
            // The animator of the first load must be stopped once the next one starts.
            assertFalse("the shake of the first load goes on", first.isStarted)
            assertTrue((shake.get(screen.get()) as Animator).isStarted)
        } finally {
            // Both settings are global to the test process, so they are put back for the tests
            // that follow.
            ShadowChoreographer.setPaused(false)
            ValueAnimator.setDurationScale(1f)
        }
    }

    @Test
    fun voiceIntroCountsDownWhilePlayingAndStops() {
        // The target signs in first only to own the voice intro; the second signIn makes a viewer
        // current.
        val target = signIn(sex = 2)
        val url = StandInServer.baseUrl() + "voice/$target.aac"
        ProfileEndpoints.setVoice(target, url, 3)
        // Robolectric's media player accepts only a data source with media info registered: 3000
        // ms long, matching the 3 s set on the server, ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
            ShadowMediaPlayer.MediaInfo(3000, 0))
        signIn()
        val profile = open(target)
        val duration = profile.findViewById<TextView>(R.id.tv_duration)
        waitUntil("the voice intro") { profile.findViewById<View>(R.id.ll_audio).visibility == View.VISIBLE }
        assertEquals("3", duration.text.toString())
        profile.onAudioIv()
        waitUntil("the countdown") { duration.text.toString() == "2" }
        // A second call stops the playback and puts the full duration back.
        profile.onAudioIv()
        assertEquals("3", duration.text.toString())
    }
}
