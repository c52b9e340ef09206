/*
 * Exercises the app's paid offers under Robolectric against the server started for the class: the
 * VIP centre, the special offer with its QR pay page, the rights-centre success screen, the
 * exclusive-member screen, the big-package and gift-pack dialogs, and the one-time tier of the
 * diamond goods. Before each test, preferences, PayEndpoints and OfferEndpoints are reset, and
 * each test signs in with a fresh number from a counter. Screens are reached through
 * IRouterManager paths and started from the recorded intent, and the orders the app places are
 * read back from PayEndpoints as JSON objects. Helpers search the window's view tree for texts, a
 * countdown or a given label.
 */
package com.pridedex.lili.target.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.qiyu.QyExclusiveMemberActivity
import com.pridedex.lili.target.view.activity.ActivityTcVipCenter
import com.pridedex.lili.target.view.dialog.GiftPackDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.OfferEndpoints
import standin.server.PayEndpoints

/** The offers: VIP centre, special offer, rights-centre success, exclusive member and the first-recharge dialogs. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    companion object {
        /**
         * Class-wide counter that each newPhone call increments, so no two tests share an account.
         */
        private var phones = 0

        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val login get() = ComponentUtils.graph().get(ILoginSupport::class.java)

    @Before
    fun reset() {
        // Resetting the preferences and both endpoint sets keeps orders and switches from one test
        // out of the next; the single() calls on orders depend on this.
        SPStaticUtils.clear()
        PayEndpoints.reset()
        OfferEndpoints.reset()
    }

    /**
     * Pads the counter to four digits: the third call gives "13900000003", eleven digits.
     */
    private fun newPhone() = "1390000" + String.format("%04d", ++phones)

    /** Routes to path from the app and starts the screen it opens. */
    private fun open(path: String, params: Map<String, Any?> = emptyMap()): Activity {
        // Under Robolectric the route only records the started intent; the next line takes that
        // intent and launches the screen through AppLauncher.
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(app, path, params)
        return AppLauncher.startActivity(shadowOf(app).nextStartedActivity)
    }

    private fun texts(activity: Activity) = AppLauncher.texts(activity.window.decorView)

    /** The dialog's countdown (the plaza's moment rows have views of the same id). */
    private fun countdown(view: View): CharSequence? = when {
        // Only a tv_time whose text is two-digit groups in the form 12:34:56 counts, so rows that
        // reuse the id with other text are skipped; the cast assumes every tv_time is a TextView.
        view.id == R.id.tv_time && Regex("\\d\\d:\\d\\d:\\d\\d").matches((view as TextView).text) -> view.text
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { countdown(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Exact, whole-text match; returns the first hit in depth-first order, or null.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    private fun click(root: View, text: String) {
        // Fails with a NullPointerException when no view shows that text.
        find(root, text)!!.performClick()
    }

    private fun cells(activity: Activity): RecyclerView {
        // Measures and lays out the whole window at 1080 by 2000, so the grid creates the view
        // holders that findViewHolderForAdapterPosition needs.
        activity.window.decorView.run { measure(1080, 2000); layout(0, 0, 1080, 2000) }
        return activity.findViewById(R.id.rv_vip_list)
    }

    @Test
    fun vipCentreShowsTheNicknameAndOrdersThePickedPackage() {
        AppLauncher.signIn(newPhone())
        // The reply to submitNickname carries the nickname the server assigned, which the screen
        // is expected to show.
        val nickname = ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.token).blockingFirst().data!!.nickname
        // refreshClient updates the client asynchronously, so the next line waits for the new
        // nickname.
        login.refreshClient()
        AppLauncher.waitUntil("the nickname") { login.client?.nickname == nickname }
        val activity = open("/Common/TcVipCenter")
        // Three goods: the grid fills only when each package has its goods.
        AppLauncher.waitUntil("the goods") { cells(activity).adapter!!.itemCount == 3 }
        assertEquals(nickname, activity.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertTrue(texts(activity).containsAll(listOf("300金币", "¥30", "1000金币", "¥88", "4000金币", "¥328")))

        activity.findViewById<View>(R.id.btn_pay).performClick()
        // Paying with no package picked only shows a toast and places no order.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast())
        // Picks the second package, position 1, which the order records as "vip2".
        cells(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<View>(R.id.btn_pay).performClick()
        AppLauncher.waitUntil("the order") { PayEndpoints.orders().isNotEmpty() }
        val order = PayEndpoints.orders().single()
        assertEquals("vip2", order.get("goodsId").asString)
        // No channel is picked, so the order goes out through WeChat.
        assertEquals("origin_wechat", order.get("server_type").asString)
        // The order is created unpaid; nothing in the test pays it.
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun vipCentreFillsTheGridOnlyWhenEveryPackageHasGoods() {
        // With only two goods, the view model still gets its result, but the grid stays empty.
        OfferEndpoints.setVipGoodsCount(2)
        AppLauncher.signIn(newPhone())
        val activity = open("/Common/TcVipCenter") as ActivityTcVipCenter
        // Waits on the view model's event rather than on the grid, because the grid never fills in
        // this case.
        AppLauncher.waitUntil("the goods") { activity.mViewModel.onGetVipGoodsListSuccessEvent.value != null }
        assertEquals(0, cells(activity).adapter!!.itemCount)
    }

    @Test
    fun specialOfferOrdersTheOfferAndShowsTheQrOfItsPayLinkWithTheAmount() {
        AppLauncher.signIn(newPhone())
        val offer = open("/Common/SuperValue")
        // Opening the screen sets the first-enter flag to false; the default of true makes an
        // unset flag fail the check.
        assertFalse(SPStaticUtils.getBoolean("is_first_enter_super_value", true))
        // Tapping yaj3e orders the offer and starts the QR page.
        offer.findViewById<View>(R.id.yaj3e).performClick()
        // Peeks so that the intent stays queued for nextStartedActivity below.
        AppLauncher.waitUntil("the QR page") { shadowOf(app).peekNextStartedActivity() != null }
        val order = PayEndpoints.orders().single()
        assertEquals("friend1", order.get("goodsId").asString)
        assertFalse(order.get("paid").asBoolean)

        val intent = shadowOf(app).nextStartedActivity
        val url = intent.getStringExtra("payUrl")!!
        // The pay link ends with the id of the order just placed.
        assertTrue(url.endsWith("order=" + order.get("id").asString))
        val payment = AppLauncher.startActivity(intent)
        assertEquals("¥1.00", payment.findViewById<TextView>(R.id.tv_tj_pay_amount).text.toString())
        // The QR image is set asynchronously, so the wait is for its drawable.
        AppLauncher.waitUntil("the QR") { payment.findViewById<ImageView>(R.id.cm36).drawable != null }
        payment.findViewById<View>(R.id.tv_tj_pay_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制代付链接", ShadowToast.getTextOfLatestToast())
        payment.findViewById<View>(R.id.tv_tj_pay_share).performClick()
        // Share starts a chooser whose EXTRA_INTENT carries the pay link as EXTRA_TEXT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rightsCentreSuccessRefreshesTheClientAndCloses() {
        AppLauncher.signIn(newPhone())
        val nickname = ComponentUtils.graph().get(WebApi::class.java).submitNickname(login.token).blockingFirst().data!!.nickname
        // Opening the screen refreshes the client, which shows as the nickname just submitted.
        val activity = open("/Common/TcRightsCenterSuccessful")
        assertTrue(texts(activity).contains("维权中心"))
        AppLauncher.waitUntil("the refreshed client") { login.client?.nickname == nickname }
        activity.findViewById<View>(R.id.btn_done).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exclusiveMemberShowsTheOfferBuysThroughTheChosenChannelAndReloadsAfterPaying() {
        AppLauncher.signIn(newPhone())
        // The first account is the target; the second one, signed in next, is the buyer.
        val target = login.userId
        AppLauncher.signIn(newPhone())
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(app, "/Common/QyExclusiveMember", mapOf("targetId" to target))
        // Built with Robolectric.buildActivity so the controller can later pause, resume and
        // recreate the same screen.
        val screen = Robolectric.buildActivity(QyExclusiveMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        val cta = activity.findViewById<TextView>(R.id.cta_text)
        AppLauncher.waitUntil("the status") { cta.text.toString() == "立即开通会员" }
        // The price, the value text and the intimacy progress "0 / 5" are all shown once the
        // status arrives.
        assertTrue(texts(activity).containsAll(listOf("20", "价值70元", "亲密度 0 / 5")))

        // The channels come from the display switch, fetched beside the status: tap until they are offered.
        AppLauncher.waitUntil("the pay channels") {
            // Each poll taps again, because a tap made before the display switch arrives does not
            // offer the channels.
            activity.findViewById<View>(R.id.cta_button).performClick()
            find(activity.window.decorView, "支付宝支付") != null
        }
        click(activity.window.decorView, "支付宝支付")
        AppLauncher.waitUntil("the order") { PayEndpoints.orders().isNotEmpty() }
        val order = PayEndpoints.orders().single()
        assertEquals("origin_alipay", order.get("server_type").asString)
        // 2000 against the shown price of 20, a factor of 100.
        assertEquals(2000, order.get("amount").asInt)
        // The order stays unpaid, so the screen reports an unfinished payment and keeps its call
        // to action.
        AppLauncher.waitUntil("the unpaid answer") { ShadowToast.getTextOfLatestToast()?.startsWith("支付未完成") == true }
        assertEquals("立即开通会员", cta.text.toString())

        // After the server marks the order paid, pause and resume make the screen load its status
        // again.
        PayEndpoints.markPaid(order.get("id").asString)
        screen.pause().resume()
        AppLauncher.waitUntil("the member state") { cta.text.toString() == "已开通 · 回聊天页查看她的微信" }
        // A member can't buy again: the button is disabled.
        assertFalse(activity.findViewById<View>(R.id.cta_button).isEnabled)

        // Turned (recreated) afterwards: the status shows again and the old order is not sent to Alipay again.
        val toasts = ShadowToast.shownToastCount()
        val turned = screen.recreate().get()
        AppLauncher.waitUntil("the status after turning") {
            turned.findViewById<TextView>(R.id.cta_text).text.toString() == "已开通 · 回聊天页查看她的微信"
        }
        // Fifty rounds of sleep and idle give background replies time to reach the main thread
        // before the count is compared.
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun exclusiveMemberClosesWhenRechargeIsHiddenOrThereIsNoTarget() {
        AppLauncher.signIn(newPhone())
        val target = login.userId
        AppLauncher.signIn(newPhone())
        val router = ComponentUtils.graph().get(IRouterManager::class.java)
        // With no targetId, the screen finishes as soon as it is set up.
        router.routeToPath(app, "/Common/QyExclusiveMember", emptyMap<String, Any?>())
        assertTrue(Robolectric.buildActivity(QyExclusiveMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().isFinishing)
        // With TC mode on, the screen finishes even though a target is given.
        login.setTCMode(true)
        router.routeToPath(app, "/Common/QyExclusiveMember", mapOf("targetId" to target))
        assertTrue(Robolectric.buildActivity(QyExclusiveMemberActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().isFinishing)
        // Neither closed screen placed an order.
        assertTrue(PayEndpoints.orders().isEmpty())
    }

    @Test
    fun bigPackageDialogShowsTheOneTimeTierWithItsCountdownAndPaysIt() {
        AppLauncher.signIn(newPhone())
        val activity = AppLauncher.start()
        // Shows the dialog on top of the main screen.
        ComponentUtils.graph().get(IPopSupport::class.java).showBigPackageDialog(true)
        AppLauncher.waitUntil("the tier") { texts(activity).contains("赠送60金币") }
        assertTrue(texts(activity).contains("￥1.00"))
        AppLauncher.waitUntil("the countdown") { countdown(activity.window.decorView) != null }
        // Waits until WeChat is the selected channel and Alipay is not; tapping Alipay then orders
        // through it.
        AppLauncher.waitUntil("the channels") { activity.findViewById<View>(R.id.ll_alipay).isSelected.not() && activity.findViewById<View>(R.id.ll_wechat_pay).isSelected }
        activity.findViewById<View>(R.id.ll_alipay).performClick()
        AppLauncher.waitUntil("the order") { PayEndpoints.orders().isNotEmpty() }
        val order = PayEndpoints.orders().single()
        // g0 is the one-time tier the dialog shows.
        assertEquals("g0", order.get("goodsId").asString)
        assertFalse(order.get("paid").asBoolean)
        // The dialog is gone once the order is placed.
        AppLauncher.waitUntil("the dismissal") { !texts(activity).contains("赠送60金币") }
    }

    @Test
    fun giftPackDialogShowsTheOneTimeTierWithTheShownChannelsAndPaysIt() {
        AppLauncher.signIn(newPhone())
        val activity = AppLauncher.start()
        val popup = GiftPackDialog(activity)
        // Hidden before the dialog is shown, so the channel fetch the dialog makes sees WeChat
        // hidden.
        PayEndpoints.setChannelShown("wechat", false)
        XPopup.Builder(activity).asCustom(popup).show()
        AppLauncher.waitUntil("the tier") { popup.findViewById<TextView>(R.id.dtv_coins).text.toString() == "赠送60金币" }
        assertEquals("首次充值赠送 7 张视频卡", popup.findViewById<TextView>(R.id.tv_banner).text.toString())
        AppLauncher.waitUntil("the channels") { popup.findViewById<View>(R.id.ll_wechat_pay).visibility == View.GONE }
        popup.findViewById<View>(R.id.ll_alipay).performClick()
        AppLauncher.waitUntil("the order") { PayEndpoints.orders().isNotEmpty() }
        assertEquals("g0", PayEndpoints.orders().single().get("goodsId").asString)
        // isShow turns false once the popup dismisses itself.
        AppLauncher.waitUntil("the dismissal") { !popup.isShow }
    }

    @Test
    fun theOneTimeTierIsOfferedUntilItIsPaid() {
        AppLauncher.signIn(newPhone())
        val api = ComponentUtils.graph().get(WebApi::class.java)
        // The ids of the goods marked only_once, fetched fresh from the server on each call.
        fun oneTime() = api.getDiamondGoods(login.token).blockingFirst().data!!.filter { it.only_once }.map { it.id }
        assertEquals(listOf("g0"), oneTime())
        // Orders g0 through the API directly; an unpaid order still leaves the tier on offer.
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"diamondId\":\"g0\",\"serverType\":\"alipay\"}")
        val order = api.requestOrder(login.token, body).blockingFirst().data!!.order.id
        assertEquals(listOf("g0"), oneTime())
        PayEndpoints.markPaid(order)
        // Once the order is paid, the one-time tier is no longer offered.
        assertEquals(emptyList<String>(), oneTime())
    }
}
