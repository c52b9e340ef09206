/*
 * Shows a one-to-one chat screen built on the IM kit's conversation fragment. It adds a profile
 * header card, a looping quick-reply strip, image, gift, voice and video buttons, and free-message
 * card panels. onCreate injects services, binds the presenter and reads targetId. onViewCreated
 * looks up views, wires clicks and picks a service/matchmaker layout or a regular-peer layout.
 * onResume asks the presenter and check service for client, album, card and cost data, which
 * return through the IConversationFragment callbacks below and update the views. Shared state is
 * targetId, client, cost, mediaType and tjFreeMessageTotal. Timed work runs on mHandler, which
 * onDestroy clears.
 */
package com.pridedex.lili.view.fragment.message

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.utils.DensityUtils
import com.jalnedor.base.widget.IconTextView
import com.jalnedor.base.widget.TheLinearLayoutManager
import com.hd.yunian.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AutoReplyItemEntity
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IConversationFragment
import com.pridedex.lili.adapter.AlbumAdapter
import com.pridedex.lili.adapter.RCMessageListAdapter
import com.pridedex.lili.adapter.RecyclerCallBack
import com.pridedex.lili.adapter.ReplyAdapter
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.find.FindUserFragment
import com.pridedex.lili.view.popup.ChatGiftPopup
import com.pridedex.lili.view.popup.PayPopup
import com.pridedex.lili.view.popup.ConfirmPopup
import com.pridedex.lili.view.popup.GiftDisplayPopup
import com.pridedex.lili.view.popup.GiftPopup
import com.pridedex.lili.view.popup.InputPopup
import imageloader.ImageLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import io.rong.callkit.util.CallKitUtils
import io.rong.calllib.RongCallCommon
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.RongEditText
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * Implements IConversationFragment so the presenter can push results back into these views. The
 * base ConversationFragment supplies mMessageViewModel and mRongExtensionViewModel, which are used
 * below.
 */
class CustomConversationFragment : ConversationFragment(), IConversationFragment {
    
    /**
     * The injected services are filled in by ComponentUtils.inject in onCreate. Reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: IConverFragmentPresenter
    @Inject
    lateinit var imService: IImSupport
    @Inject
    lateinit var iPopSupport: IPopSupport
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var checkService: ICheckSupport
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport
    /**
     * These lateinit views are assigned only in onViewCreated. The header ones come from
     * view_data_card, which is inflated in both branches, so presenter callbacks such as
     * onClientResponse can use them even when the header is never attached.
     */
    private lateinit var tv_tip: TextView
    private lateinit var tv_intimacy: TextView
    private lateinit var cl_like: ConstraintLayout
    private lateinit var iv_like: ImageView
    private lateinit var tv_like: TextView
    private lateinit var itv_auth: IconTextView
    private lateinit var iv_video: ImageView
    private lateinit var tv_nickname: TextView
    private lateinit var tv_description: TextView
    private lateinit var iv_avatar: ImageView
    private lateinit var iv_avatar_frame: ImageView
    private lateinit var rl_voice: RelativeLayout
    private lateinit var rl_video:RelativeLayout
    private lateinit var ll_footer: LinearLayout
    private lateinit var ll_data_card: LinearLayout
    private lateinit var rl_image: RelativeLayout
    private lateinit var rl_gift: RelativeLayout
    /**
     * These views may be absent from the layout, so findViewById can leave them null. Every use
     * goes through a safe call, so a missing view is silently skipped.
     */
    private var rv_reply: RecyclerView? = null
    private var iv_quick_replay: View? = null

    private var iv_image_service: ImageView? = null

    private var iv_tj_star_video: View? = null
    private var iv_tj_send_image: View? = null

    private var ll_free_card_tip: LinearLayout? = null
    private var tv_free_card_tip: TextView? = null

    private var ll_tj_free_chat_card: View? = null
    private var tv_tj_free_chat_title: TextView? = null
    private var tv_tj_free_chat_rule: TextView? = null

    private var ll_tj_free_chance_card: View? = null
    private var tv_tj_free_chance_title: TextView? = null
    private var pb_tj_free_chance: ProgressBar? = null
    private var tv_tj_free_chance_hint: TextView? = null

    private var ext_common_phrases: View? = null
    private var input_panel_voice_toggle: ImageView? = null
    private var edit_btn  :RongEditText? = null
    private var footerView: View? = null

    private lateinit var  rv_album:RecyclerView
    private lateinit var  mEmojiToggleBtn: ImageView
    private lateinit var tvFreeVideo: TextView
    private lateinit var tv_cost_tishi: TextView
    private lateinit var ll_bottom_v: LinearLayout
    /**
     * Starts at 0 and becomes 1 once the blocked dialog has shown, so onCheckCost shows that
     * dialog at most once per fragment instance.
     */
    private var block = 0

    private val replyAdapter: ReplyAdapter by lazy {
        ReplyAdapter(mutableListOf())
    }
    private var loading: LoadingPopupView? = null

    /**
     * The peer's id. onCreate sets it from arguments, falling back to empty. onCreateView sets it
     * again with toString(), which yields the text "null" when the argument is missing.
     */
    private var targetId: String = ""
    /**
     * Filled by onNextImAct and opened by onNextImActView. An empty value means there is no next
     * conversation to open.
     */
    private var nextTargetId: String = ""
    /**
     * -1 before any call button is used, 0 after a voice request, 1 after a video request.
     * checkConsumption reads it to choose audio or video.
     */
    private var mediaType: Int = -1
    private var isFirst = true
    private val advertListInfoList by lazy { mutableListOf<AdsEntity>() }
    private val albumBean by lazy { mutableListOf<CoverEntity>() }
    /**
     * The quantity options handed to ChatGiftPopup. onGiftListNumber refills this same list in
     * place.
     */
    private val giftListNumber by lazy { mutableListOf<String>() }

    /**
     * Lazy because requireContext needs an attached fragment; it is first used in onViewCreated.
     * Tapping a cover routes to the vest page with that cover's url.
     */
    private val albumAdapter by lazy {
        AlbumAdapter(requireContext(), 1, albumBean).apply {
            setItemClickListener(object : RecyclerCallBack {
                override fun onItemClick(position: Int, holder: RecyclerView.ViewHolder) {
                    val args = mapOf("url" to albumBean[position].url)
                    routerService.routeToPath(this@CustomConversationFragment.context, "ui/personal/vest", args)

                }

            })
        }
    }


    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, the main
     * thread here. Auto-scroll ticks, delayed reloads and the release timer are all posted to it,
     * and onDestroy removes them all.
     */
    private val mHandler = Handler()
    private var _isClose = false
    private var isAutoScrolling = false
    private var scrollRunnable: Runnable? = null
    /**
     * Each auto-scroll tick moves 4dp, and ticks run every scrollInterval ms. On a density-3
     * screen that is 12px per tick, 50 ticks a second, so about 600px per second.
     */
    private val scrollDistance = SizeUtils.dp2px(4.0f)
    private val scrollInterval = 20L
    /**
     * Stays -1 until onMessageCards reports a total. renderTjFreeChatCards shows the chat card
     * only when this is above 0.
     */
    private var tjFreeMessageTotal = -1
    /**
     * Keeps the IM listeners from being added twice if the view is recreated while the fragment
     * lives. onDestroy resets it.
     */
    private var tjListenersRegistered = false
    /**
     * Holds the single pending release refresh so cancelTjReleaseRefresh can remove it. It is null
     * when nothing is scheduled.
     */
    private var tjReleaseRefreshTask: Runnable? = null

