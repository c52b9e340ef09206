/*
 * Robolectric tests of GiftPopup, the gift panel of a chat, and of the chat's popups for sending a
 * received gift again, against one server AppLauncher starts for the class. newClient signs in
 * fresh accounts, GiftEndpoints sets their balance and backpack on the server, openChat starts
 * MainActivity and a ConversationActivity to a partner, and openGiftPanel taps the chat's gift
 * button and waits for the gifts and the wallet. Results are read back from the wallet text, the
 * backpack grid, LiveEventBus events and the chat history RongIMClient returns. With frames paused
 * in setUp, grid measures and lays out each RecyclerView by hand before its children are counted.
 */
package com.pridedex.lili.view.popup

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.AttachListPopupView
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.AppLauncher
import com.pridedex.lili.im.GiftCustomMessage
import com.pridedex.lili.target.view.activity.IntimacyLevelActivity
import com.pridedex.lili.target.view.fragment.AllShortVideoFragment
import com.pridedex.lili.target.view.fragment.ShortVideoFragment
import com.pridedex.lili.view.activity.common.MainActivity
import com.pridedex.lili.view.activity.message.ConversationActivity
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.GiftEndpoints
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The gift panel, opened from a chat of the started app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftPopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppLauncher.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppLauncher.stopServer()

        /**
         * Handed out in increasing order across all tests of the class, so every client newClient
         * makes signs in with a number no earlier one used.
         */
        private var nextPhone = 13800138800L
        /**
         * Grows by one at each panel opening, and the clock moves by that many hours: 1 hour the
         * first time, 2 the next, and so on.
         */
        private var hoursOn = 0L
    }

    @Before
    fun setUp() {
        SPStaticUtils.clear()
        // As in the chat's tests: frames only as the clock moves (the quick replies scroll on without end).
        ShadowChoreographer.setPaused(true)
    }

    private fun newClient(): String {
        // Signs in with the current number and only then moves the counter, so the first client is
        // 13800138800 and the next 13800138801.
        AppLauncher.signIn((nextPhone++).toString())
        return ComponentUtils.graph().get(ILoginSupport::class.java).getUserId()
    }

    /**
     * Each try runs 20 ms of main looper work, tests the condition, then sleeps 30 ms of real time
     * so replies on other threads can come in. It returns quietly when the tries run out, so
     * callers assert afterwards.
     */
    private fun waitFor(tries: Int = 100, condition: () -> Boolean) {
        repeat(tries) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
    }

    private fun openChat(targetId: String): ConversationActivity {
        ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromRemote(null)
        waitFor { ComponentUtils.graph().get(IAppConfigSupport::class.java).getSettingFromLocal() != null }
        val main = AppLauncher.start() as MainActivity
        ComponentUtils.graph().get(IImSupport::class.java).startConversation(main, targetId)
        // startConversation only records the intent on the shadow; AppLauncher.startActivity turns
        // it into the running chat.
        return AppLauncher.startActivity(shadowOf(main).nextStartedActivity) as ConversationActivity
    }

    /**
     * The popups looked for here sit as children of the content view; the last child of type T is
     * the newest, and null means none is shown.
     */
    private inline fun <reified T : View> shown(activity: Activity): T? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    /** The chat's gift button, then the panel once its gifts came. */
    private fun openGiftPanel(chat: ConversationActivity): GiftPopup {
        // The button ignores a tap within a second of the last one, whose time stays from earlier tests while
        // each test's clock starts again: the clock moves on past them.
        ShadowSystemClock.advanceBy(Duration.ofHours(++hoursOn))
        // rl_gift is the chat's gift button; the panel is then the newest GiftPopup in the content
        // view.
        chat.fragment.requireView().findViewById<View>(R.id.rl_gift).performClick()
        val popup = shown<GiftPopup>(chat)!!
        // tv_wallet reads '--' until the balance comes, so the wait needs both a filled grid and a
        // changed wallet.
        waitFor { grid(popup, R.id.recycle_gift).childCount > 0 && popup.findViewById<TextView>(R.id.tv_wallet).text != "--" }
        return popup
    }

    /**
     * Idles the main looper so adapter updates are applied, then measures 1080 wide exactly and at
     * most 2000 high and lays out, as paused frames give no layout pass; only then are rows
     * children.
     */
    private fun grid(popup: GiftPopup, id: Int): RecyclerView = popup.findViewById<RecyclerView>(id).apply {
        ShadowLooper.idleMainLooper()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** A new client with 3 爱心 in its backpack and 100 coins, its panel open in a chat with a new partner. */
    private fun panelWithThreeHearts(): Pair<String, GiftPopup> {
        val partner = newClient()
        val me = newClient()
        GiftEndpoints.addToBackpack(me, "2", 3)
        GiftEndpoints.credit(me, 100)
        return partner to openGiftPanel(openChat(partner))
    }

    /** The panel's backpack tab, once its grid shows. */
    private fun backpackTab(popup: GiftPopup): RecyclerView {
        popup.findViewById<View>(R.id.tv_knapsack).performClick()
        waitFor { grid(popup, R.id.recycle_knapsack).childCount > 0 }
        return grid(popup, R.id.recycle_knapsack)
    }

    /**
     * The callback's result is read right after the call, so the messages come back only when the
     * callback ran within it; otherwise, or on error, the list is empty.
     */
    private fun history(targetId: String): List<Message> {
        var result: List<Message> = emptyList()
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 100,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>) {
                    result = messages
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                }
            })
        return result
    }

    /**
     * Gift messages only, each as name, 'x' and count, for example '玫瑰x5'.
     */
    private fun sentGifts(targetId: String) = history(targetId).mapNotNull { it.content as? GiftCustomMessage }
        .map { "${it.gift_name}x${it.count}" }

    @Test
    fun panelListsGiftPricesBackpackCountsAndTheWallet() {
        val partner = newClient()
        val me = newClient()
        GiftEndpoints.addToBackpack(me, "2", 3)
        GiftEndpoints.credit(me, 100)
        val popup = openGiftPanel(openChat(partner))
        assertEquals("100.00", popup.findViewById<TextView>(R.id.tv_wallet).text.toString())
        // The first gift is 玫瑰 at 10 coins; the sends below reckon with that price.
        assertEquals(listOf("玫瑰", "10金币"), AppLauncher.texts(grid(popup, R.id.recycle_gift).getChildAt(0)))
        // A gift with a subscript shows its badge (stubs/standin/server/data/gifts.json).
        assertEquals(listOf("热门", "香水", "99金币"), AppLauncher.texts(grid(popup, R.id.recycle_gift).getChildAt(3)))

        popup.findViewById<View>(R.id.tv_knapsack).performClick()
        waitFor { grid(popup, R.id.recycle_knapsack).childCount > 0 }
        assertEquals(listOf("爱心", "3个"), AppLauncher.texts(grid(popup, R.id.recycle_knapsack).getChildAt(0)))
    }

    @Test
    fun aNewUserWithNoBalanceIsSentToRechargeAndNothingIsSent() {
        val partner = newClient()
        newClient()
        val chat = openChat(partner)
        val popup = openGiftPanel(chat)
        // With nothing credited, a send of the first gift must not go through.
        grid(popup, R.id.recycle_gift).getChildAt(0).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        // Read right after the tap: the button stays disabled while the send is in flight and
        // comes back after the refusal.
        assertFalse(popup.findViewById<View>(R.id.bt_send).isEnabled)
        waitFor { popup.findViewById<View>(R.id.bt_send).isEnabled }
        assertEquals(emptyList<String>(), sentGifts(partner))
        // The coin tiers hold a first-recharge one, so the path opens that offer (BigPackageDialog).
        val content = chat.findViewById<ViewGroup>(android.R.id.content)
        // A lambda, so the same check serves waitFor and the assertion; the dialog is matched by
        // simple class name.
        val offerShown = { (0 until content.childCount).any { content.getChildAt(it).javaClass.simpleName == "BigPackageDialog" } }
        waitFor(condition = offerShown)
        assertTrue(offerShown())
    }

    @Test
    fun sendWithEnoughBalancePaysPriceTimesCountInsertsTheMessageAndPostsTheEvent() {
        val partner = newClient()
        val me = newClient()
        GiftEndpoints.credit(me, 100)
        val chat = openChat(partner)
        val popup = openGiftPanel(chat)
        val posted = mutableListOf<Boolean>()
        // Collects each 'key_gift_send_response' value; the single send must post true once.
        LiveEventBus.get("key_gift_send_response", Boolean::class.java).observeForever { posted.add(it) }

        grid(popup, R.id.recycle_gift).getChildAt(0).performClick()
        // tv_five picks a count of five: 5 × 10 coins off 100 leaves 50, shown as '50.00'.
        popup.findViewById<View>(R.id.tv_five).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { popup.findViewById<TextView>(R.id.tv_wallet).text == "50.00" }
        assertEquals("50.00", popup.findViewById<TextView>(R.id.tv_wallet).text.toString())
        assertEquals(listOf("玫瑰x5"), sentGifts(partner))
        assertEquals(listOf(true), posted)
        assertEquals(listOf("玫瑰x5"), AppLauncher.texts(shown<GiftDisplayPopup>(chat)!!))
    }

    @Test
    fun moreCountsComeFromTheServerAndASecondTapWhileSendingIsIgnored() {
        val partner = newClient()
        val me = newClient()
        GiftEndpoints.credit(me, 1000)
        val chat = openChat(partner)
        val popup = openGiftPanel(chat)
        grid(popup, R.id.recycle_gift).getChildAt(0).performClick()
        // tv_gif_num opens the list of further counts, which the server supplies.
        popup.findViewById<View>(R.id.tv_gif_num).performClick()
        val counts = shown<AttachListPopupView>(chat)!!
        assertEquals(listOf("99", "188", "520", "1314"), AppLauncher.texts(counts))

        popup.findViewById<View>(R.id.tv_one).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        // The second tap comes while the first send is in flight and must be ignored: 1 × 10 coins
        // off 1000 gives '990.00', with one gift in the history.
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { popup.findViewById<TextView>(R.id.tv_wallet).text == "990.00" }
        // A condition that never holds runs all 20 tries, 0.4 s of looper time and 0.6 s of sleep,
        // giving a second send time to show.
        waitFor(20) { false }
        assertEquals("990.00", popup.findViewById<TextView>(R.id.tv_wallet).text.toString())
        assertEquals(listOf("玫瑰x1"), sentGifts(partner))
    }

    @Test
    fun backpackSendIsBoundByItsCountAndTakesNothingFromTheBalance() {
        val (partner, popup) = panelWithThreeHearts()
        backpackTab(popup).getChildAt(0).performClick()
        // Five is more than the 3 in stock, so the send is refused at once: the button stays
        // enabled and nothing goes out.
        popup.findViewById<View>(R.id.tv_five).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        assertTrue(popup.findViewById<View>(R.id.bt_send).isEnabled)
        assertEquals(emptyList<String>(), sentGifts(partner))

        popup.findViewById<View>(R.id.tv_one).performClick()
        // One 爱心 goes out, the backpack drops from 3 to 2 and the wallet stays at 100.00.
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { sentGifts(partner).isNotEmpty() }
        waitFor { grid(popup, R.id.recycle_knapsack).childCount > 0 && AppLauncher.texts(grid(popup, R.id.recycle_knapsack).getChildAt(0)).contains("2个") }
        assertEquals(listOf("爱心", "2个"), AppLauncher.texts(grid(popup, R.id.recycle_knapsack).getChildAt(0)))
        assertEquals("100.00", popup.findViewById<TextView>(R.id.tv_wallet).text.toString())
        // Its coin value (20) raises the sender's intimacy with the receiver as a paid one does.
        val login = ComponentUtils.graph().get(ILoginSupport::class.java)
        assertEquals(20f, ComponentUtils.graph().get(WebApi::class.java).getRelation(login.getToken(), partner).blockingFirst().data!!.intimacy)
    }

    @Test
    fun aCountPickedOnTheGiftTabIsDroppedWithTheTab() {
        val (partner, popup) = panelWithThreeHearts()
        // A count picked with tv_sixty_six on the gift tab; after the switch tv_one is selected,
        // and the backpack send goes out with count 1.
        popup.findViewById<View>(R.id.tv_sixty_six).performClick()
        val backpack = backpackTab(popup)
        assertTrue(popup.findViewById<View>(R.id.tv_one).isSelected)
        backpack.getChildAt(0).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { sentGifts(partner).isNotEmpty() }
        assertEquals(listOf("爱心x1"), sentGifts(partner))
    }

    @Test
    fun aBackpackPickSentBeforeItsNewStockComesIsNotSent() {
        val (partner, popup) = panelWithThreeHearts()
        val backpack = backpackTab(popup)
        backpack.getChildAt(0).performClick()
        // The send is answered; the user picks and sends again before the backpack's new stock comes.
        var tapped = 0
        // Runs on each send response; postAtFrontOfQueue puts the repeat ahead of any task already
        // waiting on the main looper.
        val again = Observer<Boolean> {
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                tapped++
                backpack.getChildAt(0).performClick()
                popup.findViewById<View>(R.id.bt_send).performClick()
            }
        }
        LiveEventBus.get("key_gift_send_response", Boolean::class.java).observeForever(again)
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { sentGifts(partner).isNotEmpty() }
        // Removed once the first gift is in the history, so tapped counts the runs and must be 1.
        LiveEventBus.get("key_gift_send_response", Boolean::class.java).removeObserver(again)
        // The refreshed stock of 2 shows the first send's update arrived, while the history must
        // still hold only one gift.
        waitFor { AppLauncher.texts(grid(popup, R.id.recycle_knapsack).getChildAt(0)).contains("2个") }
        assertEquals(1, tapped)
        assertEquals(listOf("爱心x1"), sentGifts(partner))
    }

    @Test
    fun aGiftPutsTheReceiverFirstAmongTheSendersCloseFriendsWithItsCoinsAsIntimacy() {
        AppLauncher.signIn("13700280005")
        GiftEndpoints.credit(ComponentUtils.graph().get(ILoginSupport::class.java).getUserId(), 100)
        // The partner is an existing user rather than a new client, so it appears in the video
        // lists read below.
        val popup = openGiftPanel(openChat("200002"))
        grid(popup, R.id.recycle_gift).getChildAt(0).performClick()
        popup.findViewById<View>(R.id.tv_one).performClick()
        popup.findViewById<View>(R.id.bt_send).performClick()
        waitFor { sentGifts("200002").isNotEmpty() }

        val level = AppLauncher.startActivity(Intent(RuntimeEnvironment.getApplication(), IntimacyLevelActivity::class.java).putExtra("targetId", "200002"))
        // One 玫瑰 of 10 coins gives '10°C' on IntimacyLevelActivity.
        waitFor { level.findViewById<TextView>(R.id.tv_intimacy).text.contains("10°C") }
        assertTrue(level.findViewById<TextView>(R.id.tv_intimacy).text.contains("10°C"))
        val main = AppLauncher.start() as MainActivity
        // Child 2 of ll_tabs brings up AllShortVideoFragment; its tab 1 holds the close-friends
        // page.
        main.findViewById<LinearLayout>(R.id.ll_tabs).getChildAt(2).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is AllShortVideoFragment } }
        val videos = main.supportFragmentManager.fragments.first { it is AllShortVideoFragment } as AllShortVideoFragment
        videos.mBinding.tabLayout.getTabAt(1)!!.select()
        val closeFriends = videos.childFragmentManager.findFragmentByTag("f1") as ShortVideoFragment
        waitFor { closeFriends.mBinding.recyclerView.childCount > 0 }
        // stubs/standin/server/data/moments.json: 200002 is 小鹿, whose video comes second in the recommended order.
        assertTrue(AppLauncher.texts(closeFriends.mBinding.recyclerView.getChildAt(0)).contains("小鹿"))
    }

    @Test
    fun aChatGiftIsSentAgainWithACustomCountFromOneTo9999() {
        val partner = newClient()
        val me = newClient()
        GiftEndpoints.credit(me, 200)
        val chat = openChat(partner)
        // An incoming gift message from the partner is inserted locally, giving the chat a gift
        // row to send again.
        IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, partner, partner,
            Message.ReceivedStatus(0), GiftCustomMessage.obtain(2, "1", "玫瑰", "", "", 10, 3), System.currentTimeMillis(), null)
        val list = chat.fragment.requireView().findViewById<RecyclerView>(R.id.rc_message_list)
        // Measured and laid out by hand, as frames are paused, until the list has at least two
        // rows; child 1 is used as the gift row.
        waitFor { list.apply { measure(1080, 20000); layout(0, 0, 1080, 20000) }.childCount >= 2 }
        list.getChildAt(1).findViewById<View>(R.id.iv_icon).performClick()
        val again = shown<ChatGiftPopup>(chat)!!
        again.findViewById<View>(R.id.tv_count).performClick()
        val number = shown<ChatGiftNumberPopup>(chat)!!
        // 0 and 10000 lie outside 1 to 9999, so commit keeps the number popup open; 12 is accepted
        // and shown on tv_count.
        for (refused in listOf("0", "10000")) {
            number.findViewById<EditText>(R.id.et_input_love).setText(refused)
            number.findViewById<View>(R.id.tv_input_commit).performClick()
            assertTrue(number.isShow)
        }
        number.findViewById<EditText>(R.id.et_input_love).setText("12")
        number.findViewById<View>(R.id.tv_input_commit).performClick()
        assertEquals("12", again.findViewById<TextView>(R.id.tv_count).text.toString())

        // Confirm sends 12 玫瑰 at 10 coins each, 120 of the 200 credited.
        again.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { sentGifts(partner).contains("玫瑰x12") }
        assertTrue(sentGifts(partner).contains("玫瑰x12"))
    }
}
