/*
 * Drives the backpack screens and the daily sign-in of the started app under Robolectric, seeding
 * coupons and gifts through BackpackEndpoints and GiftEndpoints on the server started for the
 * class. Each test clears preferences and signs in with its own phone number through signIn, which
 * also submits a nickname and returns the user id. It then starts a screen and waits, with the
 * main looper's clock advancing, for the pull-to-refresh lists to fill. Rows are read as lists of
 * their texts, pages are found among the activity's fragments by type, and the coupon rule popup
 * is found by walking the window's view tree.
 */
package com.pridedex.lili.target.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.target.view.activity.MyBackpackActivity
import com.pridedex.lili.target.view.activity.SignInActivity
import com.pridedex.lili.target.view.fragment.CouponFragment
import com.pridedex.lili.target.view.fragment.MyBackpackFragment
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.popup.CouponRulePopup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.BackpackEndpoints
import standin.server.GiftEndpoints
import java.util.concurrent.TimeUnit

/** My backpack (coupons and received gifts) and the daily sign-in, in the started app against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyBackpackTest {
    /**
     * One server for the whole class; each test uses its own phone number so their coupons and
     * gifts stay apart.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    /**
     * A getter, so the component graph's ILoginSupport is looked up again on each use.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    /**
     * Only preferences are cleared here; each test signs in for itself.
     */
    @Before
    fun signOut() = SPStaticUtils.clear()

    private fun signIn(phone: String): String {
        AppLauncher.signIn(phone)
        // Blocked on with blockingFirst, so the nickname is submitted before the user id is
        // returned and before any screen loads.
        ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.getToken()).blockingFirst()
        return login.getUserId()
    }

    /**
     * Starts the screen class directly, without going through the main screen.
     */
    private fun start(type: Class<out Activity>) = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), type))

    /**
     * Advances the main looper's clock by the given seconds (one by default) and runs whatever
     * falls due in that time.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /** Waits with the clock running, so the lists' pull-to-refresh animation (which starts the load) plays. */
    private fun waitUntil(what: String, condition: () -> Boolean) =
        AppLauncher.waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); condition() }

    /** The rows of the page's list, each as its texts. */
    private fun rows(page: View): List<List<String>> {
        // Only the list's attached children are read, so rows that are not laid out are not
        // counted.
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { AppLauncher.texts(list.getChildAt(it)) }
    }

    /**
     * Takes the first fragment of the given type; requireView throws if that fragment has no view
     * yet.
     */
    private fun page(activity: MyBackpackActivity, type: Class<*>) =
        activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()

    /**
     * Depth-first search that returns null when no popup is in the tree, which the tests use to
     * check that a popup has closed.
     */
    private fun rulePopup(view: View): CouponRulePopup? = when (view) {
        is CouponRulePopup -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rulePopup(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun couponsPageShowsTheClientsCardsWithTheirCounts() {
        val me = signIn("13600136001")
        // Both coupons are granted on the server before the app starts, so the first load already
        // sees them.
        BackpackEndpoints.grantCoupon(me, "msg")
        BackpackEndpoints.grantCoupon(me, "video")
        val main = AppLauncher.start() as MainActivity
        // Picks the tab by the index of the menu entry whose text is "我的".
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        // Two seconds of clock let the tab's fragment be created and get its view before that view
        // is looked up.
        idle(2)
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        mine.findViewById<View>(R.id.backpack).performClick()
        idle()
        // The click only records the intent; it is started by hand next.
        val intent = shadowOf(main).nextStartedActivity!!
        assertEquals(MyBackpackActivity::class.java.name, intent.component!!.className)

        val backpack = AppLauncher.startActivity(intent) as MyBackpackActivity
        val tabs = backpack.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(listOf("我的卡券", "获得的礼物"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The coupon list loads only once the refresh animation has played, so this wait advances
        // the clock on each poll.
        waitUntil("the coupons") { rows(page(backpack, CouponFragment::class.java)).size == 2 }
        val rows = rows(page(backpack, CouponFragment::class.java))
        // The first two texts of the first row are the card name and its count; one granted msg
        // coupon shows as "*10".
        assertEquals(listOf("免费搭讪卡", "*10"), rows[0].take(2))
        assertTrue(rows[0].contains("可用于免费给异性用户发消息"))
        assertEquals("免费视频卡", rows[1][0])
        assertTrue(rows[1].contains("免费视频通话1分钟"))
    }

    @Test
    fun tappingAMessageOrVideoCouponShowsItsRulesAndAVoiceCouponNone() {
        val me = signIn("13600136002")
        // Granted in the order msg, video, voice, and the rows below are expected in that same
        // order.
        for (type in listOf("msg", "video", "voice")) BackpackEndpoints.grantCoupon(me, type)
        val backpack = start(MyBackpackActivity::class.java) as MyBackpackActivity
        waitUntil("the coupons") { rows(page(backpack, CouponFragment::class.java)).size == 3 }
        val list = page(backpack, CouponFragment::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        // The rule popup sits in the window's decor view, so the search starts there rather than
        // in the content view.
        val decor = backpack.window.decorView

        list.getChildAt(0).performClick()
        idle()
        val msgRules = rulePopup(decor)!!
        assertTrue(msgRules.findViewById<TextView>(R.id.tv_content).text.contains("免费搭讪卡"))
        msgRules.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // After confirm, no rule popup is left in the tree.
        assertNull(rulePopup(decor))

        list.getChildAt(1).performClick()
        idle()
        val videoRules = rulePopup(decor)!!
        assertTrue(videoRules.findViewById<TextView>(R.id.tv_content).text.contains("免费视频卡"))
        videoRules.findViewById<View>(R.id.tv_confirm).performClick()
        idle()

        // The third row, the voice coupon, shows its text in the row but opens no popup when
        // tapped.
        list.getChildAt(2).performClick()
        idle()
        assertTrue(AppLauncher.texts(list.getChildAt(2)).contains("免费语音通话1分钟"))
        assertNull(rulePopup(decor))
    }

    @Test
    fun aRefreshAfterTheCouponsAreUsedUpEmptiesTheList() {
        val me = signIn("13600136006")
        BackpackEndpoints.grantCoupon(me, "msg")
        val backpack = start(MyBackpackActivity::class.java) as MyBackpackActivity
        waitUntil("the coupon") { rows(page(backpack, CouponFragment::class.java)).size == 1 }
        // The coupons are removed on the server only; the list keeps showing the old row until it
        // loads again.
        BackpackEndpoints.clearCoupons(me)
        val coupons = backpack.supportFragmentManager.fragments.first { it is CouponFragment } as CouponFragment
        // A pull starts once the first load's refresh has closed.
        waitUntil("a new refresh") { coupons.mBinding.refreshLayout.autoRefresh() }
        // Both the empty view and zero rows are required, so a stale row or a hidden empty view
        // keeps the wait going.
        waitUntil("the empty list") { coupons.mBinding.emptyView.visibility == View.VISIBLE && rows(coupons.requireView()).isEmpty() }
    }

    @Test
    fun giftsPageShowsTheGiftsSentToTheClientAndTheirGivers() {
        val me = signIn("13600136004")
        // The giver signs in last, so the token used to send the gifts below is the giver's.
        val giver = signIn("13600136003")
        // 530 covers exactly the two prices below, 10 + 520.
        GiftEndpoints.credit(giver, 530)
        for ((gift, price) in listOf("1" to "10", "5" to "520")) { // 玫瑰, 跑车 (stubs/standin/server/data/gifts.json)
            val sent = mapOf("receiverId" to me, "giftId" to gift, "count" to "1", "diamondCount" to price)
            assertTrue(ComponentUtils.graph().get(WebApi::class.java).sendChatGift(login.getToken(), sent).blockingFirst().isSuccess)
        }
        // Signs back in as the receiver before the backpack is opened.
        signIn("13600136004")
        val backpack = start(MyBackpackActivity::class.java) as MyBackpackActivity
        // The pager's second page holds the gifts fragment.
        backpack.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        waitUntil("the gifts") { rows(page(backpack, MyBackpackFragment::class.java)).size == 2 }
        val rows = rows(page(backpack, MyBackpackFragment::class.java))
        // The newest gift comes first: the 520 gift, sent second, is the first row.
        assertEquals(listOf("跑车", "玫瑰"), rows.map { it[0] })
        // The second text names the giver as "用户" followed by the giver's id.
        assertEquals("用户$giver", rows[0][1])
        assertTrue(rows[0][2].startsWith("获得日期："))
    }

    @Test
    fun signingInShowsTheDaysRewardWhichJoinsTheCoupons() {
        signIn("13600136005")
        val signIn = start(SignInActivity::class.java) as SignInActivity
        val days = signIn.findViewById<RecyclerView>(R.id.rv_sign_in)
        // The week is loaded once the list has seven day cells.
        AppLauncher.waitUntil("the week") { days.childCount == 7 }
        signIn.findViewById<View>(R.id.tv_sign_in).performClick()
        // A lambda, so each call looks the dialog fragment up again by its tag.
        val dialog = { signIn.supportFragmentManager.findFragmentByTag("SignInRewardDialog") as DialogFragment? }
        AppLauncher.waitUntil("the reward") { dialog()?.view != null }
        val reward = dialog()!!.requireView()
        assertEquals("恭喜获得免费搭讪卡x1", reward.findViewById<TextView>(R.id.tv_reward).text.toString())
        // Reads the coupons straight from the server to check that the reward joined them as a
        // single msg coupon.
        val coupons = ComponentUtils.graph().get(WebApi::class.java).getCoupon(login.getToken()).blockingFirst().data!!
        assertEquals(listOf("msg"), coupons.list!!.map { it.type })

        // The dialog's view button starts MyBackpackActivity from the sign-in screen.
        reward.findViewById<View>(R.id.tv_view).performClick()
        idle()
        assertEquals(MyBackpackActivity::class.java.name, shadowOf(signIn).nextStartedActivity?.component?.className)
        // A second sign-in on the same day is refused with a toast.
        signIn.findViewById<View>(R.id.tv_sign_in).performClick()
        AppLauncher.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "今日已签到" }
    }
}