    /**
     * Reacts only to send and media-send events whose event field is 1; every other callback is a
     * no-op. Matching sends trigger a delayed card reload through onTjMessageSent.
     */
    private val tjMessageEventListener = object : MessageEventListener {
        override fun onSendMessage(event: SendEvent?) {
            if (event?.event == 1) {
                onTjMessageSent(event.message)
            }
        }

        override fun onSendMediaMessage(event: SendMediaEvent?) {
            if (event?.event == 1) {
                onTjMessageSent(event.message)
            }
        }

        override fun onInsertMessage(event: InsertEvent?) {}
        override fun onDeleteMessage(event: DeleteEvent?) {}
        override fun onClearMessages(event: ClearEvent?) {}
        override fun onRecallEvent(event: RecallEvent?) {}
        override fun onDownloadMessage(event: DownloadEvent?) {}
        override fun onRefreshEvent(event: RefreshEvent?) {}
    }

    private var cost: FemaleCostEntity? = null

    /**
     * Filters for PRIVATE messages received from the current peer. For these it waits
     * TJ_SETTLE_LAG_MS, cancels any pending release timer and reloads card data without starting a
     * new timer. It returns false on every path.
     */
    private val tjIncomingMessageListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            if (message == null ||
                message.conversationType != Conversation.ConversationType.PRIVATE ||
                message.targetId != targetId ||
                message.messageDirection != Message.MessageDirection.RECEIVE
            ) {
                return false
            }
            mHandler.postDelayed({
                cancelTjReleaseRefresh()
                reloadTjFreeChatData(scheduleReleaseCheck = false)
            }, TJ_SETTLE_LAG_MS)
            return false
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("onViewCreated")
        // With force false, a reconnect reloads only when no messages are displayed yet. The
        // reload bus event forces a rebind, but only when its payload equals this targetId. Both
        // observers end with the view lifecycle.
        LiveEventBus.get("key_im_connected", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) reloadConversationMessages(false)
        }
        LiveEventBus.get("key_reload_chat_messages", String::class.java).observe(viewLifecycleOwner) {
            if (it == targetId) reloadConversationMessages(true)
        }
        // Inflated without a parent, so the roots get default layout params. The header is
        // attached to the message list only in the regular-peer branch, through addHeaderView.
        val tipView: View = LayoutInflater.from(context).inflate(R.layout.view_conversation_tips, null)
        val headerView: View = LayoutInflater.from(context).inflate(R.layout.view_data_card, null)
        footerView =  LayoutInflater.from(context).inflate(R.layout.view_footer, null);
        ll_footer = footerView!!.findViewById(R.id.ll_footer)

        tv_nickname = headerView.findViewById(R.id.tv_nickname)
        ll_data_card = headerView.findViewById(R.id.ll_data_card)
        tv_tip = headerView.findViewById(R.id.tv_tip)
        itv_auth = headerView.findViewById(R.id.itv_auth)
        cl_like = headerView.findViewById(R.id.cl_like)
        iv_like = headerView.findViewById(R.id.iv_like)
        tv_like = headerView.findViewById(R.id.tv_like)
        tv_intimacy = headerView.findViewById(R.id.tv_intimacy)
        iv_avatar = headerView.findViewById(R.id.iv_avatar)
        tv_cost_tishi = headerView.findViewById(R.id.tv_cost_tishi)
        rv_album = headerView.findViewById(R.id.rv_album)
        tv_description = headerView.findViewById(R.id.tv_description)
        rl_image = view.findViewById(R.id.rl_image)
        rl_gift = view.findViewById(R.id.rl_gift)
        rl_voice = view.findViewById(R.id.rl_voice)
        rl_video = view.findViewById(R.id.rl_video)
        mEmojiToggleBtn = view.findViewById(R.id.input_panel_emoji_btn)
        iv_video = view.findViewById(R.id.iv_video)
        tvFreeVideo = view.findViewById(R.id.tv_free_video)
        rv_reply = view.findViewById(R.id.rv_reply)
        edit_btn = view.findViewById(R.id.edit_btn)
        input_panel_voice_toggle = view.findViewById(R.id.input_panel_voice_toggle)
        iv_image_service = view.findViewById(R.id.iv_image_service)
        iv_tj_send_image = view.findViewById(R.id.iv_tj_send_image)
        applyTjComposerIcons(view)

        ll_bottom_v = view.findViewById(R.id.ll_bottom_v)
        iv_quick_replay = view.findViewById(R.id.iv_quick_replay)
        ext_common_phrases = view.findViewById(R.id.ext_common_phrases)

        ll_free_card_tip = view.findViewById(R.id.ll_free_card_tip)
        // The lookup is by name, and getIdentifier returns 0 when the id is absent. In that case
        // tv_free_card_tip stays null and onMessageCards returns before touching the tip.
        val freeCardTipId = resources.getIdentifier("tv_free_card_tip", "id", view.context.packageName)
        tv_free_card_tip = if (freeCardTipId != 0) view.findViewById(freeCardTipId) else null
        ll_free_card_tip?.visibility = View.GONE

        // These three views come from the hosting activity's layout, not this fragment's. Whether
        // ll_tj_free_chat_card or ll_tj_free_chance_card exists gates every free-card
        // subscription, listener and refresh below.
        ll_tj_free_chat_card = activity?.findViewById(R.id.ll_tj_free_chat_card)
        tv_tj_free_chat_title = activity?.findViewById(R.id.tv_tj_free_chat_title)
        tv_tj_free_chat_rule = activity?.findViewById(R.id.tv_tj_free_chat_rule)

        ll_tj_free_chance_card = view.findViewById(R.id.ll_tj_free_chance_card)
        tv_tj_free_chance_title = view.findViewById(R.id.tv_tj_free_chance_title)
        pb_tj_free_chance = view.findViewById(R.id.pb_tj_free_chance)
        tv_tj_free_chance_hint = view.findViewById(R.id.tv_tj_free_chance_hint)
        iv_tj_star_video = view.findViewById(R.id.iv_tj_star_video)

        // If neither card view exists, there is no bus subscription and no IM listener. A recharge
        // notification reloads card data after TJ_SETTLE_LAG_MS without starting a release timer.
        if (ll_tj_free_chat_card != null || ll_tj_free_chance_card != null) {
            LiveEventBus.get<Any>("key_recharge_free_msg_card_notify").observe(viewLifecycleOwner) {
                mHandler.postDelayed({
                    reloadTjFreeChatData(scheduleReleaseCheck = false)
                }, TJ_SETTLE_LAG_MS)
            }
        }
        // The listeners are added to the IMCenter singleton, so they outlive this view; only
        // onDestroy removes them.
        if (!tjListenersRegistered && (ll_tj_free_chat_card != null || ll_tj_free_chance_card != null)) {
            IMCenter.getInstance().addMessageEventListener(tjMessageEventListener)
            IMCenter.getInstance().addOnReceiveMessageListener(tjIncomingMessageListener)
            tjListenersRegistered = true
        }

        // ClickGuard2 drops repeated taps. The coupon-tip preference is set to false before
        // routing to the coupon screen.
        tv_tj_free_chat_rule?.setOnClickListener {
            if (ClickGuard2.isRepeatClick()) return@setOnClickListener
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context,"ui/coupon")
        }


        iAppConfigSupport.getSettingFromRemote(null)



        // A like needs checkRealCertify to pass and a loaded client. client is null until
        // onClientResponse, so earlier taps do nothing.
        cl_like.setOnClickListener {
            if (!checkService.checkRealCertify()) return@setOnClickListener
            client?.let { presenter.like(it) }
        }



        iv_quick_replay?.setOnClickListener {
            val args = mapOf("targetId" to targetId)
            routerService.routeToPath(activity, "ui/list/common_phrases", args)
        }
        ll_data_card.setOnClickListener {
            val args = mapOf("targetId" to targetId)
            routerService.routeToPath(requireContext(), "ui/personal/detail", args)
        }

        // Three buttons open the same picker. The rl_image and iv_tj_send_image handlers drop
        // repeated taps; this one has no guard.
        iv_image_service?.setOnClickListener {
            selectImage()
        }

        rl_image.setOnClickListener {
            if (ClickGuard2.isRepeatClick()) return@setOnClickListener
            selectImage()
        }

        iv_tj_send_image?.setOnClickListener {
            if (ClickGuard2.isRepeatClick()) return@setOnClickListener
            selectImage()
        }

        // The intimacy limit comes from the loaded client, or 0 if the client has not arrived yet.
        rl_gift.setOnClickListener {
            if (ClickGuard2.isRepeatClick()) return@setOnClickListener
            val giftPopup = GiftPopup(requireContext(), 1, targetId, client?.giftIntimacyLimit?:0)
            XPopup.Builder(context).autoOpenSoftInput(false).setPopupCallback(object : SimpleCallback() {
            }).asCustom(giftPopup).show()
        }
        // For the service or chat-robot id, this shows a confirm popup and dials the service phone
        // when confirmed. For any other peer it asks checkService for the voice-call cost and
        // records mediaType 0, which checkConsumption later reads.
        rl_voice.setOnClickListener {
            if (targetId == ClickGuard2.getServiceId() || targetId == ClickGuard2.getChatRobotId()) {
                XPopup.Builder(requireActivity()).dismissOnTouchOutside(false)
                    .asCustom(
                        ConfirmPopup(
                            requireActivity(),
                            "提示",
                            "电话客服服务时间：\n工作日10：00-12:00 14:00-19:00",
                            "取消",
                            "确认",
                            true, false
                        ) { o ->
                            if (o) {
                                ClickGuard2.callPhone(requireContext(), ClickGuard2.getServicePhone())
                            }
                        }
                    )
                    .show()
            } else {
                checkService.getChatConsumption(targetId, "voiceCall")
                mediaType = 0
            }
        }


        // The activity-level video button forwards to rl_video, so both share one handler.
        activity?.findViewById<View>(R.id.qy_chat_video)?.setOnClickListener {
            rl_video.performClick()
        }

        rl_video.setOnClickListener {
            checkService.getChatConsumption(targetId, "videoCall")
            mediaType = 1
        }


        // The remark popup opens only while isClose is true. The entered name goes to
        // presenter.setRemarksName and comes back through onRemarksName.
        tv_nickname.setOnClickListener {
            if (_isClose) {
                XPopup.Builder(requireActivity())
                    .asCustom(
                        InputPopup(requireActivity() ,"设置备注名","设置备注名") {
                            presenter.setRemarksName(it,targetId)
                        }
                    ).show()
            }
        }

        // Service and matchmaker chats hide the reply strip, quick reply, voice toggle, gift and
        // video buttons. The matchmaker branch also hides the image buttons and inserts a local
        // incoming welcome text; its callbacks are empty, so a failed insert is ignored.
        if (targetId == ClickGuard2.getServiceId() || targetId == TheConstants.AppKey.MATCHMAKER_ID) {

            rv_reply?.visibility = View.GONE
            iv_quick_replay?.visibility = View.GONE
            input_panel_voice_toggle?.visibility = View.GONE
            rl_gift.visibility = View.GONE
            rl_video.visibility = View.GONE
            if (targetId == TheConstants.AppKey.MATCHMAKER_ID) {
                iv_image_service?.visibility = View.GONE
                rl_image.visibility = View.GONE
                // syncTjSendImage runs after rl_image visibility is settled because it copies that
                // visibility.
                syncTjSendImage()
                val message = TextMessage.obtain("欢迎咨询专属红娘")

                IMCenter.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    TheConstants.AppKey.MATCHMAKER_ID,
                    CallKitUtils.getReceivedStatus(RongCallCommon.CallDisconnectedReason.NO_RESPONSE),
                    message,
                    System.currentTimeMillis(),
                    object : RongIMClient.ResultCallback<Message>() {
                        override fun onSuccess(message: Message?) {
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        }
                    }
                )
            } else {
                iv_image_service?.visibility = View.VISIBLE
                rl_image.visibility = View.VISIBLE
                syncTjSendImage()
                val conversationType = Conversation.ConversationType.PRIVATE
                // Fetches the latest 2 messages, where -1 means starting from the newest. The
                // auto-reply is inserted when the newest message's objectName is not
                // "MJ:ServiceAutoReply", when the list is empty, or when the fetch fails.
                // Exceptions in onSuccess are swallowed.
                RongIMClient.getInstance().getHistoryMessages(
                    conversationType,
                    targetId,
                    -1,
                    2,
                    object : RongIMClient.ResultCallback<List<Message?>?>() {
                        override fun onSuccess(messages: List<Message?>?) {
                            try {
                                if (messages != null && messages.isNotEmpty()){
                                    val message: Message? = messages[0]
                                    if (message != null) {
                                        if (message.objectName == "MJ:ServiceAutoReply") {
                                        } else {
                                            imService.insertServiceAutoReplyMessage()
                                        }
                                    }
                                }else {
                                    imService.insertServiceAutoReplyMessage()
                                }
                            }catch (e:Exception){
                            }
                        }

                        override fun onError(e: RongIMClient.ErrorCode?) {
                            imService.insertServiceAutoReplyMessage()
                        }
                    })
            }


            // The bottom bar and voice button show only when a service phone number is configured.
            if (ClickGuard2.getServicePhone().isNullOrEmpty()){
                ll_bottom_v.visibility = View.GONE
                rl_voice.visibility = View.GONE
            }else{
                ll_bottom_v.visibility = View.VISIBLE
                rl_voice.visibility = View.VISIBLE
            }

            // Called after ll_bottom_v visibility is final, because syncQiyuComposerShell picks
            // its background and padding from it.
            syncQiyuComposerShell()
        } else {

            rv_reply?.visibility = View.VISIBLE
            iv_quick_replay?.visibility = View.GONE

            ll_bottom_v.visibility = View.VISIBLE
            // The gift button is hidden only when both isQyUi and isRechargeHidden are true.
            rl_gift.visibility = if (TheConstants.isQyUi() && loginService.isRechargeHidden()) View.GONE else View.VISIBLE
            iv_image_service?.visibility = View.GONE
            input_panel_voice_toggle?.visibility = View.VISIBLE
            ll_bottom_v.visibility = View.VISIBLE
            syncTjSendImage()
            syncQiyuComposerShell()
            val manager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rv_reply?.layoutManager = manager
            rv_reply?.adapter = replyAdapter
            // Taps on the moving strip are resolved here rather than by item listeners. DOWN stops
            // auto-scroll and any fling and arms a tap. MOVE past touchSlop disarms it. UP sends
            // the item under the finger if the tap is still armed, then restarts auto-scroll after
            // 1s. Returning true on UP consumes the event.
            rv_reply?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {

                private var initialX = 0f
                private val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop

                private var isClickable = true

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {

                            initialX = e.x
                            isClickable = true
                            stopAutoScroll()
                            rv_reply?.stopScroll()
                            return false
                        }

                        MotionEvent.ACTION_UP -> {

                            if (isClickable) {
                                // 获取触碰位置的 Item 视图
                                val clickedView = rv.findChildViewUnder(e.x, e.y)
                                clickedView?.let {
                                    try {

                                        val position = rv.getChildAdapterPosition(it)
                                        if (position != RecyclerView.NO_POSITION) {
                                            // 计算实际位置 (适用于循环滚动)
                                            val actualPosition = position % replyAdapter.data.size

                                            // 更安全地获取数据
                                            replyAdapter.data.getOrNull(actualPosition)?.let { item ->
                                                handleQuickReplyClick(item)
                                            }
                                        }
                                    } catch (_: Exception) { // 捕获所有可能的异常
                                    }
                                }
                            }

                            // Auto-scroll resumes 1s after every lift, whether the gesture was a
                            // tap or a drag.
                            mHandler.postDelayed({ startAutoScroll() }, 1000)
                            return true // 消费事件，阻止后续处理
                        }

                        MotionEvent.ACTION_MOVE -> {

                            val deltaX = kotlin.math.abs(e.x - initialX)
                            if (deltaX > touchSlop) {
                                isClickable = false // 标记为不可点击
                            }
                            return false
                        }

                        else -> return false
                    }
                }
            })

            // The strip starts with the default replies. The profile header is attached only in
            // this branch, so service and matchmaker chats have no data card.
            replyAdapter.setNewData(AutoReplyItemEntity.getDefaultList())
            addHeaderView(headerView)


            val linearParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val relativeParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )

            linearParams.setMargins(
                DensityUtils.dp2px(16f),
                DensityUtils.dp2px(10f),
                DensityUtils.dp2px(16f),
                DensityUtils.dp2px(10f)
            )
            // ll_footer and ll_data_card get full width and wrap-content height.
            ll_footer.layoutParams = relativeParams
            ll_data_card.layoutParams = relativeParams

            val linearLayoutManager = TheLinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rv_album.layoutManager = linearLayoutManager
            rv_album.adapter = albumAdapter
            // qy_card_home may be missing from the header. When present, it opens the same detail
            // page as the data card.
            val cardHome = headerView.findViewById<View?>(R.id.qy_card_home)
            cardHome?.setOnClickListener {
                routerService.routeToPath(requireContext(), "ui/personal/detail", mapOf("targetId" to targetId))
            }
        }

        // After 500ms, an actionType argument equal to TYPE_VIDEO or TYPE_AUDIO presses the
        // matching call button. Any other value, including the default 0, does nothing.
        mHandler.postDelayed({
            if (getActionType() == FindUserFragment.TYPE_VIDEO) {
                rl_video.performClick()
            }
            if (getActionType() == FindUserFragment.TYPE_AUDIO) {
                rl_voice.performClick()
            }
        }, 500)


        // tv_tip shows when the user's recharge total is 500 or more; for example, 499.9 hides it.
        // A failed fetch leaves it unchanged.
        iAppConfigSupport.getUserRechargeAmountRemote(object :
            IBaseCallback<Double> {
            override fun onSuccess(result: Double) {
                if (result >= 500){
                    tv_tip.visibility = View.VISIBLE
                }else{
                    tv_tip.visibility = View.GONE
                }
            }

            override fun onFailed(msg: String?) {

            }
        })

        // The free-video state is also requested 1s after each onResume.
        presenter.freeVideo(targetId)
    }

    /**
     * Returns 0 when arguments are missing or have no actionType.
     */
    fun getActionType(): Int {
        return arguments?.getInt("actionType", 0) ?: 0
    }



    /**
     * rl_voice exists only after onViewCreated, so a call made before the view is created is
     * ignored.
     */
    fun performVoiceCall() {
        if (this::rl_voice.isInitialized) {
            rl_voice.performClick()
        }
    }

    override fun notificationRefreshFragment() {
        clearShownMessages()
    }

    /**
     * The base fragment uses this adapter to render the message list.
     */
    override fun onResolveAdapter(): MessageListAdapter {
        return RCMessageListAdapter(this)
    }

    /**
     * Skips a blank targetId or the literal "null" that onCreateView produces when the argument is
     * missing. Without force it also skips when messages are already shown. Otherwise it binds the
     * PRIVATE conversation with an empty channel id and the current arguments, or an empty Bundle.
     */
    private fun reloadConversationMessages(force: Boolean) {

        if (targetId.isNullOrBlank() || targetId == "null") return
        if (!force) {
            val existing = mMessageViewModel.getUiMessageLiveData()?.value
            if (existing != null && existing.isNotEmpty()) return
        }
        mMessageViewModel.bindConversation(
            ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, ""),
            arguments ?: Bundle()
        )
    }

    /**
     * Sends the reply's content as a chat message to the current peer.
     */
    private fun handleQuickReplyClick(item: AutoReplyItemEntity) {
        // 防止快速重复点击 (1秒)
        if (ClickGuard2.isFastClick(1000)) return
        imService.sendMessage(targetId, item.content, MessageResourceType.TYPE_FROM_CHAT)
    }



    /**
     * Order matters: inject must run before presenter.onCreate binds this view, or the lateinit
     * presenter throws. The loading popup is only built here; hideLoading dismisses it when the
     * client arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentUtils.inject(this, context)
        presenter.onCreate(this)
        targetId = arguments?.getString("targetId") ?: ""
        loading = XPopup.Builder(requireContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false).asLoading("加载中..")
        logger.info("onCreate")
    }


    /**
     * Cancels the release timer, then removes every pending handler task, including auto-scroll
     * and delayed reloads. It unregisters both IM listeners whether or not they were added, resets
     * the flag and detaches the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTjReleaseRefresh()
        mHandler.removeCallbacksAndMessages(null)
        IMCenter.getInstance().removeMessageEventListener(tjMessageEventListener)
        IMCenter.getInstance().removeOnReceiveMessageListener(tjIncomingMessageListener)
        tjListenersRegistered = false
        presenter.onDestroy(this)
    }

    /**
     * Leaves the extension's more-input mode so the input panel closes when the pay popup appears.
     */
    override fun onPayPopupShown(payEventEntity: PayEventEntity) {
        mRongExtensionViewModel.exitMoreInputMode(context)
    }

    /**
     * Opens a multi-select gallery for up to 9 images with compression quality 80. Each result
     * uses compressPath when it is non-empty and realPath otherwise; for example, 3 picks with one
     * uncompressed send two compressed paths and one real path. An empty result sends nothing.
     */
    fun selectImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader.getInstance())
            .isWeChatStyle(true)
            .maxSelectNum(9)
            .selectionMode(PictureConfig.MULTIPLE)
            .isMultipleSkipCrop(true)
            .isPreviewImage(true)
            .compressQuality(80)
            .isCompress(true)
            .renameCropFileName(System.currentTimeMillis().toString() + ".jpg")
            .forResult(object :
                OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    logger.info(GsonUtils.toJson(result))
                    if (result.isNotEmpty()) {
                        val data = mutableListOf<String>()
                        for (d in result) {
                            if (d.compressPath.isNullOrEmpty()) {
                                data.add(d.realPath)
                            } else {
                                data.add(d.compressPath)
                            }
                        }
                        imService.startSendImage(
                            data, targetId
                        )
                    }
                }

                override fun onCancel() {
                }
            })
    }


    override fun onHarass(flag: Boolean?) {
    }

    /**
     * Sets mediaType 0 first so checkConsumption takes the audio branch once the voice-call cost
     * arrives. The returned entity itself is not read, and a failure does nothing.
     */
    override fun onVoiceCall() {
        mediaType = 0
        checkService.getConsumptionCallback(
            targetId,
            "voiceCall",
            object : IBaseCallback<FemaleCostEntity> {
                override fun onSuccess(result: FemaleCostEntity) {

                    checkConsumption()
                }

                override fun onFailed(msg: String?) {

                }
            })
    }
    /**
     * Returns early when the fragment is detached, certification fails, or client is null.
     * mediaType 0 goes to an audio call; any other value, including -1, goes to video. Each path
     * also needs checkService.checkConsumption to pass for the matching call type.
     */
    private fun checkConsumption() {
        if (!this@CustomConversationFragment.isAdded) return
        if (!checkService.checkRealCertify()) return
        client?.let {
            if (mediaType == 0) {
                if (!checkService.checkConsumption(
                        targetId,
                        "voiceCall"
                    )
                ) {
                    return@let
                }
                presenter.audioContact(requireContext(), it)
            } else {
                if (!checkService.checkConsumption(
                        targetId,
                        "videoCall"
                    )
                ) {
                    return
                }
                presenter.videoContact(requireContext(), it)
            }
        }
    }

    override fun onVideoCall() {
        mediaType = 1
        checkService.getConsumptionCallback(
            targetId,
            "videoCall",
            object : IBaseCallback<FemaleCostEntity> {
                override fun onSuccess(result: FemaleCostEntity) {

                    checkConsumption()
                }

                override fun onFailed(msg: String?) {

                }
            })
    }

    override fun toast(message: String) {
        ToastUtils.make().setDurationIsLong(true).show(message)
    }

    /**
     * Dismisses the loading popup first, even on failure. A null client keeps the previous one.
     * The description starts with the age, then adds height, then in the Tj UI a marital label (0,
     * 2 or 3 only, and only when height is present), then occupation. For example: age 28, height
     * "170cm", status 2, occupation empty gives "28岁 | 170cm 离异".
     */
    override fun onClientResponse(success: Boolean, message: String, client: ClientEntity?) {
        hideLoading()


        if (null == client) return
        this.client = client



        tv_nickname.text = client.noteOrNickname
        var str = "${client.age}岁"



        if (!client.height.isNullOrEmpty()) {
            str += " | ${client.height}"
            if (TheConstants.isTjUi()) {
                val ms = when (client.marital_status) {
                    0 -> "单身"
                    2 -> "离异"
                    3 -> "单亲"
                    else -> ""
                }
                if (ms.isNotEmpty()) str += " $ms"
            }
        }



        if (!client.occupation.isNullOrEmpty()) {
            str += " | ${client.occupation}"
        }

        if (str.isNotEmpty()) {
            tv_description.text = str
        }

        cl_like.isSelected = client.is_my_like
        iv_like.isSelected = client.is_my_like

        tv_like.text = if (client.is_my_like) "已喜欢" else "喜欢"

        ImageLoader.getInstance().loadImage(
            requireActivity(),
            client.avatar ?: "",
            iv_avatar
        )
        client.real_people
        itv_auth.visibility = View.GONE

        // Asks for one history message; onHistoryMessagesResponse then uses the client stored
        // above.
        imService.getHistoryMessages(targetId, 1)

    }

    /**
     * Inserts the authentication notice once per targetId plus client id. SPStaticUtils persists
     * the flag, so the notice does not return on later visits. For example, target "a1" and client
     * id 7 use the key "a17".
     */
    override fun onHistoryMessagesResponse() {
        client?.let {
            val auth: Boolean = SPStaticUtils.getBoolean(targetId + it.id)
            if (!auth) {
                imService.insertNullAuthenticationMessages(targetId)
                SPStaticUtils.put(targetId + it.id, true)
            }
        }
    }

    /**
     * Assumes client was already set by onClientResponse; the non-null assertions throw otherwise.
     */
    override fun onLikeResponse(isLike: Boolean) {
        client?.is_my_like = isLike
        cl_like.isSelected = client!!.is_my_like
        iv_like.isSelected = client!!.is_my_like
        tv_like.text = if (client!!.is_my_like) "已喜欢" else "喜欢"

    }

    /**
     * Stores the total and redraws the Tj cards before the tip logic, because the tip may return
     * early when its views are absent. The tip shows only when both counts are positive.
     */
    override fun onMessageCards(cardCount: Int, totalMessages: Int) {
        tjFreeMessageTotal = totalMessages
        renderTjFreeChatCards()

        val tipLayout = ll_free_card_tip ?: return
        val tipTextView = tv_free_card_tip ?: return
        if (cardCount > 0 && totalMessages > 0) {
            tipTextView.text = "您当前有 $cardCount 张消息卡，有效期内可免费发送 $totalMessages 条消息"
            tipLayout.visibility = View.VISIBLE
        } else {
            tipLayout.visibility = View.GONE
        }
    }

    /**
     * Stores the cost, shares it with checkService under "text" and redraws the cards, which read
     * freeMessageUsed and freeMessageLimit. The cost tip is set visible only for sex 1, a
     * non-service peer and a high-quality logged-in client. It names the intimacy threshold when
     * minIntimacy is above 0. In other cases its visibility is left as it was.
     */
    override fun onCheckCost(success: Boolean, message: String, cost: FemaleCostEntity?) {
        if (null == cost) return
        this.cost = cost
        checkService.updateCost(targetId, "text", cost)
        renderTjFreeChatCards()
        val showCostTips = cost.shouldShowCostTips()
        if (!showCostTips
        ) {

            tv_cost_tishi.visibility = View.GONE
        } else {
            if (cost.minIntimacy > 0) {
                if (loginService.getSex() == 1 && targetId != ClickGuard2.getServiceId()){
                    if (loginService.getClient()!!.is_high_quality) {

                        tv_cost_tishi.visibility = View.VISIBLE
                        tv_cost_tishi.text =
                            "对方设置了每条消息花费${cost.minChatCost}金币，\n亲密度满${cost.minIntimacy}后，互相关注免费。"
                    }
                }

            } else {
                if (loginService.getSex() == 1 && targetId != ClickGuard2.getServiceId()) {
                    if (loginService.getClient()!!.is_high_quality) {

                        tv_cost_tishi.visibility = View.VISIBLE
                        tv_cost_tishi.text = "对方设置了每条消息花费${cost.minChatCost}金币"

                    }
                }

            }
        }

        // Shows the blocked dialog once, only for sex 1 and a non-service peer whose cost reports
        // isblock.
        if (block == 0 && loginService.getSex() == 1 && targetId != ClickGuard2.getServiceId()) {
            if (cost.isblock) {
                this.showBlockedDialog()
                block = 1
            }
        }
    }

    /**
     * Auto-scroll restarts on every resume. For peers other than service, matchmaker or robot, it
     * fetches the client, plus album and cards for sex 1 only. After 1s it fetches free video and
     * recharge bonus. It checks text cost through both the presenter and checkService, and starts
     * the release timer when Tj cards exist in the free-card scene.
     */
    override fun onResume() {
        super.onResume()
        logger.info("onResume")
        startAutoScroll()
        if (targetId != ClickGuard2.getServiceId() && targetId != TheConstants.AppKey.MATCHMAKER_ID && targetId != ClickGuard2.getChatRobotId()) {
            presenter.getClient(targetId)
            if (loginService.getSex() == 1) {
                presenter.getAlbum(targetId)
                presenter.getMessageCards()
            }

            mHandler.postDelayed({
                presenter.freeVideo(targetId)

                this@CustomConversationFragment.getRechargeBonus()
            }, 1000)

            presenter.checkConsumption(targetId, "text")

            checkService.getConsumption(targetId, "text")
            if ((ll_tj_free_chat_card != null || ll_tj_free_chance_card != null) && isTjFreeCardScene()) {
                scheduleTjReleaseRefresh()
            }
        }
    }

    /**
     * An empty list leaves the previous covers and album visibility untouched.
     */
    override fun onCoverUpdate(coverList: List<CoverEntity>) {
        if (coverList.isNotEmpty()) {
            rv_album.visibility = View.VISIBLE
            albumBean.clear()
            albumBean.addAll(coverList)
            albumAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The free-video label and iv_tj_star_video are shown in opposite states.
     */
    override fun onFreeVideoTips(isFree: Boolean) {

        tvFreeVideo.visibility = if (isFree) View.VISIBLE else View.GONE
        iv_tj_star_video?.visibility = if (isFree) View.GONE else View.VISIBLE

    }

    /**
     * An empty list is ignored, keeping the previous ads.
     */
    override fun onTipsResponse(data: List<AdsEntity>) {
        if (data.isEmpty()) return
        advertListInfoList.clear()
        advertListInfoList.addAll(data)
        val banners = arrayListOf<String?>()
        data.forEach {
            banners.add(it.title)
        }


    }

    /**
     * Set by onClientResponse. It stays null until the first response, which makes like, gift and
     * call actions fall back or return.
     */
    private var client: ClientEntity? = null

    /**
     * Empties the list currently held by the live data in place, without posting a new value.
     */
    private fun clearShownMessages() {
        if (mMessageViewModel.getUiMessageLiveData()?.value != null) {
            var uiMessages: MutableList<UiMessage> = mMessageViewModel.getUiMessageLiveData()?.value!!
            uiMessages.clear()
        }
    }

    /**
     * Shows the gift animation popup only on success, using the sent count.
     */
    override fun onGiftSendResponse(success: Boolean, count: Int, bean: ChatGiftEntity) {
        if (success) {
            requireContext()
            val entity = GiftEntity(
                bean.giftId,
                0,
                bean.giftName,
                bean.giftImage,
                bean.giftAe,
                count,
                "",
                false,
                "",
                "",
                0
            )
            XPopup.Builder(getContext()).asCustom(
                GiftDisplayPopup(requireContext(), entity) {
                }
            )
                .show()

        }
    }

    /**
     * The chosen quantity string is converted with toInt, so a non-numeric option throws
     * NumberFormatException.
     */
    override fun onGiftCall(bean: ChatGiftEntity) {
        XPopup.Builder(context)
            .asCustom(
                ChatGiftPopup(
                    requireContext(),
                    bean.giftImage,
                    bean.giftName,
                    bean.diamondCount,
                    giftListNumber
                ) {
                    presenter.sendGift(targetId, it.toInt(), bean)
                }
            ).show()
    }

    override fun onGiftListNumber(list: List<String>) {
        giftListNumber.clear()
        giftListNumber.addAll(list)
    }

    /**
     * The parameter shadows the field. Empty ids and the service id are ignored, keeping the
     * previous nextTargetId.
     */
    override fun onNextImAct(targetId: String) {
        if (targetId != ClickGuard2.getServiceId() && targetId.isNotEmpty()) {
            nextTargetId = targetId
        }
    }

    override fun onNextImActView() {
        if (nextTargetId.isNotEmpty()) {
            imService.startConversation(requireActivity(), nextTargetId)
        }

    }

    /**
     * Reassigns targetId. toString on a missing argument gives "null", which
     * reloadConversationMessages guards against.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.info("onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val args = arguments
        targetId = args?.getString("targetId").toString()

        return view
    }

    override fun onRemarksName(isOk: Boolean?, name: String?) {
        if (isOk == true && !name.isNullOrEmpty()) {
            tv_nickname.text = name
        }
    }

    /**
     * Prints the float as Kotlin formats it; for example, 3.0 shows as "亲密度3.0".
     */
    fun setupIntimacy(intimacy: Float) {

        tv_intimacy.text = "亲密度${intimacy}"

    }

    fun updateUserInfo() {
        presenter.getClient(targetId)
    }

    override fun onPause() {
        super.onPause()
        stopAutoScroll() // 停止自动滚动，避免后台持续滚动
    }

    /**
     * The isAutoScrolling guard keeps onResume and touch-up from stacking several tick chains.
     * Each start builds a fresh runnable.
     */
    fun startAutoScroll() {
        if (isAutoScrolling) return

        isAutoScrolling = true
        initScrollRunnable()
        scrollRunnable?.let { mHandler.post(it) }
    }

    /**
     * Each tick scrolls only when the strip is idle and not computing layout; otherwise it skips
     * the move. It reposts itself every scrollInterval, and the chain ends only when rv_reply is
     * null or stopAutoScroll removes it.
     */
    private fun initScrollRunnable() {
        scrollRunnable = object : Runnable {
            override fun run() {
                rv_reply?.let { rv ->
                    // 关键检查点：确保 RecyclerView 处于安全状态
                    if (isAutoScrolling &&
                        !rv.isComputingLayout && // 布局计算中不滚动
                        rv.scrollState == RecyclerView.SCROLL_STATE_IDLE // 空闲状态才滚动
                    ) {
                        rv.smoothScrollBy(scrollDistance, 0)
                    }
                    mHandler.postDelayed(this, scrollInterval)
                }
            }
        }
    }

    /**
     * Clears the flag and removes the queued tick, so the next startAutoScroll can begin a new
     * chain.
     */
    fun stopAutoScroll() {
        isAutoScrolling = false
        scrollRunnable?.let { mHandler.removeCallbacks(it) }
    }

    private fun saveFirstState() {
        // 显示认证消息
        imService.insertAuthenticationMessages(targetId)
        // 更新本地存储状态
        SPStaticUtils.put(loginService.getUserId() + targetId, "Y")
    }

    /**
     * Setting it redraws the nickname edit icon. The getter's value decides whether tapping the
     * nickname opens the remark popup.
     */
    var isClose: Boolean
        get() = _isClose
        set(isClose) {
            this._isClose = isClose
            updateNicknameEditIcon()
        }

    /**
     * A non-cancelable dialog, so back and outside taps do not close it. It is centered at
     * 288×317dp with translucent status and no layout limits. Tapping linear_renzheng dismisses it
     * and sends a back press to the activity, leaving the chat.
     */
    fun showBlockedDialog() {
        var dialog = Dialog(context!!, R.style.MyDialog)

        var view =
            LayoutInflater.from(context).inflate(R.layout.feng_jin_feng, null)
        dialog.setContentView(view)
        view.findViewById<LinearLayout>(R.id.linear_renzheng).setOnClickListener {
            dialog.dismiss();
            requireActivity().let {
                it.onBackPressed()
            }

        }
        dialog.getWindow()!!
            .setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );

        dialog.getWindow()!!
            .setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );


        dialog.setCancelable(false);
        dialog.getWindow()?.let {
            it.setGravity(Gravity.CENTER);
            it.decorView.setPadding(0, 0, 0, 0);
            val layoutParams = it.attributes;
            layoutParams.width = DensityUtils.dip2px(context, 288f);
            layoutParams.height =DensityUtils.dip2px(context, 317f);
            it.attributes = layoutParams;
            it.setWindowAnimations(R.style.popwin_anim_style);
        };
        dialog.show();

    }

    private fun showLoading() {
        loading!!.show()
    }

    private fun hideLoading() {
        loading!!.dismiss()
    }

    /**
     * setCompoundDrawables needs explicit bounds, so they are set to the intrinsic size. A null
     * icon removes the edit mark.
     */
    private fun updateNicknameEditIcon() {
        val icon = if (_isClose) {
            ContextCompat.getDrawable(
                tv_nickname.context,
                R.mipmap.ic_edit_remark
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        } else {
            null
        }
        tv_nickname.setCompoundDrawables(null, null, icon, null)
    }

    /**
     * Forwards only when the host is a ConversationActivity; with any other host, or none, it does
     * nothing.
     */
    fun getRechargeBonus() {
        val activity = activity
        if (null != activity) {
            if (activity is ConversationActivity ) {
                activity.getRechargeBonus()
            }
        }
    }

    /**
     * Ignored for null data and for the Tj and Qy UIs. Otherwise the input hint depends on
     * hasRecharged.
     */
    fun dealRechargeBonus(data: RechargeBonusEntity?) {

        if (data == null) return
        if (TheConstants.isTjUi() || TheConstants.isQyUi()) return
        if (data.hasRecharged){
            edit_btn?.setHint("请输入内容")
        }else{
            edit_btn?.setHint("您还有免费视频卡未使用")
        }

    }

    /**
     * A blank message skips the toast, but the pay popup always shows.
     */
    override fun onBalanceNotEnough(message: String) {
        if (message.isNotBlank()) toast(message)
        iPopSupport.showPayPopup("2", PayPopup.INSUFFICIENT_BALANCE)
    }

    /** 消息卡场景判断 */
    private fun isTjFreeCardScene(): Boolean =
        loginService.getSex() == 1 &&
                targetId != ClickGuard2.getServiceId() &&
                targetId != TheConstants.AppKey.MATCHMAKER_ID &&
                targetId != ClickGuard2.getChatRobotId()

    /**
     * Ignores messages for other conversations; a null message also returns, because null never
     * equals targetId. After TJ_SEND_LAG_MS it reloads card data and restarts the release timer.
     */
    private fun onTjMessageSent(message: Message?) {
        if (message?.targetId != targetId) return
        mHandler.postDelayed({
            reloadTjFreeChatData(scheduleReleaseCheck = true)
        }, TJ_SEND_LAG_MS)
    }

    /** checkConsumption + getMessageCards + 可选的 release 定时器 */
    private fun reloadTjFreeChatData(scheduleReleaseCheck: Boolean) {
        // Returns when no card view exists, when the vest hides the cards, when the fragment is
        // detached, or outside the free-card scene. The two requests answer through onMessageCards
        // and onCheckCost, which both redraw the cards.
        if ((ll_tj_free_chat_card == null && ll_tj_free_chance_card == null) || isTjFreeChatCardsHidden()) return
        if (!isAdded || !isTjFreeCardScene()) return
        presenter.getMessageCards()
        presenter.checkConsumption(targetId, "text")
        if (scheduleReleaseCheck) scheduleTjReleaseRefresh()
    }

    /**
     * Clearing the reference keeps a later cancel from touching a task that has already been
     * removed.
     */
    private fun cancelTjReleaseRefresh() {
        tjReleaseRefreshTask?.let { mHandler.removeCallbacks(it) }
        tjReleaseRefreshTask = null
    }

    /** 窗口到期后兜底再拉一次 */
    private fun scheduleTjReleaseRefresh() {
        // Only one timer exists at a time, since any earlier one is cancelled first. The delay is
        // 1200 × 1000 + 3000 = 1,203,000 ms. The task clears its reference before reloading, and
        // the reload does not reschedule itself.
        cancelTjReleaseRefresh()
        val task = Runnable {
            tjReleaseRefreshTask = null
            reloadTjFreeChatData(scheduleReleaseCheck = false)
        }
        tjReleaseRefreshTask = task
        mHandler.postDelayed(task, tjReplyWindowMs() + TJ_RELEASE_BUFFER_MS)
    }

    /**
     * The chance card needs the chat card to be showing, a known used count (not -1) and a
     * positive limit. The used count is capped at the limit; for example, used 4 with limit 3
     * shows "3/3" and a full bar. Without a loaded cost, both counts are -1 and the chance card
     * stays hidden.
     */
    private fun renderTjFreeChatCards() {
        val chatCard = ll_tj_free_chat_card
        val chanceCard = ll_tj_free_chance_card
        if (chatCard == null && chanceCard == null) return

        if (isTjFreeChatCardsHidden()) {
            chatCard?.visibility = View.GONE
            chanceCard?.visibility = View.GONE
            return
        }

        val showChatCard = loginService.getSex() == 1 &&
                targetId != ClickGuard2.getServiceId() &&
                tjFreeMessageTotal > 0
        chatCard?.visibility = if (showChatCard) View.VISIBLE else View.GONE
        if (showChatCard) {
            tv_tj_free_chat_title?.text = "免费聊天 $tjFreeMessageTotal 次"
        }

        val usedCount = cost?.freeMessageUsed ?: -1
        val limitCount = cost?.freeMessageLimit ?: -1
        val showChanceCard = showChatCard && usedCount >= 0 && limitCount > 0
        chanceCard?.visibility = if (showChanceCard) View.VISIBLE else View.GONE
        if (showChanceCard) {
            val safeUsed = usedCount.coerceAtMost(limitCount)
            tv_tj_free_chance_title?.text = "与她的免费聊天机会  $safeUsed/$limitCount"
            tv_tj_free_chance_hint?.text = "同一女生最多 $limitCount 次"
            pb_tj_free_chance?.max = limitCount
            pb_tj_free_chance?.progress = safeUsed
        }
    }

    /**
     * Converts the window to milliseconds: 1200 s gives 1,200,000 ms.
     */
    private fun tjReplyWindowMs(): Long {
        return TJ_REPLY_WINDOW_SEC * 1000L
    }

    /**
     * True when the build's VEST value is in TJ_FREE_CHAT_CARDS_HIDDEN_VESTS;
     * renderTjFreeChatCards then hides both cards.
     */
    private fun isTjFreeChatCardsHidden(): Boolean = TheConstants.VEST in TJ_FREE_CHAT_CARDS_HIDDEN_VESTS

    companion object {
        private val logger = org.apache.log4j.Logger.getLogger(CustomConversationFragment::class.java)

        // 发送消息后延迟再刷新消息卡
        private const val TJ_SEND_LAG_MS = 800L
        private const val TJ_SETTLE_LAG_MS = 800L

        // 收信后留的缓冲时间；release 窗口的长度（秒）1200，即 20 分钟
        private const val TJ_RELEASE_BUFFER_MS = 3000L
        private const val TJ_REPLY_WINDOW_SEC = 1200

        // 这些 vest 不展示免费聊天卡片
        private val TJ_FREE_CHAT_CARDS_HIDDEN_VESTS = setOf("88", "89", "68", "71", "95")
    }

    /**
     * Runs only in the Qy UI and returns when the view or shell is absent. A hidden bottom bar
     * gives the full background, 20dp bottom padding on the shell and 16dp on its parent; for
     * example, density 3 gives 60px and 48px. A visible bar gives the top background and zero
     * bottom padding.
     */
    private fun syncQiyuComposerShell() {
        if (!TheConstants.isQyUi()) return
        val composerShell = view?.findViewById<View>(R.id.qy_composer_shell) ?: return
        val density = composerShell.resources.displayMetrics.density
        val quickReplyHidden = ll_bottom_v.visibility != View.VISIBLE
        composerShell.setBackgroundResource(
            if (quickReplyHidden) R.drawable.qy_chat_composer_full else R.drawable.qy_chat_composer_top
        )
        composerShell.setPadding(
            composerShell.paddingLeft,
            composerShell.paddingTop,
            composerShell.paddingRight,
            if (quickReplyHidden) (20 * density).toInt() else 0
        )
        (composerShell.parent as? View)?.setPadding(
            (composerShell.parent as View).paddingLeft,
            (composerShell.parent as View).paddingTop,
            (composerShell.parent as View).paddingRight,
            if (quickReplyHidden) (16 * density).toInt() else 0
        )
    }

    /**
     * Makes iv_tj_send_image mirror rl_image, so callers must set rl_image first.
     */
    private fun syncTjSendImage() {
        iv_tj_send_image?.visibility = if (rl_image.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Drawables are looked up by name, and a missing one (id 0) is skipped. The mic icon is
     * applied now and again in a task posted to the view. In the Tj UI, a global-layout listener
     * re-forces the send button visible and the add button gone on every layout pass.
     */
    private fun applyTjComposerIcons(view: View) {
        val micRes = when {
            TheConstants.isTjUi() -> "tj_ic_chat_mic"
            TheConstants.isQyUi() -> "qy_ic_chat_mic"
            else -> null
        }
        val pkg = view.context.packageName

        fun resolveSrc(name: String): Int? = resources.getIdentifier(name, "drawable", pkg).takeIf { it != 0 }

        if (micRes != null) {
            val micIconRes = resolveSrc(micRes)
            if (micIconRes != null) {
                input_panel_voice_toggle?.setImageResource(micIconRes)
                view.post { input_panel_voice_toggle?.setImageResource(micIconRes) }
            }
        }

        if (TheConstants.isTjUi()) {
            val sendBtn = view.findViewById<View>(R.id.input_panel_send_btn)
            val addBtn = view.findViewById<View>(R.id.input_panel_add_btn)
            view.viewTreeObserver.addOnGlobalLayoutListener {
                if (sendBtn != null && sendBtn.visibility != View.VISIBLE) sendBtn.visibility = View.VISIBLE
                if (addBtn != null && addBtn.visibility != View.GONE) addBtn.visibility = View.GONE
            }
        }
    }
}
