/*
 * Checks where the launcher lands with and without a signed-in client, and that the main screen's
 * bottom tab strip drives its pager. Shared preferences are cleared before each test so that every
 * test starts signed out. The server hooks run once around the whole class.
 */
package com.pridedex.lili

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.hd.yunian.R
import com.pridedex.lili.view.activity.common.MainActivity
import org.junit.Assert.assertEquals
import com.blankj.utilcode.util.SPStaticUtils
import com.pridedex.lili.view.activity.login.LoginNewActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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

    @Test
    fun withNobodySignedInTheLauncherLeadsToTheSignInStart() {
        assertTrue(AppLauncher.start() is LoginNewActivity)
    }

    @Test
    fun launcherShowsTheBottomTabsAndSwitchesPages() {
        AppLauncher.signIn("13800138000")
        val activity = AppLauncher.start() as MainActivity
        val tabs = activity.findViewById<LinearLayout>(R.id.ll_tabs)!!
        assertEquals(listOf("首页", "广场", "视频秀", "消息", "我的"), AppLauncher.texts(tabs))
        val pager = activity.findViewById<ViewPager2>(R.id.vp_home)!!
        // Child index 3 is the fourth label in the list above, so the click is expected to move
        // the pager to page 3 and mark that child selected.
        tabs.getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(true, tabs.getChildAt(3).isSelected)
        // switchToCloseFriends is expected to move the pager to page 2, the third tab, without any
        // click.
        activity.switchToCloseFriends()
        assertEquals(2, pager.currentItem)
    }
}
