/*
 * Drives the mine tab of the started app and the screens its entries open. Tests sign in through
 * AppLauncher and then submit a nickname through WebApi, so the tab shows a nickname built from
 * the client id. Screens are reached either by selecting the tab on MainActivity or by starting
 * them directly with an Intent. Navigation is checked by reading Robolectric's next started
 * activity after a click and an idle of the main looper. Server-side data, such as intimacy, bind
 * codes and audit mode, is seeded or read through MineEndpoints and StandInServer.
 */
package com.pridedex.lili.mine

import android.app.Activity
import android.content.Intent
import com.youth.banner.Banner
import androidx.fragment.app.FragmentActivity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.lili.view.activity.message.ConversationActivity
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import com.pridedex.lili.target.view.dialog.VisitorCompleteInfoPopup
import com.pridedex.lili.view.activity.mine.IDcardAuthenticationActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.target.view.activity.CivilityConventionActivity
import com.pridedex.lili.target.view.activity.ActivityTcVipCenter
import com.pridedex.lili.target.view.activity.HelpActivity
import com.pridedex.lili.target.view.activity.IntimacyLevelAchievementActivity
import com.pridedex.lili.target.view.activity.IntimacyLevelActivity
import com.pridedex.lili.target.view.activity.QuestionActivity
import com.pridedex.lili.target.view.activity.SuccessfulActivity
import com.pridedex.lili.target.view.activity.VisitorBindAccountActivity
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.mine.TeenModeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import com.pridedex.lili.view.fragment.mine.MineFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.MineEndpoints
import java.util.concurrent.TimeUnit

