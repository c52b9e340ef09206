package com.pridedex.lili.target.view.fragment

import android.view.View
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.activity.home.PersonalNewDetailActivity
import org.robolectric.Shadows.shadowOf
import android.widget.LinearLayout
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.jalnedor.base.api.WebApi
import standin.server.CheckEndpoints
import standin.server.GiftEndpoints
import standin.server.MineEndpoints
import standin.server.StandInServer
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.view.activity.common.MainActivity
import com.yc.video.player.VideoPlayer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AllShortVideoFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun signOut() = SPStaticUtils.clear()

    /**
     * Signs in before the app starts, then taps the third entry of the tab bar (index 2) and picks
     * the short-video fragment from the activity's fragments; first throws NoSuchElementException
     * if the tap did not add it. The activity is returned too, for tests that check what it
     * starts.
     */
    private fun openShortVideoTab(phone: String): Pair<MainActivity, AllShortVideoFragment> {
        AppLauncher.signIn(phone)
        val activity = AppLauncher.start() as MainActivity
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(2).performClick()
        val tab = activity.supportFragmentManager.fragments.first { it is AllShortVideoFragment } as AllShortVideoFragment
        return activity to tab
    }

    /**
     * Relies on the tab's child fragments being tagged "f" followed by the page position; the cast
     * throws when no page with that tag exists yet, so a page other than 0 is looked up only after
     * its tab has been selected.
     */
    private fun page(tab: AllShortVideoFragment, position: Int) =
        tab.childFragmentManager.findFragmentByTag("f$position") as ShortVideoFragment

    /**
     * Selecting another tab starts that page's player and pauses the page before it; selecting the
     * first tab again resumes it and pauses the second.
     */
    @Test
    fun recommendedVideosPlayAndPagesPauseAndResumeAsTheTabChanges() {
        val (_, tab) = openShortVideoTab("13800138002")
        val recommended = page(tab, 0)
        AppLauncher.waitUntil { recommended.videoPlayer.isPlaying }
        val texts = AppLauncher.texts(recommended.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("晚风", "24｜165cm｜设计师", "30金币/分钟", "点赞")))

        tab.mBinding.tabLayout.getTabAt(1)!!.select()
        val closeFriends = page(tab, 1)
        AppLauncher.waitUntil { closeFriends.videoPlayer.isPlaying }
        assertEquals(VideoPlayer.STATE_PAUSED, recommended.videoPlayer.currentPlayState)
        assertTrue(AppLauncher.texts(closeFriends.requireView()).contains("没有更多亲密好友，以下是为你推荐的视频秀"))

        tab.mBinding.tabLayout.getTabAt(0)!!.select()
        AppLauncher.waitUntil { recommended.videoPlayer.isPlaying }
        assertEquals(VideoPlayer.STATE_PAUSED, closeFriends.videoPlayer.currentPlayState)
    }

    /**
     * Each tap goes through the server, so the label is awaited rather than read at once, and the
     * icon's selected state is checked only after the label has changed; the second tap puts both
     * back.
     */
    @Test
    fun likeTogglesThroughTheServer() {
        val (_, tab) = openShortVideoTab("13800138003")
        val recommended = page(tab, 0)
        AppLauncher.waitUntil { recommended.videoPlayer.isPlaying }
        val row = recommended.mBinding.recyclerView.getChildAt(0)
        val label = row.findViewById<TextView>(R.id.tv_like)
        row.findViewById<LinearLayout>(R.id.ll_like).performClick()
        AppLauncher.waitUntil { label.text == "已点赞" }
        assertTrue(row.findViewById<android.view.View>(R.id.iv_like).isSelected)
        row.findViewById<LinearLayout>(R.id.ll_like).performClick()
        AppLauncher.waitUntil { label.text == "点赞" }
        assertTrue(!row.findViewById<android.view.View>(R.id.iv_like).isSelected)
    }

    @Test
    fun theFollowAndCloseFriendPagesShowTheVideosOfLikedUsersAndOfThoseWithIntimacyFirst() {
        AppLauncher.signIn("13800138007")
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        // blockingFirst holds the test until the like is answered, so the server has it before the
        // tab loads; the sign-in above supplies the token and user id these calls need, and
        // openShortVideoTab then signs in again with the same number.
        ComponentUtils.graph().get(WebApi::class.java).like(login.getToken(), mapOf("targetId" to "200002")).blockingFirst()
        MineEndpoints.addIntimacy(login.getUserId(), "200003", 1f)
        val (_, tab) = openShortVideoTab("13800138007")
        // stubs/standin/server/data/moments.json: 200002 is 小鹿, 200003 青柠.
        for ((position, author) in listOf(2 to "小鹿", 1 to "青柠")) {
            // Position 2 is the follow page, expected to lead with the liked author, and position
            // 1 the close-friend page, expected to lead with the author that has intimacy.
            tab.mBinding.tabLayout.getTabAt(position)!!.select()
            val shown = page(tab, position)
            AppLauncher.waitUntil("the videos of $author") { shown.mBinding.recyclerView.childCount > 0 }
            val texts = AppLauncher.texts(shown.mBinding.recyclerView.getChildAt(0))
            // The notice checked in the first test starts with the same prefix; no text starting
            // with it means the page shows these users' videos rather than the fallback.
            assertTrue(texts.toString(), texts.contains(author) && texts.none { it.startsWith("没有更多") })
        }
    }

    /**
     * On one row the greet stays unselected while the balance is short and only a pay event is
     * posted; after the credit, greeting selects the icon and opens the chat, and a further greet
     * opens the chat again.
     */
    @Test
    fun aGreetingWaitsForTheBalanceThenTurnsTheButtonIntoChatAndATapPausesAndReplays() {
        // A man with no coins: the profile's greeting, held until his balance covers it.
        AppLauncher.signIn("13700280004")
        val man = ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
        CheckEndpoints.setProfile(man, 1, true)
        val payEvents = mutableListOf<PayEventEntity>()
        // Registered before the tab opens, so every pay popup event from the greet taps is
        // collected.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        val (activity, tab) = openShortVideoTab("13700280004")
        val recommended = page(tab, 0).also { p -> AppLauncher.waitUntil { p.videoPlayer.isPlaying } }
        val row = recommended.mBinding.recyclerView.getChildAt(0)
        row.findViewById<View>(R.id.ll_greet).performClick()
        AppLauncher.waitUntil("the pay popup") { payEvents.size == 1 }
        assertFalse(row.findViewById<View>(R.id.iv_greet).isSelected)
        GiftEndpoints.credit(man, 100)

        row.findViewById<View>(R.id.view_click).performClick()
        assertEquals(VideoPlayer.STATE_PAUSED, recommended.videoPlayer.currentPlayState)
        row.findViewById<View>(R.id.iv_start).performClick()
        assertTrue(recommended.videoPlayer.isPlaying)
        row.findViewById<View>(R.id.iv_header).performClick()
        // nextStartedActivity takes the intent off the queue, so each later check sees only the
        // screen started after the one before.
        assertEquals(PersonalNewDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row.findViewById<View>(R.id.ll_greet).performClick()
        AppLauncher.waitUntil("the greeting") { row.findViewById<View>(R.id.iv_greet).isSelected }
        assertEquals(ConversationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row.findViewById<View>(R.id.ll_greet).performClick()
        assertEquals(ConversationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Tapping the tab again reloads the list, which still knows of the greeting.
        val loaded = recommended.mViewModel.onGetShortVideoListSuccessEvent
        // Held by reference: the !== check below passes once the reload has set a new value, even
        // one with equal content.
        val before = loaded.value
        tab.mBinding.tabLayout.getTabAt(0)!!.select()
        AppLauncher.waitUntil("the reloaded list") { loaded.value !== before }
        assertTrue(loaded.value!!.second[0].hasChat)
    }

    @Test
    fun theRechargeEntryHidesWhileRechargeIsHidden() {
        // The flag lives on the shared server, so the finally block turns it back off for the
        // tests that follow.
        StandInServer.setAuditMode(true)
        try {
            // Answers still on their way to an earlier test's screens (review mode off) land before the flag is set.
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            ComponentUtils.graph().get(ILoginSupport::class.java).setTCMode(true)
            val (_, tab) = openShortVideoTab("13800138005")
            assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.tv_tj_video_recharge).visibility)
        } finally {
            StandInServer.setAuditMode(false)
        }
    }

    @Test
    fun switchToCloseFriendsShowsTheCloseFriendsPage() {
        val (activity, tab) = openShortVideoTab("13800138004")
        activity.selectTab(0)
        activity.switchToCloseFriends()
        assertEquals(1, tab.getCurPos())
    }
}
