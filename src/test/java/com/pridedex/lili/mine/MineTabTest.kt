package com.pridedex.lili.mine

import android.app.Activity
import android.content.Intent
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

        fun waitUntil(what: String, condition: () -> Boolean) = AppLauncher.waitUntil(what, condition)
    }

    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun signOut() = SPStaticUtils.clear()

    /** Signs the number in with a nickname; answers its client id. */
    private fun signIn(phone: String): String {
        AppLauncher.signIn(phone)
        ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.getToken()).blockingFirst()
        return login.getUserId()
    }

    private fun start(type: Class<out Activity>, vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return AppLauncher.startActivity(intent)
    }

    private fun Activity.text(id: Int) = window.decorView.text(id)

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Activity.tapLeadsTo(id: Int): String? = tapLeadsTo(window.decorView, id)

    private fun Activity.tapLeadsTo(root: View, id: Int): String? {
        root.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun mineTabShowsTheClientAndItsEntriesReachTheirScreens() {
        val id = signIn("13700137001")
        val main = AppLauncher.start() as MainActivity
        main.selectTab(main.menuList.indexOfFirst { it.text == "我的" })
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // The other tabs' pages are created too: the mine tab's views are looked up in its own page.
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        waitUntil("the client") { mine.text(R.id.nickname) == "用户$id" }
        waitUntil("the penalty notices") { mine.findViewById<View>(R.id.penalize_notice)!!.visibility == View.VISIBLE }
        assertTrue(mine.text(R.id.penalize_notice).contains("封禁"))
        assertEquals("0.00", mine.text(R.id.wallet_balance))
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.banner)!!.visibility)

        assertEquals(HelpActivity::class.java.name, main.tapLeadsTo(mine, R.id.help))
        assertEquals(TeenModeActivity::class.java.name, main.tapLeadsTo(mine, R.id.teen_mode))
        assertEquals(VisitorBindAccountActivity::class.java.name, main.tapLeadsTo(mine, R.id.bind_account))
        assertEquals(ActivityTcVipCenter::class.java.name, main.tapLeadsTo(mine, R.id.vip_center))
    }

    @Test
    fun intimacyLevelShowsTheRelationsNextLevelAndUnlockedAchievements() {
        val target = signIn("13700137002")
        val me = signIn("13700137003")
        MineEndpoints.addIntimacy(me, target, 12f)
        val level = start(IntimacyLevelActivity::class.java, "targetId" to target)
        waitUntil("the relation") { level.text(R.id.tv_next_level) == "还差8°C升级至「彼此在意」" }
        assertTrue(level.text(R.id.tv_intimacy).contains("12°C"))
        assertEquals(IntimacyLevelAchievementActivity::class.java.name, level.tapLeadsTo(R.id.btn_achievement))

        val achievements = start(IntimacyLevelAchievementActivity::class.java, "targetId" to target)
        val grid = achievements.findViewById<RecyclerView>(R.id.rbkp53)!!
        waitUntil("the unlocked achievements") {
            (0 until grid.childCount).count { grid.getChildAt(it).findViewById<View>(R.id.iv_lock).visibility == View.GONE } == 4
        }
    }

    @Test
    fun helpListsHotQuestionsAndEachCategoryItsOwn() {
        signIn("13700137004")
        val help = start(HelpActivity::class.java)
        waitUntil("the hot questions") { AppLauncher.texts(help.findViewById(R.id.vmudc)!!).contains("如何修改个人资料？") }
        assertEquals(QuestionActivity::class.java.name, help.tapLeadsTo(R.id.lhbfcc))
        val questions = start(QuestionActivity::class.java, "type" to 4)
        waitUntil("the account questions") { AppLauncher.texts(questions.findViewById(R.id.recycler_view)!!).contains("游客账号如何绑定手机号？") }
        assertTrue(AppLauncher.texts(questions.window.decorView).contains("账号问题"))
        val civility = start(CivilityConventionActivity::class.java)
        assertTrue(AppLauncher.texts(civility.window.decorView).any { it.contains("投诉与建议") })
    }

    @Test
    fun bindingAPhoneRunsTheCountdownAndEndsOnTheSuccessScreen() {
        val id = signIn("13700137005")
        val bind = start(VisitorBindAccountActivity::class.java)
        val send = bind.findViewById<TextView>(R.id.send_code_button)!!
        bind.findViewById<EditText>(R.id.phone_edit)!!.setText("13900139005")
        send.performClick()
        waitUntil("the countdown") { send.text.toString() == "60S后重新获取" }
        assertTrue(!send.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        assertEquals("30S后重新获取", send.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        assertEquals("重新获取", send.text.toString())
        assertTrue(send.isClickable)

        bind.findViewById<EditText>(R.id.code_edit)!!.setText("000000".takeIf { it != MineEndpoints.bindCodeFor("13900139005") } ?: "111111")
        bind.findViewById<View>(R.id.bind_button)!!.performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        bind.findViewById<EditText>(R.id.code_edit)!!.setText(MineEndpoints.bindCodeFor("13900139005"))
        bind.findViewById<View>(R.id.bind_button)!!.performClick()
        waitUntil("the binding") { bind.isFinishing }
        assertEquals(SuccessfulActivity::class.java.name, shadowOf(bind).nextStartedActivity?.component?.className)
        assertEquals("13900139005", MineEndpoints.phoneOf(id))
    }
}
