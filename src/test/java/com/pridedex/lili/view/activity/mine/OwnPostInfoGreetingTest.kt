/*
 * Runs three flows from their on-screen entries under Robolectric. The first publishes a moment
 * from the plaza tab. The second edits one's info from the mine tab and finds it on another
 * client's home list. The third has a woman greet from a profile, sends her to set a greeting
 * phrase first, and finds the greeting in the chat. Each test creates fresh clients from a phone
 * counter and sets their profile through CheckEndpoints. Between steps, later and waitUntil move
 * the main looper, because the screens change only after server answers and posted work.
 */
package com.pridedex.lili.view.activity.mine

import android.app.Activity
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
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.AppLauncher.texts
import com.pridedex.lili.AppLauncher.waitUntil
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.home.PersonalNewDetailActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.fragment.moment.AllMomentFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import standin.server.CheckEndpoints
import java.io.File
import java.net.URL
import java.time.Duration

/** Publishing a moment, editing one's info and setting one's greeting phrase, reached from their entries. */
@RunWith(RobolectricTestRunner::class)
class OwnPostInfoGreetingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * This counter is shared by all tests in the run, so each signIn makes a new client. The
         * first one is 13800138900, then 13800138901, and so on.
         */
        private var nextPhone = 13800138900L
    }

    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    /**
     * The greeting test pauses the choreographer, so frames are turned back on after every test,
     * including one that fails.
     */
    @After
    fun framesAgain() = ShadowChoreographer.setPaused(false)

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // Resets ClickGuard2's static lastClick to 0 by reflection, so the time of an earlier
        // test's last tap does not carry into this test.
        ClickGuard2::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** A new client with that profile on the server, signed in; answers its id. */
    private fun signIn(sex: Int, real: Boolean = false): String {
        // The first sign-in creates the client and gives its id for the profile call. The second
        // one comes after the profile change, and the id is read from it.
        val phone = (nextPhone++).toString()
        AppLauncher.signIn(phone)
        CheckEndpoints.setProfile(login.getUserId(), sex, real)
        AppLauncher.signIn(phone)
        return login.getUserId()
    }

    /**
     * Moves the main looper's clock forward by that many milliseconds, running every task that
     * falls due.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The screen the tap on the view started, started. */
    private fun tapOpens(view: View): Activity {
        view.performClick()
        // Reads the application's shadow, so it catches a screen started from any context, not
        // only from one activity.
        return AppLauncher.startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** The list laid out whole, every row of it a child. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // The list is measured exactly 1080 wide and at most 20000 tall, then laid out. It binds
        // enough rows to fill that height, so rows off a real screen also become children.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 20000)
    }

    private fun Activity.save(id: Int, vararg fields: Pair<Int, String>) {
        for ((field, text) in fields) findViewById<EditText>(field).setText(text)
        // The click comes after all fields are set, and 10 ms then pass so the toast or the
        // request the click posts can run.
        findViewById<View>(id).performClick()
        later(10)
    }

    @Test
    fun publishedMomentTopsThePlazaAndTheAuthorsMoments() {
        val me = signIn(1)
        val main = AppLauncher.start() as MainActivity
        // The second child of the tab bar opens the plaza.
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = main.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        waitUntil("the plaza") { plaza.getRecommendMomentList().isNotEmpty() }
        val post = tapOpens(plaza.binding.btnPublish)

        // Content of spaces only, with no image, is refused with the asserted toast, and the
        // screen stays open.
        post.save(R.id.tv_publish, R.id.et_content to "  ")
        assertEquals("请输入动态内容或选择图片", ShadowToast.getTextOfLatestToast())
        assertFalse(post.isFinishing)
        // Two images picked: each goes to the server first, the moment carries the addresses it answers.
        post.findViewById<View>(R.id.tv_images).performClick()
        val picked = listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5)).map { File.createTempFile("moment", ".jpg").apply { writeBytes(it) } }
        // The picker answers through PictureSelectionConfig's static listener, so the test calls
        // it with two temporary files as if they had been chosen.
        PictureSelectionConfig.listener.onResult(picked.map { LocalMedia().apply { realPath = it.path } }.toMutableList())
        post.save(R.id.tv_publish, R.id.et_content to "海边的日落")
        waitUntil("the publishing") { post.isFinishing }

        // Selecting the first tab reloads the plaza, and the test waits for the new moment at its
        // top.
        plaza.binding.tabLayout.getTabAt(0)!!.select()
        waitUntil("the refreshed plaza") { plaza.getRecommendMomentList()[0].content == "海边的日落" }
        val images = plaza.getRecommendMomentList()[0].images
        // Each answered address is fetched. Its bytes must equal the file picked at the same
        // position, for example {1,2,3} and then {4,5}.
        assertEquals(picked.map { it.readBytes().toList() }, images.map { URL(it).readBytes().toList() })
        val list = plaza.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Each poll moves the clock 20 ms so the list can lay out row 0.
        waitUntil("the row's images") { later(20); list.findViewHolderForAdapterPosition(0) != null }
        // One child per image in the row's media view.
        assertEquals(2, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.npl_media).childCount)
        val api = ComponentUtils.graph().get(WebApi::class.java)
        val mine = api.getUserMoments(login.getToken(), me).blockingFirst().data!!
        assertEquals(listOf("海边的日落"), mine.map { it.content })
        // The plaza of the next tests starts with the data's moments again.
        api.deleteMoment(login.getToken(), mapOf("momentId" to mine[0].id)).blockingFirst()
    }

    @Test
    fun editedInfoShowsOnTheMineTabAndInTheHomeList() {
        signIn(2)
        val main = AppLauncher.start() as MainActivity
        // The mine tab is found by its menu text rather than by a fixed index.
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        later(2000)
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        val edit = tapOpens(mine.findViewById(R.id.edit_info))

        // An empty nickname is refused even with a description. The description stays in its
        // field, so the second save sends both.
        edit.save(R.id.tv_save, R.id.et_nickname to "", R.id.et_description to "想找个一起看海的人")
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        edit.save(R.id.tv_save, R.id.et_nickname to "晚晴")
        waitUntil("the saving") { edit.isFinishing }
        // The mine tab is refreshed by hand to reload the saved profile.
        mine.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        waitUntil("the mine tab's refresh") { later(100); mine.findViewById<TextView>(R.id.nickname).text == "晚晴" }

        // Another client, of sex 1, checks the home list.
        signIn(1)
        val home = (AppLauncher.start() as MainActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // ViewPager2's FragmentStateAdapter tags its pages "f<position>", so this finds the page
        // being shown.
        val list = home.childFragmentManager.findFragmentByTag("f${home.binding.viewPager.currentItem}")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("her row") {
            // The list is laid out again on each poll. A row counts only if its texts hold both
            // the new nickname and the description.
            laidOut(list)
            (0 until list.childCount).any { texts(list.getChildAt(it)).containsAll(listOf("晚晴", "想找个一起看海的人")) }
        }
    }

    @Test
    fun womanIsAskedForHerGreetingPhraseThenHerGreetingCarriesIt() {
        signIn(2, real = true)
        val main = AppLauncher.start()
        // The profile of client 200001 is opened, and its first moment row carries the greet
        // button.
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(main, "ui/personal/detail", mapOf("targetId" to "200001"))
        val profile = AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as PersonalNewDetailActivity
        val moments = profile.findViewById<RecyclerView>(R.id.rv_discover)
        waitUntil("her moments") { moments.childCount > 0 }
        val greet = moments.getChildAt(0).findViewById<View>(R.id.ll_accost)
        greet.performClick()
        // With no phrase set, the tap starts the greeting record screen and shows the asserted
        // toast.
        waitUntil("the greeting record screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("请设置招呼语", ShadowToast.getTextOfLatestToast())
        val record = AppLauncher.startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(record is GreetingRecordActivity)

        // An empty phrase is refused with its toast and the screen stays open.
        record.save(R.id.tv_save, R.id.et_greeting to "")
        assertEquals("请输入招呼语", ShadowToast.getTextOfLatestToast())
        record.save(R.id.tv_save, R.id.et_greeting to "你好呀，交个朋友吧")
        waitUntil("the saving") { record.isFinishing }

        later(600)
        // The tap reuses the same greet view on the profile screen, which is still open under the
        // record screen.
        greet.performClick()
        waitUntil("the greeting") { ShadowToast.getTextOfLatestToast() == "打招呼成功" }
        later(500)
        // Frames only as the clock moves (the chat's quick replies scroll on without end).
        ShadowChoreographer.setPaused(true)
        // The chat is the screen the successful greeting started.
        val chat = AppLauncher.startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as ConversationActivity
        val messages = chat.fragment.requireView().findViewById<RecyclerView>(R.id.rc_message_list)
        // The message list is laid out on each poll, so the greeting's row exists as a child when
        // the texts are read.
        waitUntil("the greeting in the chat") { texts(laidOut(messages)).contains("你好呀，交个朋友吧") }
    }
}
