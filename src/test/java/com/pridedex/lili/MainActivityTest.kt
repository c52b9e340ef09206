package com.pridedex.lili

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.hd.yunian.R
import com.pridedex.lili.view.activity.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsTheBottomTabsAndSwitchesPages() {
        val activity = AppLauncher.start() as MainActivity
        val tabs = activity.findViewById<LinearLayout>(R.id.ll_tabs)!!
        assertEquals(listOf("首页", "广场", "视频秀", "消息", "我的"), AppLauncher.texts(tabs))
        val pager = activity.findViewById<ViewPager2>(R.id.vp_home)!!
        tabs.getChildAt(3).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(true, tabs.getChildAt(3).isSelected)
        activity.switchToCloseFriends()
        assertEquals(2, pager.currentItem)
    }
}
