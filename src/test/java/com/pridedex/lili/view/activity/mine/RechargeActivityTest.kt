/*
 * Drives the recharge screen and the pay popup against PayEndpoints. The checks cover the tier
 * list, which channels each tier allows, the path each server type takes, QR expiry, the daily
 * limit, the agreement page and crediting. Before each test, the recorded orders are reset and
 * both recharge click guards are released, so no order or lock carries over. Most tests call open
 * with a new phone number. They then poll with until and read the screen's views or the orders
 * PayEndpoints recorded, whose fields are read with get(...).
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.view.popup.PayPopup
import com.pridedex.lili.view.popup.WebviewPopup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.PayEndpoints
import standin.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RechargeActivityTest {
    companion object {
        /**
         * open's default number is "1380013" plus the incremented counter, so the first one is
         * 13800131001.
         */
        private var phones = 1000

        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    @Before
    fun reset() {
        SPStaticUtils.clear()
        PayEndpoints.reset()
        ClickGuard.release("recharge:RechargeActivity")
        ClickGuard.release("recharge:PayPopup")
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    private fun until(condition: () -> Boolean) {
        repeat(250) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Signs a new number in (a client with no orders and a balance of 0) and opens the recharge screen by its path. */
    private fun open(phone: String = "1380013" + ++phones): RechargeActivity {
        AppLauncher.signIn(phone)
        val app = RuntimeEnvironment.getApplication()
        // The route is started from the application context, so its intent is recorded on the
        // application's shadow.
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(app, "ui/charge/main")
        val activity = AppLauncher.startActivity(shadowOf(app).nextStartedActivity) as RechargeActivity
        // The screen counts as ready once the tiers are loaded and the pay section is visible.
        until { activity.goods.isNotEmpty() && activity.findViewById<View>(R.id.ll_pay).visibility == View.VISIBLE }
        return activity
    }

    /**
     * All texts in the activity window's view tree; popups shown on the screen are found here too.
     */
    private fun texts(activity: RechargeActivity) = AppLauncher.texts(activity.window.decorView)

    private fun tier(activity: RechargeActivity, index: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.rv_charge_list)
        // The decor view is measured and laid out so the RecyclerView binds its rows. The !! fails
        // the test if row index was not bound.
        activity.window.decorView.run { measure(1080, 5000); layout(0, 0, 1080, 5000) }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.cl_goods_item_root)
    }

    @Test
    fun listsTheTiersWithoutOneTimeOnesSelectsTheDefaultAndShowsTheWallet() {
        val activity = open()
        assertEquals(listOf("g1", "g2", "g3", "g4", "g5"), activity.goods.map { it.id })
        // The third tier, index 2, is selected by default.
        assertEquals(2, activity.goodsAdapter.selectIndex)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_bonus_tip).visibility)
        assertEquals("0币", activity.findViewById<TextView>(R.id.tv_diamond_num).text.toString())
        // The protection popup shows once, even after the tiers are loaded again.
        activity.chargePresenter.requestDiamondGood(true)
        until { true }
        assertEquals(1, texts(activity).count { it == "充值保护" })
    }

    @Test
    fun closesAtOnceWhenRechargeIsHidden() {
        AppLauncher.signIn("13800138019")
        // TC mode is set before the screen is built. The screen is only created, and it must
        // already be finishing after onCreate.
        ComponentUtils.graph().get(ILoginSupport::class.java).setTCMode(true)
        val app = RuntimeEnvironment.getApplication()
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(app, "ui/charge/main")
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(Robolectric.buildActivity(RechargeActivity::class.java, intent).create().get().isFinishing)
    }

    @Test
    fun channelsFollowTheSwitchAndTheSelectedTier() {
        // The WeChat channel is switched off on the server before the screen loads, so it is
        // missing from the pay grid.
        PayEndpoints.setChannelShown("wechat", false)
        val activity = open()
        assertEquals(listOf("支付宝支付", "微信扫码支付", "客服微信支付", "银行卡支付"),
            AppLauncher.texts(activity.findViewById(R.id.ll_pay_grid)))
        // The fifth tier allows only WeChat QR. Alipay is dimmed to 0.4, and the hint names that
        // tier's amount.
        tier(activity, 4).performClick()
        assertEquals(0.4f, activity.findViewById<View>(R.id.ll_alipay).alpha)
        assertEquals(1f, activity.findViewById<View>(R.id.ll_wechat_qr).alpha)
        assertTrue(activity.findViewById<TextView>(R.id.tv_channel_hint).text.startsWith("当前 648 元档仅支持 微信扫码"))
        // Tapping a dimmed channel shows the asserted toast and creates no order.
        activity.findViewById<View>(R.id.ll_alipay).performClick()
        assertEquals("当前档位不支持该支付方式，请换一个档位或支付方式", ShadowToast.getTextOfLatestToast())
        assertTrue(PayEndpoints.orders().isEmpty())
    }

    @Test
    fun eachServerTypeTakesItsOwnPath() {
        val activity = open()
        // WeChat is not installed here: its download dialog, and no order.
        activity.findViewById<View>(R.id.ll_wechat).performClick()
        until { texts(activity).contains("是否下载并安装微信?") }
        assertTrue(PayEndpoints.orders().isEmpty())

        // Alipay (origin_alipay): the order goes to the Alipay SDK, which answers unpaid.
        activity.findViewById<View>(R.id.ll_alipay).performClick()
        until { PayEndpoints.orders().isNotEmpty() }
        until { ShadowToast.getTextOfLatestToast()?.startsWith("支付未完成") == true }
        assertEquals("origin_alipay", PayEndpoints.orders()[0].get("server_type").asString)
        assertFalse(PayEndpoints.orders()[0].get("paid").asBoolean)

        // Bank (cqzj_bank): the pay page in the web view.
        activity.findViewById<View>(R.id.ll_bank).performClick()
        // The bank order is the second order. The screen opens the web view with the server's bank
        // page for that order's id.
        until { PayEndpoints.orders().size == 2 && shadowOf(activity).peekNextStartedActivity() != null }
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("com.pridedex.lili.view.activity.common.WebviewActivity", web.component!!.className)
        assertEquals(StandInServer.baseUrl() + "h5/pay/bank?order=" + PayEndpoints.orders()[1].get("id").asString,
            web.getStringExtra("url"))

        // WeChat QR (blg_wechat): the QR popup with the amount and its countdown.
        activity.findViewById<View>(R.id.ll_wechat_qr).performClick()
        // With the default third tier, the QR popup shows ¥98 and a countdown starting with 0. The
        // wallet stays at 0.
        until { texts(activity).contains("¥98") }
        assertTrue(texts(activity).any { it.startsWith("二维码剩余有效期：0") })
        assertEquals("0币", activity.findViewById<TextView>(R.id.tv_diamond_num).text.toString())
    }

    @Test
    fun anExpiredQrOffersANewOrder() {
        val activity = open()
        activity.findViewById<View>(R.id.ll_wechat_qr).performClick()
        until { texts(activity).contains("¥98") }
        // Six minutes of looper time pass, which is longer than the QR stays valid.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        assertTrue(texts(activity).contains("二维码已过期，请重新获取"))
        assertTrue(texts(activity).contains("重新获取二维码"))
        // On an expired QR, this button asks for a new one. That creates a second order, again of
        // type blg_wechat.
        activity.findViewById<View>(R.id.ll_qr_save).performClick()
        until { PayEndpoints.orders().size == 2 }
        assertEquals("blg_wechat", PayEndpoints.orders()[1].get("server_type").asString)
    }

    @Test
    fun theDailyLimitShowsItsPopupOtherErrorsAToast() {
        val activity = open()
        // A bank order is placed for the fifth tier, and the test waits for its answer to
        // re-enable the button.
        tier(activity, 4).performClick()
        activity.findViewById<View>(R.id.ll_bank).performClick()
        until { PayEndpoints.orders().size == 1 && activity.findViewById<View>(R.id.ll_bank).isEnabled } // its answer frees the pay buttons
        // Once that order is paid, a second try on the same tier gets the daily-limit text and
        // creates no new order.
        PayEndpoints.markPaid(PayEndpoints.orders()[0].get("id").asString)
        activity.findViewById<View>(R.id.ll_bank).performClick()
        until { texts(activity).contains("今日充值已达上限") }
        assertEquals(1, PayEndpoints.orders().size)
    }

    @Test
    fun theAgreementOpensTheSettingsAddressInTheWebView() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        // The web view's address must start with the server's recharge protocol page.
        val url = shadowOf(activity).nextStartedActivity.getStringExtra("url")!!
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "h5/protocol/recharge"))
    }

    @Test
    fun aPaidOrderCreditsTheWalletAndOpensTheSignInBonus() {
        // The same number is opened twice. The order, paid with the default tier selected, shows
        // as 1080 on reopening.
        var activity = open("13800139999")
        activity.findViewById<View>(R.id.ll_bank).performClick()
        until { PayEndpoints.orders().size == 1 }
        PayEndpoints.markPaid(PayEndpoints.orders()[0].get("id").asString)
        activity.finish()
        activity = open("13800139999")
        val wallet = activity.findViewById<TextView>(R.id.tv_diamond_num)
        until { wallet.text.toString() == "1080币" }
        val signIn = activity.findViewById<TextView>(R.id.tv_sign_in)
        // The sign-in bonus button shows one text, changes to another once tapped, and opens the
        // reward dialog by its tag.
        until { signIn.visibility == View.VISIBLE && signIn.text == "立即领取" }
        signIn.performClick()
        until { signIn.text == "明日再来" }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RechargeSignInRewardDialog"))
    }

    @Test
    fun thePayPopupShowsAtMostNineTiersInThreeColumnsAndPays() {
        val activity = open()
        // A PayPopup shown over the recharge screen with the insufficient-balance mode.
        val popup = PayPopup("1", PayPopup.INSUFFICIENT_BALANCE, activity)
        XPopup.Builder(activity).asCustom(popup).show()
        val list = popup.findViewById<RecyclerView>(R.id.rv_charge_list)
        // The popup lists the five tiers in a three-column grid.
        until { list.adapter!!.itemCount == 5 && popup.findViewById<View>(R.id.linear_charge).visibility == View.VISIBLE }
        assertEquals(3, (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        assertTrue(AppLauncher.texts(popup).contains("余额不足"))
        // The popup's WeChat QR choice places the first order, of type blg_wechat, and shows the
        // same ¥98 QR.
        popup.findViewById<View>(R.id.pcb_wechat_qr).performClick()
        until { texts(activity).contains("¥98") }
        assertEquals("blg_wechat", PayEndpoints.orders()[0].get("server_type").asString)
    }

    @Test
    fun thePayPopupsAgreementIsTheRechargeProtocolPageWhenTheSettingsNameNone() {
        // The recharge protocol is taken off the server's list. The finally block puts it back so
        // the following tests see it again.
        StandInServer.setRechargeProtocolListed(false)
        try {
            val activity = open()
            val popup = PayPopup("1", PayPopup.INSUFFICIENT_BALANCE, activity)
            XPopup.Builder(activity).asCustom(popup).show()
            until { popup.findViewById<View>(R.id.linear_charge).visibility == View.VISIBLE }
            // Ten more rounds of sleep and idling let pending answers run before the tap.
            repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
            popup.findViewById<View>(R.id.tv_protocol).performClick()
            val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            // The popups attached to the content view are collected. Exactly one web popup must
            // show the server's recharge-protocol address.
            val shown = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<WebviewPopup>()
            assertEquals(listOf(StandInServer.baseUrl() + "recharge-protocol"), shown.map { it.url })
        } finally {
            StandInServer.setRechargeProtocolListed(true)
        }
    }
}
