package com.pridedex.lili.view.fragment.moment

import android.os.Looper
import android.widget.LinearLayout
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.support.ILoginSupport
import standin.server.CheckEndpoints
import standin.server.ProfileEndpoints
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

        val me = ComponentUtils.graph().get(ILoginSupport::class.java)
        val posted = ProfileEndpoints.postMoment(me.getUserId(), "重新选中时刷新")
        plaza.binding.tabLayout.getTabAt(0)!!.select()
        AppLauncher.waitUntil("the reselect refresh") { plaza.getRecommendMomentList()[0].content == "重新选中时刷新" }
        ComponentUtils.graph().get(WebApi::class.java).deleteMoment(me.getToken(), mapOf("momentId" to posted)).blockingFirst()
        plaza.binding.layoutCharge.performClick()
        assertEquals("com.pridedex.lili.view.activity.mine.RechargeActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun publishingAsksForTheRealPersonCheckFirst() {
        AppLauncher.signIn("13800138006")
        CheckEndpoints.setProfile(ComponentUtils.graph().get(ILoginSupport::class.java).getUserId(), 2, false)
        AppLauncher.signIn("13800138006")
        val activity = AppLauncher.start() as MainActivity
        activity.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(1).performClick()
        val plaza = activity.supportFragmentManager.fragments.first { it is AllMomentFragment } as AllMomentFragment
        val checks = ArrayList<Boolean>()
        LiveEventBus.get("key_is_real_certify", Boolean::class.java).observeForever { checks.add(it) }
        plaza.binding.btnPublish.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), checks)
    }
}
