/*
 * Runs the follow, fans and who-has-seen-me screens end to end under Robolectric, with several
 * clients that like, remark on or view one another through WebApi. Sign-in state is cleared before
 * each test, so a test calls signIn again whenever it switches client. Every WebApi call goes out
 * with the token of whoever signed in last. The route helper starts the main activity, routes from
 * it and starts the recorded intent. rows and page then poll a RecyclerView's texts until they
 * match.
 */
package com.pridedex.lili.view.activity.message

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import io.rong.callkit.RongCallKit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.GiftEndpoints
import standin.server.ProfileEndpoints

/** The follow, fans and who-has-seen-me screens, reached by the mine tab's routes, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RelationListsTest {
    /**
     * The server starts once before the class and stops after it, so every test shares it. Each
     * test therefore uses its own phone numbers, so that likes and looks from one test never reach
     * another test's lists.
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
     * These are getters, so each use looks the service up in the component graph again instead of
     * keeping the first instance.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)
    private val api get() = ComponentUtils.graph().get(WebApi::class.java)

    /**
     * Clears the SPStaticUtils store before each test, so no state saved by an earlier test
     * carries over.
     */
    @Before
    fun signOut() = SPStaticUtils.clear()

    /**
     * Signing in with a phone already used signs that same client back in. The tests use this to
     * switch between clients, and the nickname is submitted under the token of the new session.
     */
    private fun signIn(phone: String): String {
        AppLauncher.signIn(phone)
        api.submitNickname(login.getToken()).blockingFirst()
        return login.getUserId()
    }

    /** Routes from the started app as the mine tab does, and starts the screen the route opens. */
    private fun route(path: String, params: Map<String, Any> = emptyMap()): Activity {
        // The route is recorded on the main activity's shadow as a started intent; the screen
        // exists only once AppLauncher.startActivity builds it from that intent.
        val main = AppLauncher.start()
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, path, params)
        return AppLauncher.startActivity(shadowOf(main).nextStartedActivity)
    }

    /**
     * Polls the rv_like list's texts until the condition holds, then hands the list back for
     * further checks on its rows.
     */
    private fun rows(activity: Activity, what: String, condition: (List<String>) -> Boolean): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.rv_like)
        AppLauncher.waitUntil(what) { condition(AppLauncher.texts(list)) }
        return list
    }

    @Test
    fun likesAndRemarksShowInTheFollowAndFansLists() {
        val liked = signIn("13600136401")
        val fan = signIn("13600136402")
        // The second signIn left the fan signed in, so both the like and the remark go from the
        // fan to the liked client.
        api.like(login.getToken(), mapOf("targetId" to liked)).blockingFirst()
        api.setRemarksName(login.getToken(), mapOf("targetId" to liked, "name" to "老同学")).blockingFirst()

        val follow = route("ui/list/mine_follower")
        assertTrue(follow is MineFollowActivity)
        // The follow list shows the remark in place of the nickname, as a row whose only text is
        // the remark.
        rows(follow, "the followed client by its remark") { it == listOf("老同学") }

        // Switches back to the liked client, whose fans list should hold the fan.
        signIn("13600136401")
        val fans = route("ui/list/mine_fabs")
        assertTrue(fans is MineFansActivity)
        val list = rows(fans, "the fan") { it == listOf("用户$fan") }
        // On the fans list, the row's video-call view is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tv_video_call).visibility)
    }

    /** The nicknames of the rows on the who-has-seen-me screen's page (each row ends with its video-call word). */
    private fun page(screen: Activity, index: Int, what: String, expected: List<String>): RecyclerView {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The lookup
        // works only once the pager has created that page, and !! fails the test otherwise.
        val fragment = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_like}:$index")!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_like)
        // Each row gives two texts, the nickname and then the call word, so keeping the even
        // indices leaves the nicknames. For example, [A, call, B, call] becomes [A, B].
        AppLauncher.waitUntil(what) { AppLauncher.texts(list).filterIndexed { i, _ -> i % 2 == 0 } == expected }
        return list
    }

    @Test
    fun whoHasSeenMeListsTheVisitorsAndCallsOnlyWithTheBalance() {
        val visitor = signIn("13600136403")
        val other = signIn("13600136405")
        val me = signIn("13600136404")
        // The visitor looks first by opening my profile, and the footprint is awaited on the
        // server. The other client then looks through the API, and the visitor looks again, so the
        // visitor's latest look is the newest.
        signIn("13600136403")
        route("ui/personal/detail", mapOf("targetId" to me))
        AppLauncher.waitUntil("the footprint") { ProfileEndpoints.looksOf(me).isNotEmpty() }
        signIn("13600136405")
        api.lookClient(login.getToken(), mapOf("targetId" to me)).blockingFirst()
        signIn("13600136403")
        api.lookClient(login.getToken(), mapOf("targetId" to me)).blockingFirst()
        signIn("13600136404")

        // A position extra of 1 opens the pager on its second page; without the extra it opens on
        // the first.
        val second = route("ui/mine/who_look_me", mapOf("position" to 1))
        assertEquals(1, second.findViewById<ViewPager>(R.id.vp_like).currentItem)
        val screen = route("ui/mine/who_look_me")
        assertEquals(0, screen.findViewById<ViewPager>(R.id.vp_like).currentItem)
        val payEvents = ArrayList<PayEventEntity>()
        // Pay popups are requested through this LiveEventBus key, so the test collects them here
        // to see whether a call was refused.
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        val list = page(screen, 0, "the visitors, newest first", listOf("用户$visitor", "用户$other"))

        // Row 0 is the visitor. With a balance of 0, the tap raises one pay event with the
        // asserted message and starts no call to the visitor.
        list.getChildAt(0).findViewById<View>(R.id.tv_video_call).performClick()
        AppLauncher.waitUntil("the pay popup") { payEvents.isNotEmpty() }
        assertEquals("余额不足，请先充值", payEvents[0].msg)
        assertNotEquals(visitor, RongCallKit.getCallTargetId())

        // After 100 is credited to me, the same tap starts the call to the visitor and adds no
        // second pay event.
        GiftEndpoints.credit(me, 100)
        list.getChildAt(0).findViewById<View>(R.id.tv_video_call).performClick()
        AppLauncher.waitUntil("the call") { RongCallKit.getCallTargetId() == visitor }
        assertEquals(1, payEvents.size)
    }

    @Test
    fun mutualLikesShowBothWaysAndOneWayLikesNot() {
        val a = signIn("13600136406")
        val fan = signIn("13600136407")
        val b = signIn("13600136408")
        // b likes a, the fan likes b, and a likes both b and the fan. Only a and b like each
        // other.
        api.like(login.getToken(), mapOf("targetId" to a)).blockingFirst()
        signIn("13600136407")
        api.like(login.getToken(), mapOf("targetId" to b)).blockingFirst()
        signIn("13600136406")
        api.like(login.getToken(), mapOf("targetId" to b)).blockingFirst()
        api.like(login.getToken(), mapOf("targetId" to fan)).blockingFirst()

        // Page 1 lists the mutual likes. For a it shows only b, because the fan never liked a
        // back. For b it shows only a, because b never liked the fan.
        page(route("ui/mine/who_look_me", mapOf("position" to 1)), 1, "B, liked both ways", listOf("用户$b"))
        signIn("13600136408")
        page(route("ui/mine/who_look_me", mapOf("position" to 1)), 1, "A, liked both ways", listOf("用户$a"))
    }
}
