/*
 * Robolectric tests of the moments plaza, the AllMomentFragment reached through the second entry
 * of MainActivity's ll_tabs, run against one server that AppLauncher starts for the class. Each
 * test clears shared preferences and ClickGuard2's static last-tap times, signs in with its own
 * phone number and finds the fragment by type. The private helpers plaza, row and later set up a
 * certified user, scroll a moment into view and advance the main looper clock. Moments a test
 * posts are deleted again through WebApi, which keeps the list the other tests check.
 */
package com.pridedex.lili.view.fragment.moment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.ImageViewerPopupView
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.home.PersonalNewDetailActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.CheckEndpoints
import standin.server.GiftEndpoints
import standin.server.ProfileEndpoints

@RunWith(RobolectricTestRunner::class)
class AllMomentFragmentTest {
    companion object {
        /**
         * Every test of the class shares the one server, and its data, between these two calls.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    /**
     * A getter, so each use asks the component graph again instead of holding the object from an
     * earlier sign-in.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun setUp() {
        // Clearing the stored preferences signs out whoever an earlier test left signed in.
        SPStaticUtils.clear()
        // The click guards keep their last tap across tests, while each test's clock starts again.
        for (name in listOf("lastClick", "lastDoubleClick")) {
            // Both fields are static, so they are set with a null receiver once made accessible; 0
            // leaves no remembered tap from an earlier test.
            ClickGuard2::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, 0L)
        }
    }

    @Test
    fun plazaTabListsTheServersMomentsAndItsBalanceOpensRecharge() {
        AppLauncher.signIn("13800138001")
        val activity = AppLauncher.start() as MainActivity
        // Child 1 of ll_tabs is the tab that adds AllMomentFragment, which is then looked up by
        // type.
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = activity.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        // The moments come from the server asynchronously, so the test polls until the list holds
        // some before reading texts.
        AppLauncher.waitUntil { plaza.getRecommendMomentList().isNotEmpty() }
        val texts = AppLauncher.texts(plaza.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("动态", "周末去爬山了")))
        assertTrue(plaza.getRecommendMomentList().map { it.content }.containsAll(listOf("新学的咖啡拉花", "今天的晚霞很好看")))
        assertEquals("周末去爬山了", plaza.getRecommendMomentList()[0].content)

        val me = ComponentUtils.graph().get(ILoginSupport::class.java)
        // postMoment gives the new moment's id, used below as momentId to delete it.
        val posted = ProfileEndpoints.postMoment(me.getUserId(), "重新选中时刷新")
        // Selecting tab 0 again must reload the list, which counts as reloaded once the moment
        // just posted comes first.
        plaza.binding.tabLayout.getTabAt(0)!!.select()
        AppLauncher.waitUntil("the reselect refresh") { plaza.getRecommendMomentList()[0].content == "重新选中时刷新" }
        // blockingFirst waits for the delete, so the moment is gone before another test reads the
        // list.
        ComponentUtils.graph().get(WebApi::class.java).deleteMoment(me.getToken(), mapOf("momentId" to posted)).blockingFirst()
        plaza.binding.layoutCharge.performClick()
        assertEquals("com.pridedex.lili.view.activity.mine.RechargeActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun afterTheScreenIsRecreatedReselectingTheTabReloadsTheListShown() {
        AppLauncher.signIn("13800138003")
        val app = RuntimeEnvironment.getApplication()
        // Built with Robolectric's controller from the launcher intent, because recreate below
        // needs the controller.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        main.get().findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        // A local function, not a value: recreate replaces the fragment, so each call looks it up
        // anew.
        fun plaza() = main.get().supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        waitUntil("the moments") { AppLauncher.texts(plaza().requireView()).contains("周末去爬山了") }

        // A rotation: the pager shows the page fragments restored with the screen.
        main.recreate()
        waitUntil("the restored moments") { AppLauncher.texts(plaza().requireView()).contains("周末去爬山了") }
        assertEquals("周末去爬山了", plaza().getRecommendMomentList().firstOrNull()?.content)
        val posted = ProfileEndpoints.postMoment(login.getUserId(), "旋转后重新选中")
        // The delete sits in finally, so the posted moment is removed even when the wait fails.
        try {
            plaza().binding.tabLayout.getTabAt(0)!!.select()
            waitUntil("the reselect refresh") { AppLauncher.texts(plaza().requireView()).contains("旋转后重新选中") }
        } finally {
            ComponentUtils.graph().get(WebApi::class.java).deleteMoment(login.getToken(), mapOf("momentId" to posted)).blockingFirst()
        }
    }

    @Test
    fun publishingAsksForTheRealPersonCheckFirst() {
        AppLauncher.signIn("13800138006")
        // The profile is changed on the server while signed in, then the same number signs in
        // again so the client reads the changed profile.
        CheckEndpoints.setProfile(ComponentUtils.graph().get(ILoginSupport::class.java).getUserId(), 2, false)
        AppLauncher.signIn("13800138006")
        val activity = AppLauncher.start() as MainActivity
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = activity.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        val checks = ArrayList<Boolean>()
        // Collects every value posted under 'key_is_real_certify'; tapping publish must post
        // exactly one, false.
        LiveEventBus.get("key_is_real_certify", Boolean::class.java).observeForever { checks.add(it) }
        plaza.binding.btnPublish.performClick()
        // Runs the tasks the click queued on the main looper, so the event reaches the observer
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), checks)
    }

    /** A new man, real-person certified, signed in with nothing in his balance; the plaza tab shown. */
    private fun plaza(phone: String): Pair<MainActivity, AllMomentFragment> {
        AppLauncher.signIn(phone)
        // Both the server profile and the local client are set, and the client is logged in again
        // with its token, so the app holds sex 1 and real_people true without a new sign-in.
        CheckEndpoints.setProfile(login.getUserId(), 1, true)
        login.login(login.getClient()!!.apply { sex = 1; real_people = true }, login.getToken())
        val activity = AppLauncher.start() as MainActivity
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = activity.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        waitUntil("the moments") { plaza.getRecommendMomentList().any { it.id == "m1" } }
        return activity to plaza
    }

    /** The shown row of a moment, the list scrolled to it. */
    private fun AllMomentFragment.row(momentId: String): View {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val position = getRecommendMomentList().indexOfFirst { it.id == momentId }
        list.scrollToPosition(position)
        waitUntil("the row of $momentId") {
            // Each poll advances the main looper 20 ms so the RecyclerView can lay out after the
            // scroll and bind the row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Depth-first: the view itself, then each child's subtree in child order; a plain View gives a
     * one-element list.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun rowShowsTheMomentAndItsLikeComesBackAfterARefresh() {
        val (activity, plaza) = plaza("13800138701")
        val row = plaza.row("m1")
        assertEquals("24岁｜杭州", row.findViewById<TextView>(R.id.tv_description).text.toString())
        assertEquals(View.VISIBLE, plaza.row("m2").findViewById<View>(R.id.player_container).visibility)

        // One of its two images opens the full-screen preview.
        assertEquals(2, row.findViewById<ViewGroup>(R.id.npl_media).childCount)
        // Child 1 is the second image; the preview popup is found by type anywhere under the
        // window's decor view.
        row.findViewById<ViewGroup>(R.id.npl_media).getChildAt(1).performClick()
        assertTrue(descendants(activity.window.decorView).any { it is ImageViewerPopupView })

        row.findViewById<View>(R.id.ll_fabulous).performClick()
        waitUntil("the like") { plaza.row("m1").findViewById<View>(R.id.iv_fabulous_t).visibility == View.VISIBLE }
        // Kept by identity: a refresh gives new entry objects, so !== tells a reloaded list from
        // the old one even when the content matches.
        val shown = plaza.getRecommendMomentList()[0]
        plaza.binding.tabLayout.getTabAt(0)!!.select()
        waitUntil("the refreshed list") { plaza.getRecommendMomentList().firstOrNull().let { it != null && it !== shown } }
        // has_liked true in the reloaded list shows the like was stored on the server, not only
        // drawn on the row.
        assertTrue(plaza.getRecommendMomentList().first { it.id == "m1" }.has_liked)
        assertEquals(View.VISIBLE, plaza.row("m1").findViewById<View>(R.id.iv_fabulous_t).visibility)

        // The author's avatar opens her profile.
        plaza.row("m1").findViewById<View>(R.id.iv_avatar).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(PersonalNewDetailActivity::class.java.name, profile.component!!.className)
        assertEquals("200001", profile.getStringExtra("targetId"))
    }

    @Test
    fun greetingAndCommentWaitForTheBalanceThenGoThrough() {
        val (activity, plaza) = plaza("13800138702")
        val payEvents = mutableListOf<PayEventEntity>()
        // Each 'key_show_pay_popup' event is collected; without balance every greeting or comment
        // must post one instead of going through.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        // Opens the comment input from row m3, lets 10 ms pass for it to show, then types and
        // confirms; its views are looked up in the decor view, not the row.
        fun comment(text: String) {
            plaza.row("m3").findViewById<View>(R.id.ll_comment).performClick()
            later(10)
            activity.window.decorView.findViewById<EditText>(R.id.et_input).setText(text)
            activity.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        }

        plaza.row("m3").findViewById<View>(R.id.ll_accost).performClick()
        waitUntil("the pay popup for the greeting") { payEvents.size == 1 }
        // The 600 ms waits space the taps on the looper clock, so the click guards reset in setUp
        // take each as a new tap.
        later(600)
        comment("好风景")
        waitUntil("the pay popup for the comment") { payEvents.size == 2 }
        assertEquals(0, ProfileEndpoints.commentsOf("m3").size())

        // With 1000 credited on the server, the same greeting and comment must now go through.
        GiftEndpoints.credit(login.getUserId(), 1000)
        later(600)
        plaza.row("m3").findViewById<View>(R.id.ll_accost).performClick()
        waitUntil("the chat after the greeting") { shadowOf(activity).nextStartedActivity?.component?.className == ConversationActivity::class.java.name }
        later(600)
        comment("好风景")
        waitUntil("the comment") { ProfileEndpoints.commentsOf("m3").size() == 1 }
        assertEquals("好风景", ProfileEndpoints.commentsOf("m3")[0].asJsonObject.get("content").asString)
    }
}
