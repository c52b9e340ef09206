package com.pridedex.lili.view.fragment.moment

import android.widget.LinearLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.pridedex.lili.AppLauncher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pridedex.lili.view.activity.common.MainActivity

@RunWith(RobolectricTestRunner::class)
class AllMomentFragmentTest {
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
    fun plazaTabListsTheServersMomentsAndItsBalanceOpensRecharge() {
        AppLauncher.signIn("13800138001")
        val activity = AppLauncher.start() as MainActivity
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = activity.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        AppLauncher.waitUntil { plaza.getRecommendMomentList().isNotEmpty() }
        val texts = AppLauncher.texts(plaza.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("动态", "周末去爬山了", "今天的晚霞很好看")))
        assertEquals("周末去爬山了", plaza.getRecommendMomentList()[0].content)

        plaza.binding.tabLayout.getTabAt(0)!!.select()
        plaza.binding.layoutCharge.performClick()
        assertEquals("com.pridedex.lili.view.activity.mine.RechargeActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
