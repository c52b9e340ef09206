/*
 * Checks that the video-call button on the first row of the short-video list asks for payment
 * while the balance is below the author's per-minute fee and places the call once the balance
 * covers it. The user holds 10 coins against a fee of 30, so the first tap only yields a pay popup
 * event of type videoCall; after 30 more the balance is 40, and the second tap starts a call to
 * the author with no further pay event.
 */
package com.pridedex.lili.target.view.fragment

import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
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
import org.robolectric.shadows.ShadowLooper
import standin.server.CheckEndpoints
import standin.server.GiftEndpoints
import java.util.concurrent.TimeUnit

/** The video-call button of the short-video list, behind the cost check, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoCallGateTest {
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
    fun aVideoCallFromTheListAsksForPaymentBelowTheAuthorsFeeAndStartsOnceTheBalanceCoversIt() {
        AppLauncher.signIn("13600136101")
        val me = ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
        CheckEndpoints.setProfile(me, 1, false)
        // The user id is known only after the first sign-in, so the profile is set in between and
        // the second sign-in starts with that profile already on the server.
        AppLauncher.signIn("13600136101")
        val main = AppLauncher.start()
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(2).performClick()
        val tab = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .first { it is AllShortVideoFragment } as AllShortVideoFragment
        val page = tab.childFragmentManager.findFragmentByTag("f0") as ShortVideoFragment
        AppLauncher.waitUntil("the videos") { page.mBinding.recyclerView.childCount > 0 }
        val payEvents = ArrayList<PayEventEntity>()
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observeForever { payEvents.add(it) }
        val row = page.mBinding.recyclerView.getChildAt(0)
        assertTrue(AppLauncher.texts(row).contains("晚风"))
        val author = "200001" // 晚风, the first recommended video's author, 30 a minute (stubs/standin/server/data/moments.json)
        val call = row.findViewById<View>(R.id.ll_call_video)
        GiftEndpoints.credit(me, 10)

        call.performClick()
        // The cost check posts the pay popup's event half a second later.
        AppLauncher.waitUntil("the pay popup") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); payEvents.isNotEmpty() }
        assertEquals("videoCall", payEvents[0].type)
        assertNotEquals(author, RongCallKit.getCallTargetId())

        GiftEndpoints.credit(me, 30)
        // A full second passes before the second tap, so nothing scheduled by the first tap is
        // still pending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        call.performClick()
        AppLauncher.waitUntil("the call") { RongCallKit.getCallTargetId() == author }
        // Still one event: the second tap passed the cost check.
        assertEquals(1, payEvents.size)
    }
}
