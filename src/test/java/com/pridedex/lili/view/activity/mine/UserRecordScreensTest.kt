package com.pridedex.lili.view.activity.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.texts
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.view.activity.common.VideoPlayActivity
import com.yc.video.player.VideoPlayer
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.PayEndpoints
import standin.server.ProfileEndpoints

/** A user's moments, a user's videos and their player, and the bill, opened by their routes from the started app. */
@RunWith(RobolectricTestRunner::class)
class UserRecordScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        private const val AUTHOR = "200002" // a video author of the data (stubs/standin/server/data/moments.json): v2, v4
    }

    /**
     * Read from the component graph on every use, so the value reflects the user signed in at that
     * moment.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)
    private val api get() = ComponentUtils.graph().get(WebApi::class.java)

    /**
     * Runs before each test, so any sign-in stored by an earlier test is gone.
     */
    @Before
    fun signOut() = SPStaticUtils.clear()

    /**
     * Starts the main activity, asks the router to go to the path from it, and starts the activity
     * that the route launched. The params become a map, and a repeated key keeps its last value.
     * If the route starts no activity, there is no next started activity to open.
     */
    private fun open(path: String, vararg params: Pair<String, Any?>): Activity {
        val main = AppLauncher.start()
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, path, mapOf(*params))
        return AppLauncher.startActivity(shadowOf(main).nextStartedActivity)
    }

    /**
     * Waits for childCount, which counts laid-out row views and not adapter items. An exact count
     * is therefore only reached when every row fits on the screen at once.
     */
    private fun rows(activity: Activity, list: Int, count: Int): RecyclerView {
        val rv = activity.findViewById<RecyclerView>(list)
        waitUntil("$count rows") { rv.childCount == count }
        return rv
    }

    /** The last shown view of the text: a popup's button is drawn over the rows. */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // Children are searched from the last index down to the first, depth first. A match inside
        // a later sibling, such as a popup added after the list, is returned before any match in
        // the list's rows.
        this is ViewGroup -> (childCount - 1 downTo 0).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun ownMomentsAreListedAndOneIsDeletedOnceConfirmed() {
        AppLauncher.signIn("13800200001")
        val me = login.getUserId()
        // The id of the first moment is kept so that the test can delete it from the server at the
        // end.
        val first = ProfileEndpoints.postMoment(me, "第一条动态")
        ProfileEndpoints.postMoment(me, "第二条动态")
        val screen = open("ui/mine/target_plaza", "targetId" to me)
        val list = rows(screen, R.id.rv_moments, 2)
        // The moments posted second come first, so the list shows the newest first.
        assertEquals(listOf("第二条动态", "第一条动态"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_content).text.toString() })
        list.getChildAt(0).findViewById<View>(R.id.ll_delete).performClick()
        // Lets the confirmation popup appear before its button is searched for.
        ShadowLooper.idleMainLooper()
        // withText finds the popup's button because it prefers views that come later in the tree.
        screen.window.decorView.withText("删除")!!.performClick()
        rows(screen, R.id.rv_moments, 1)
        // The deletion is also checked on the server, not only in the list.
        assertEquals(listOf("第一条动态"), api.getUserMoments(login.getToken(), me).blockingFirst().data!!.map { it.content })
        // The server's moments outlive the test; the plaza's tests list them.
        api.deleteMoment(login.getToken(), mapOf("momentId" to first)).blockingFirst()
    }

    @Test
    fun userVideosAreListedAndAVideoPlaysAndIsLikedThenUnliked() {
        AppLauncher.signIn("13800200002")
        // Each call opens the videos screen afresh and taps its first cell. The second call
        // therefore shows the like state as reloaded, not the state left on the first player.
        fun play(): VideoPlayActivity {
            val videos = open("ui/short_video", "targetId" to AUTHOR)
            val grid = rows(videos, R.id.recycler_view, 2)
            grid.getChildAt(0).performClick()
            return AppLauncher.startActivity(shadowOf(videos).nextStartedActivity) as VideoPlayActivity
        }
        val player = play()
        val video = player.findViewById<VideoPlayer<*>>(R.id.video_player)
        // The first cell of AUTHOR's grid plays v2.
        assertEquals("http://127.0.0.1/video/v2.mp4", video.url)
        assertTrue(video.isPlaying)
        assertEquals("点赞", player.findViewById<TextView>(R.id.tv_like).text.toString())
        player.findViewById<View>(R.id.tv_like).performClick()
        // The label changes only after the server answers, so the test waits for it.
        waitUntil("the like") { player.findViewById<TextView>(R.id.tv_like).text.toString() == "已赞" }

        // Opened again, the video shows the like the server holds, and a tap takes it back.
        val again = play()
        assertEquals("已赞", again.findViewById<TextView>(R.id.tv_like).text.toString())
        again.findViewById<View>(R.id.tv_like).performClick()
        waitUntil("the unlike") { again.findViewById<TextView>(R.id.tv_like).text.toString() == "点赞" }
        again.findViewById<View>(R.id.tv_back).performClick()
        // Tapping back finishes the player.
        assertTrue(again.isFinishing)
    }

    @Test
    fun billListsTheOrdersNewestFirstPaidOrNot() {
        AppLauncher.signIn("13800200003")
        val empty = open("ui/charge/income_and_expenditure_details", "type" to "recharge")
        // With no orders yet, the bill shows its empty view.
        waitUntil("the empty view") { empty.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }

        for (order in listOf("""{"diamondId":"g1","serverType":"alipay"}""", """{"diamondId":"g2","serverType":"bank"}""")) {
            // Two orders: g1 paid by alipay and g2 paid by bank.
            api.requestOrder(login.getToken(), RequestBody.create(MediaType.parse("application/json"), order)).blockingFirst()
        }
        // The server's order list can hold orders from other tests. The g1 order is therefore
        // picked by both goods id and this client before it is marked paid.
        PayEndpoints.markPaid(PayEndpoints.orders().first { it.get("goodsId").asString == "g1" && it.get("clientId").asString == login.getUserId() }.get("id").asString)
        val bill = open("ui/charge/income_and_expenditure_details", "type" to "recharge", "isFeedback" to true)
        val list = rows(bill, R.id.rv_records, 2)
        val shown = (0..1).map { texts(list.getChildAt(it)) }
        // The bank order came last, so it is listed first, still unpaid. Each row's last text is
        // left out of the comparison.
        assertEquals(listOf("充值330金币", "¥30.00", "银行卡", "未支付"), shown[0].dropLast(1))
        assertEquals(listOf("充值60金币", "¥6.00", "支付宝", "已支付"), shown[1].dropLast(1))
        // Once rows are shown, the empty view is hidden.
        assertEquals(View.GONE, bill.findViewById<View>(R.id.tv_empty).visibility)
    }
}