/** The mine tab and the screens it leads to, in the started app against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * TeenModeTest also calls this helper through the companion.
         */
        fun waitUntil(what: String, condition: () -> Boolean) = AppLauncher.waitUntil(what, condition)
    }

    /**
     * Resolved from the component graph on every read instead of being stored in a field.
     */
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun signOut() = SPStaticUtils.clear()

    /** Signs the number in with a nickname; answers its client id. */
    private fun signIn(phone: String): String {
        AppLauncher.signIn(phone)
        // blockingFirst waits for the first emission, so the nickname is on the server before the
        // id is returned.
        ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.getToken()).blockingFirst()
        return login.getUserId()
    }

    private fun start(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        // Int values go in as Int extras and every other value as its string form. A screen that
        // reads an Int extra must therefore be given an Kotlin Int, as QuestionActivity's type is
        // below.
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return AppLauncher.startActivity(intent)
    }

    private fun Activity.text(id: Int) = window.decorView.text(id)

    /**
     * The !! makes a missing view fail the test with a NullPointerException instead of giving null
     * text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.tapLeadsTo(id: Int): String? = tapLeadsTo(window.decorView, id)

    private fun Activity.tapLeadsTo(root: View, id: Int): String? {
        root.findViewById<View>(id)!!.performClick()
        // Idling the main looper lets posted click handling run first.
        shadowOf(Looper.getMainLooper()).idle()
        // The result is the class name of the next started activity, or null when none was
        // started. Reading nextStartedActivity also removes that entry, so each call sees only
        // what was started since the previous read.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun mineTabShowsTheClientAndItsEntriesReachTheirScreens() {
        val id = signIn("13700137001")
        val main = AppLauncher.start() as MainActivity
        // The tab index is looked up by its label, not hard-coded.
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        // Two simulated seconds let the tab's first loads and layout run before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The other tabs' pages are created too: the mine tab's views are looked up in its own page.
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        // The nickname is expected to be the fixed prefix followed by the client id that signIn
        // returned.
        waitUntil("the client") { mine.text(R.id.nickname) == "用户$id" }
        waitUntil("the penalty notices") { mine.findViewById<View>(R.id.penalize_notice)!!.visibility == View.VISIBLE }
        assertTrue(mine.text(R.id.penalize_notice).contains("封禁"))
        // Tapping the app code copies the client id, and the first clip item must hold exactly
        // that id.
        mine.findViewById<View>(R.id.app_code)!!.performClick()
        assertEquals(id, (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        // A newly signed-in client is expected to show a zero balance with two decimals.
        assertEquals("0.00", mine.text(R.id.wallet_balance))
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.banner)!!.visibility)
        val banner = mine.findViewById<Banner<*, *>>(R.id.banner)!!
        // The first child of ViewPager2 is its internal RecyclerView, which gives access to the
        // current banner page's view holder.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // The page's view holder exists only after layout, so the test waits for it before
        // clicking.
        waitUntil("the civility banner") { pages.findViewHolderForAdapterPosition(banner.currentItem) != null }
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        assertEquals(CivilityConventionActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)

        // Each tap checks one entry. Because every read consumes the recorded activity, an
        // activity started by an earlier tap cannot satisfy a later assertion.
        assertEquals(HelpActivity::class.java.name, main.tapLeadsTo(mine, R.id.help))
        assertEquals(TeenModeActivity::class.java.name, main.tapLeadsTo(mine, R.id.teen_mode))
        assertEquals(VisitorBindAccountActivity::class.java.name, main.tapLeadsTo(mine, R.id.bind_account))
        assertEquals(ActivityTcVipCenter::class.java.name, main.tapLeadsTo(mine, R.id.vip_center))
    }

    /**
     * Repeats the opening steps of the first test and returns both the main activity and the
     * MineFragment's root view.
     */
    private fun openMineTab(): Pair<MainActivity, View> {
        val main = AppLauncher.start() as MainActivity
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return main to main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    @Test
    fun pullToRefreshReloadsTheClientsCounts() {
        signIn("13700137006")
        // The first client's token is kept so that it can later visit the second client.
        val visitor = login.getToken()
        val id = signIn("13700137007")
        val (_, mine) = openMineTab()
        waitUntil("the client") { mine.text(R.id.nickname) == "用户$id" }
        assertEquals("0", mine.text(R.id.be_looked_amount))
        // The tab's two start-up refreshes answer and end (each ends a refresh in progress) before the pull.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The visit goes straight through WebApi with the visitor's token. This raises the second
        // client's be-looked count on the server from 0 to 1, which the refresh must then pick up.
        ComponentUtils.graph().get(WebApi::class.java).lookClient(visitor, mapOf("targetId" to id)).blockingFirst()
        // autoRefresh starts a refresh from code, with no touch gesture.
        mine.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefresh()
        waitUntil("the refreshed counts") {
            // Each poll idles the main looper for 100 ms so that the refresh's posted UI work can
            // run before the count is read again.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); mine.text(R.id.be_looked_amount) == "1"
        }
    }

    @Test
    fun inReviewModeTheMineTabInvitesToCompleteTheCertificationInfo() {
        signIn("13700137008")
        // Audit mode is switched on at the server first. The finally block switches it off, so
        // later tests see it off even when an assertion here fails.
        StandInServer.setAuditMode(true)
        try {
            // Answers still on their way to an earlier test's screens (review mode off) land before the flag is set.
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            login.setTCMode(true)
            val (main, _) = openMineTab()
            // Walks the view tree depth first and returns the first VisitorCompleteInfoPopup
            // found, or null when none is attached.
            fun popup(view: View): VisitorCompleteInfoPopup? = when (view) {
                is VisitorCompleteInfoPopup -> view
                is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { popup(view.getChildAt(it)) }
                else -> null
            }
            // The search starts from the window's decor view, so the popup is found wherever in
            // the window it is attached.
            waitUntil("the invitation") { popup(main.window.decorView) != null }
            // The popup is looked up again after the wait, and a tap on its complete button must
            // open IDcardAuthenticationActivity.
            assertEquals(IDcardAuthenticationActivity::class.java.name, main.tapLeadsTo(popup(main.window.decorView)!!, R.id.tv_goto_complete))
        } finally {
            StandInServer.setAuditMode(false)
        }
    }

    @Test
    fun intimacyLevelShowsTheRelationsNextLevelAndUnlockedAchievements() {
        val target = signIn("13700137002")
        // me signs in last and is therefore the current client. The 12 degrees are added to the
        // relation from me to target.
        val me = signIn("13700137003")
        MineEndpoints.addIntimacy(me, target, 12f)
        val level = start(IntimacyLevelActivity::class.java, "targetId" to target)
        // With 12 degrees reached and 8 still missing, the next level sits at 20.
        waitUntil("the relation") { level.text(R.id.tv_next_level) == "还差8°C升级至「彼此在意」" }
        assertTrue(level.text(R.id.tv_intimacy).contains("12°C"))
        assertEquals(IntimacyLevelAchievementActivity::class.java.name, level.tapLeadsTo(R.id.btn_achievement))

        val achievements = start(IntimacyLevelAchievementActivity::class.java, "targetId" to target)
        val grid = achievements.findViewById<RecyclerView>(R.id.rbkp53)!!
        // Only rows laid out as children are counted. Exactly 4 of them must have their lock icon
        // gone, and the condition is polled again until layout and loading finish.
        waitUntil("the unlocked achievements") {
            (0 until grid.childCount).count { grid.getChildAt(it).findViewById<View>(R.id.iv_lock).visibility == View.GONE } == 4
        }
    }

    @Test
    fun helpListsHotQuestionsAndEachCategoryItsOwn() {
        signIn("13700137004")
        val help = start(HelpActivity::class.java)
        // The wait holds until the list's texts include the expected hot question.
        waitUntil("the hot questions") { AppLauncher.texts(help.findViewById(R.id.vmudc)!!).contains("如何修改个人资料？") }
        assertEquals(QuestionActivity::class.java.name, help.tapLeadsTo(R.id.lhbfcc))
        waitUntil("the banner") { help.findViewById<View>(R.id.cm36)!!.visibility == View.VISIBLE }
        // The settings are fetched from the server and awaited locally before the next tap. The
        // customer-service entry is expected to open ConversationActivity once they are present.
        ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromRemote(null)
        waitUntil("the settings") { ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromLocal() != null }
        assertEquals(ConversationActivity::class.java.name, help.tapLeadsTo(R.id.edwe0))
        // type goes in as an Int extra, following start's rule. The screen for type 4 is expected
        // to list the account question and to show the account category title.
        val questions = start(QuestionActivity::class.java, "type" to 4)
        waitUntil("the account questions") { AppLauncher.texts(questions.findViewById(R.id.recycler_view)!!).contains("游客账号如何绑定手机号？") }
        assertTrue(AppLauncher.texts(questions.window.decorView).contains("账号问题"))
        val civility = start(CivilityConventionActivity::class.java)
        assertTrue(AppLauncher.texts(civility.window.decorView).any { it.contains("投诉与建议") })
        civility.findViewById<View>(R.id.tv_tj_civility_report)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report tap must add a dialog fragment under this tag. The cast is needed because
        // start returns a plain Activity.
        assertTrue((civility as FragmentActivity).supportFragmentManager.findFragmentByTag("QuestionFeedbackMessageDialog")!!.isAdded)
    }

    @Test
    fun theHelpScreenShowsOneBackArrowAndItClosesTheScreen() {
        signIn("13700290004")
        val help = start(HelpActivity::class.java)
        // Only shown ImageViews with a drawable count as visible arrows. The list must hold
        // exactly one, the view with id qqr4e.
        val title = help.findViewById<ViewGroup>(R.id.zbm11)!!
        val arrows = (0 until title.childCount).map { title.getChildAt(it) }
            .filter { it is android.widget.ImageView && it.isShown && it.drawable != null }
        assertEquals(listOf(R.id.qqr4e), arrows.map { it.id })
        arrows.single().performClick()
        // isFinishing is read right after the click, so the close must call finish directly from
        // the click handler.
        assertTrue(help.isFinishing)
    }

    @Test
    fun bindingAPhoneRunsTheCountdownAndEndsOnTheSuccessScreen() {
        val id = signIn("13700137005")
        val bind = start(VisitorBindAccountActivity::class.java)
        val send = bind.findViewById<TextView>(R.id.send_code_button)!!
        bind.findViewById<EditText>(R.id.phone_edit)!!.setText("13900139005")
        send.performClick()
        // The first countdown label appears only after the send is handled, so the test waits for
        // it. The button stays unclickable while the countdown runs.
        waitUntil("the countdown") { send.text.toString() == "60S后重新获取" }
        assertTrue(!send.isClickable)
        // Simulated time drives the countdown. Thirty seconds after 60S the label reads 30S, and
        // 31 more seconds pass the 60-second total, so the label resets and the button can be
        // clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        assertEquals("30S后重新获取", send.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isClickable)

        // Chooses a code that cannot match the server's code for this number: 000000, unless that
        // happens to be the valid code, in which case 111111.
        bind.findViewById<EditText>(R.id.code_edit)!!.setText("000000".takeIf { it != MineEndpoints.bindCodeFor("13900139005") } ?: "111111")
        bind.findViewById<View>(R.id.bind_button)!!.performClick()
        // A wrong code must be refused with a toast, and the screen stays open for another try.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        bind.findViewById<EditText>(R.id.code_edit)!!.setText(MineEndpoints.bindCodeFor("13900139005"))
        bind.findViewById<View>(R.id.bind_button)!!.performClick()
        waitUntil("the binding") { bind.isFinishing }
        // On success the screen closes and opens SuccessfulActivity, and the server records the
        // new phone against the client id.
        assertEquals(SuccessfulActivity::class.java.name, shadowOf(bind).nextStartedActivity?.component?.className)
        assertEquals("13900139005", MineEndpoints.phoneOf(id))
    }
}
