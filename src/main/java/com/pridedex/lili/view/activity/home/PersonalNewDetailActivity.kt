/*
 * Shows one user's profile page. The presenter is asked for the album, client, profile, moments
 * and short videos of targetId, and it answers through the IPersonDetailActivity callbacks. Those
 * callbacks fill the banners, adapters and labels and swap the shimmer placeholder for the
 * content. The same set of requests runs on every onResume, on pull-to-refresh, and when the next
 * recommended user is picked, which rewrites targetId. The call buttons record
 * pendingConsumptionType so that onFemaleCost later knows which call to start or which recharge
 * popup to post. Most views are getters over the view binding, so none of them may be read before
 * onCreate assigns binding.
 */
package com.pridedex.lili.view.activity.home

import android.animation.Animator
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.utils.AnimateUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.utils.DensityUtils
import com.jalnedor.base.widget.MomentViewInfo
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GuardResponse
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.pridedex.interfaces.presenter.IPersonalDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.interfaces.view.IPersonDetailActivity
import com.pridedex.lili.adapter.BannerSmallAdapter
import com.pridedex.lili.adapter.CoverBannerAdapter
import com.pridedex.lili.adapter.PersonalDetailPlazaAdapter
import com.pridedex.lili.adapter.UserMessageAdapter
import com.pridedex.lili.adapter.VideoGridAdapter
import com.pridedex.lili.databinding.ActivityTargetPersonalDetailBinding
import com.pridedex.lili.entity.UserMessageItemEntity
import com.pridedex.lili.target.adapter.UserDetailAlbumAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.view.popup.GiftPopup
import com.pridedex.lili.view.popup.ExchangeWechatPopup
import com.pridedex.lili.view.popup.InputPopup
import com.pridedex.lili.view.popup.TipsPopup
import com.youth.banner.Banner
import com.hd.yunian.R
import com.jeremyliao.liveeventbus.LiveEventBus
import io.rong.imkit.manager.AudioPlayManager as AudioPlayer
import io.rong.imkit.manager.IAudioPlayListener as AudioPlayListener
import com.lxj.xpopup.XPopup
import imageloader.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the view side of IPersonalDetailPresenter. It is attached to the presenter in onCreate
 * and detached in onDestroy, and every presenter result for the shown user arrives through the
 * overridden callbacks below.
 */
class PersonalNewDetailActivity : CommonActivity(), IPersonDetailActivity {
    /**
     * The injected services are used only after injection has filled them. initView reads
     * loginService and registers with dynamicActionSupport, so injection must run before onCreate
     * reaches initView.
     */
    @Inject
    lateinit var personalDetailPresenter: IPersonalDetailPresenter

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var imService: IImSupport

    private val mainScope = MainScope()  // 用于协程作用域管理
    private lateinit var userMessageAdapter: UserMessageAdapter       // 用户信息重叠 RecyclerView 的适配器
    private lateinit var userDetailAlbumAdapter: UserDetailAlbumAdapter// 用户相册适配器
    private lateinit var bannerSmallAdapter: BannerSmallAdapter  // 小图按钮适配器
    private var cost: FemaleCostEntity? = null    // 女性消费能力信息
    private var clientEntity: ClientEntity? = null    // 客户端实体对象
    /**
     * Holds the per-second countdown of the voice clip. startCounting disposes the previous one,
     * and stopPlay disposes it.
     */
    var audioCountDispose: Disposable? = null   // 计数器
    private var playOnetimes = false     //只播放一次
    private var isSelf = false   // 是否本人
    private var shakeAnimator: Animator? = null   // 抖动动画器
    /**
     * The id of the profile on screen. It is read from the "targetId" intent extra in initView and
     * replaced by the next recommended user's id. Every presenter request in this class passes it.
     */
    internal var targetId = ""
    /**
     * The receiver used by onDynamicComment when it sends a comment as a chat message. Nothing in
     * this class assigns it, so it must be set before a comment result with code 0 arrives.
     */
    internal var greetTargetId = ""
    /**
     * The adapter position that the like callback marks as liked. It must be set to the liked
     * moment's index before the like is sent.
     */
    internal var greetPosition = 0

    /**
     * Hides the short-video section and empties its list. This clears stale items before
     * getShortVideo runs again, because onShortVideoResponse returns early on an empty list and
     * would otherwise leave the previous user's videos visible.
     */
    internal fun resetShortVideoStatus() {
        ll_short_video.visibility = View.GONE
        shortVideoList.clear()
        shortVideoAdapter.notifyDataSetChanged()
    }

    /**
     * Switches the page to another user. It shows the shimmer, clears the cover and moment lists
     * in place, re-requests every section for the new targetId and scrolls back to the top. Unlike
     * onResume, it clears the old data first, so the previous user's content does not stay on
     * screen while the requests run.
     */
    private fun resetUserAndUpdateUserInfo() {
        sfl_container.visibility = View.VISIBLE
        cl_container.visibility = View.GONE
        sfl_container.startShimmer()

        // banner数据清空
        bannerLists.clear()

        // 朋友圈列表清空
        momentList.clear()

        // 通知列表数据更新
        momentAdapter.notifyDataSetChanged()

        // 通知banner图数据更新
        coverAdapter.notifyDataSetChanged()

        // 初始化用户相册
        personalDetailPresenter.getAlbum(targetId)

        // 获取用户信息
        personalDetailPresenter.getClient(targetId)

        // 获取用户信息
        personalDetailPresenter.getProfile(targetId)

        // 获取朋友圈
        personalDetailPresenter.getFriendCircle(targetId)

        // 获取动态
        personalDetailPresenter.refreshMoment(targetId)
        // 重置短视频状态
        resetShortVideoStatus()

        // 获取短视频
        personalDetailPresenter.getShortVideo(targetId)

        // The footprint request is gated per user by the key "attention_look_<targetId>". The
        // window is 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes, so repeated visits within
        // that window, as ClickGuard2 measures it, do not send lookClient again.
        if (ClickGuard2.isIntervalTime("attention_look_${targetId}", 30 * 60 * 1000L)) {
            // 足迹统计
            personalDetailPresenter.lookClient(targetId)
        }

        // Scrolling to 0,0 also drives the scroll listener back to alpha 0 for the top bar.
        nsv.smoothScrollTo(0, 0)
    }
    /**
     * Several IPersonDetailActivity callbacks have empty bodies in this class, so the presenter
     * results they carry leave the screen unchanged.
     */
    override fun onClose(data: Boolean?) {
    }

    override fun onVideoInteraction(b: Boolean?, msg: String?) {

    }

    override fun onReportResponse() {
    }

    override fun onDynamicLike(b: Boolean?) {
    }

    /**
     * Handles the result codes for a comment. Code 0 posts the comment text as a chat message to
     * greetTargetId and then opens the chat with the shown client, which requires clientEntity to
     * be loaded. Code 1 asks for a text recharge through the pay popup event, using cost's message
     * or an empty string if no cost has arrived yet. Code 2 only shows the message. Any other code
     * is ignored.
     */
    override fun onDynamicComment(result: Int, msg: String, text: String) {
        when (result) {
            0 -> {
                // 可以发送消息
                if (msg.isNotEmpty()) {
                    showToastLong(msg)
                }
                imService.sendMessage(greetTargetId,text, MessageResourceType.TYPE_FROM_COMMENT)
                personalDetailPresenter.smsContact(this, clientEntity!!,MessageResourceType.TYPE_FROM_DETAIL)
            }
            1 -> {
                // 文字跳充值
                LiveEventBus.get<PayEventEntity>("key_show_pay_popup")
                    .post(PayEventEntity("text", cost?.msgShowStr ?: ""))
            }
            2 -> {
                showToastLong(msg)
            }
        }
    }

    /**
     * Records which call the user last tapped, either "videoCall" or "voiceCall". It is set just
     * before checkConsumption, and onFemaleCost branches on it. Any value other than "voiceCall"
     * takes the video path.
     */
    private var pendingConsumptionType: String = "videoCall"

    /**
     * ll_voice and ll_gift are looked up by id rather than through the binding. findViewById can
     * return null when the layout lacks them, so every use goes through ?. and the missing button
     * is simply skipped.
     */
    private val ll_voice by lazy { binding.root.findViewById<View>(R.id.ll_voice) }
    private val ll_gift by lazy { binding.root.findViewById<View>(R.id.ll_gift) }
    /**
     * CoverBannerAdapter receives bannerLists. onCoverUpdate and resetUserAndUpdateUserInfo mutate
     * that list in place and then call notifyDataSetChanged instead of handing over a new list.
     */
    private val coverAdapter by lazy { CoverBannerAdapter(this, bannerLists) }
    private val bannerLists by lazy { mutableListOf<CoverEntity>() }
    /**
     * The backing list of momentAdapter. It is replaced wholesale in onRefreshComplete and is
     * internal so that the moment click listener can read it.
     */
    internal val momentList by lazy { mutableListOf<MomentEntity>() }
    private val shortVideoList by lazy { mutableListOf<CoverEntity>() }
    /**
     * Because this is lazy, the click listener, which receives this activity, is attached only
     * when the adapter is first used. That first use is at the end of initView.
     */
    private val shortVideoAdapter by lazy {
        VideoGridAdapter(this, 0, shortVideoList).apply {
            itemClickListener = ShortVideoItemClickListener(this@PersonalNewDetailActivity)
        }
    }
    /**
     * The "is it me" flag passed here is computed once, at the first access in initView after
     * targetId is read. Switching users with iv_next_user does not recompute it.
     */
    private val momentAdapter by lazy {
        PersonalDetailPlazaAdapter(this, momentList,targetId == loginService.userId).apply {
            setItemClickListener(PersonalMomentClickListener(this@PersonalNewDetailActivity))
        }
    }

    /**
     * Registered with dynamicActionSupport in initView and removed in onDestroy. Only the like
     * result and toast messages have an effect here.
     */
    private val actionListener = object : OnDynamicActionListener {
        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity
        ) {

        }

        override fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int) {
        }

        override fun onLike(id: String, isLike: Boolean) {

        }

        // Marks the moment at greetPosition as liked, so greetPosition has to point at the liked
        // item before the like request is sent. A failed like (result false) changes nothing.
        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
            if (!result) return
            ToastUtils.make().show("点赞成功")
            momentAdapter.setFabulousStatus(greetPosition, true)
        }

        override fun onToast(msg: String) {
            showToast(msg)
        }
    }
    /**
     * Set true in the player's onStart and false in stopPlay. onAudioIv and playAudio use it to
     * toggle, and onDestroy uses it to decide whether to stop the player.
     */
    private var isAudioPlaying = false
    /**
     * Filled from clientEntity.voice in onClientResponse. A blank value makes onAudioIv and
     * playAudio return without playing.
     */
    private var audioUrl = ""
    /**
     * The voice clip length taken from voice_duration, which the countdown counts down from. The
     * label shows it as a plain number, so 12 appears as "12".
     */
    private var audioDuration = 0

    /**
     * Returning true tells CommonActivity that this screen must not follow the system font-size
     * setting.
     */
    override fun notAllowFontChange(): Boolean = true

    /**
     * Wires the "more" button, which only some layouts contain. If the view is missing, the method
     * returns. For one's own profile the button is hidden with no listener attached.
     */
    private fun bindTanjunMoreMenu() {
        val moreBtn = findViewById<ImageView>(R.id.iv_tj_more) ?: return
        if (targetId == loginService.userId) {
            moreBtn.visibility = View.GONE
            return
        }
        moreBtn.setOnClickListener {
            // The 1000 argument is the debounce interval passed to ClickGuard2, so a second tap
            // within it is dropped.
            if (ClickGuard2.isFastClick(1000)) return@setOnClickListener
            // Opens an attached list below the button, capped at 148 dp wide. The index of the
            // chosen entry selects the action: 0 sets a remark name and 1 blacklists the user.
            XPopup.Builder(this@PersonalNewDetailActivity)
                .hasShadowBg(false)
                .maxWidth(SizeUtils.dp2px(148f))
                .isDestroyOnDismiss(true)
                .atView(moreBtn)
                .asAttachList(arrayOf("备注", "拉黑"), null, { index: Int, _: String ->
                    when (index) {
                        // Shows the input dialog. The entered text goes to setRemarksName for the
                        // current targetId, read when the user confirms rather than when the menu
                        // opened.
                        0 -> {
                            XPopup.Builder(this@PersonalNewDetailActivity)
                                .asCustom(
                                    InputPopup(
                                        this@PersonalNewDetailActivity,
                                        "设置备注名",
                                        "设置备注名",
                                        { remarksName: String ->
                                            personalDetailPresenter.setRemarksName(
                                                remarksName,
                                                targetId
                                            )
                                        }
                                    )
                                )
                                .show()
                        }
                        // Asks for confirmation first. joinBlacklist runs only from the confirm
                        // callback of TipsPopup.
                        1 -> {
                            XPopup.Builder(this@PersonalNewDetailActivity)
                                .asCustom(
                                    TipsPopup(
                                        this@PersonalNewDetailActivity,
                                        "确定拉黑TA吗?",
                                        "拉黑后你将看不到对方的消息和呼叫，且在消息列表看不到对方。",
                                        { personalDetailPresenter.joinBlacklist(targetId) }
                                    )
                                )
                                .show()
                        }
                    }
                }, 0, 0)
                .show()
        }
    }

    /**
     * Builds the hero subtitle from the age and the occupation, skipping any part that is missing.
     * For example, age 25 with occupation "Designer" gives "25岁 · Designer". Age 0 with a blank
     * occupation hides the view. The view is also hidden when no client has loaded yet.
     */
    private fun bindTjHeroSubtitle() {
        val heroSubtitle = findViewById<TextView>(R.id.tv_hero_subtitle) ?: return
        val entity = clientEntity ?: run {
            heroSubtitle.visibility = View.GONE
            return
        }
        // Age is left out when it is 0 or negative, so an unset age adds nothing instead of
        // printing "0岁".
        val parts = mutableListOf<String>()
        if (entity.age > 0) parts += "${entity.age}岁"
        if (entity.occupation.isNotBlank()) parts += entity.occupation
        if (parts.isEmpty()) {
            heroSubtitle.visibility = View.GONE
        } else {
            heroSubtitle.text = parts.joinToString(" · ")
            heroSubtitle.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the three-tab switcher (basic, dynamic, video). It runs only if tv_tab_basic exists
     * in the layout and otherwise returns silently. It expects the other eight tab views to be
     * present whenever that one is, because they are passed on without null checks.
     */
    private fun setupDetailTabsIfPresent() {
        val root = binding.root
        val tvBasic = root.findViewById<TextView>(R.id.tv_tab_basic) ?: return
        val tvDynamic = root.findViewById<TextView>(R.id.tv_tab_dynamic)
        val tvVideo = root.findViewById<TextView>(R.id.tv_tab_video)
        val vBasic = root.findViewById<View>(R.id.v_tab_ind_basic)
        val vDynamic = root.findViewById<View>(R.id.v_tab_ind_dynamic)
        val vVideo = root.findViewById<View>(R.id.v_tab_ind_video)
        val llBasic = root.findViewById<View>(R.id.ll_tab_basic)
        val llDynamic = root.findViewById<View>(R.id.ll_tab_dynamic)
        val llVideo = root.findViewById<View>(R.id.ll_tab_video)
        // colorOn marks the selected tab title and colorOff the other two titles. Both are passed
        // unchanged to selectTab.
        val colorOn = Color.BLACK
        val colorOff = 0x4D000000
        tvBasic.setOnClickListener {
            selectBasicTab(
                llBasic, llDynamic, llVideo,
                tvBasic, colorOn, colorOff,
                tvDynamic, tvVideo,
                vBasic, vDynamic, vVideo
            )
        }
        tvDynamic.setOnClickListener {
            selectDynamicTab(
                llBasic, llDynamic, llVideo,
                tvBasic, colorOn, colorOff,
                tvDynamic, tvVideo,
                vBasic, vDynamic, vVideo
            )
        }
        tvVideo.setOnClickListener {
            selectTab(
                llBasic,
                llDynamic,
                llVideo,
                tvBasic,
                colorOn,
                colorOff,
                tvDynamic,
                tvVideo,
                vBasic,
                vDynamic,
                vVideo,
                2
            )
        }
        // The basic tab is selected at setup, so the page opens on it.
        selectBasicTab(
            llBasic, llDynamic, llVideo,
            tvBasic, colorOn, colorOff,
            tvDynamic, tvVideo,
            vBasic, vDynamic, vVideo
        )
    }

    /**
     * Called once from onCreate after the binding is set. It reads targetId and isSelf, creates
     * the adapters, attaches layout managers and adapters to every RecyclerView, and wires every
     * click, refresh and scroll listener. Data arrives later, when onResume triggers the presenter
     * requests.
     */
    fun initView() {
        // A missing extra becomes "". Requests are still sent with that empty id.
        targetId = intent.getStringExtra("targetId") ?: ""
        isSelf = targetId == loginService.userId

        // 显示扫光视图
        sfl_container.startShimmer()

        // The profile items are laid out two per row.
        userMessageAdapter = UserMessageAdapter()
        rv_personal_information.layoutManager = GridLayoutManager(this, 2)
        rv_personal_information.adapter = userMessageAdapter


        // 去监听消息
        dynamicActionSupport.addListener(actionListener)

        // 初始化底部小图按钮
        bannerSmallAdapter = BannerSmallAdapter()

        // 初始化相册按钮
        userDetailAlbumAdapter = UserDetailAlbumAdapter()

        // 设置相册图片点击监听
        userDetailAlbumAdapter.setOnBannerSmallClickListener(object :
            UserDetailAlbumAdapter.OnBannerSmallClickListener {
            // Previews the album by building a list from bannerLists, not from the album adapter's
            // own data. Both come from the same cover list in onCoverUpdate, so pos lines up. The
            // index check skips the preview when the list is empty or pos is out of range.
            override fun onItemClick(pos: Int, item: String) {
                val listMoment = mutableListOf<MomentViewInfo>()
                bannerLists.forEach {
                    listMoment.add(MomentViewInfo(it.signUrl))
                }
                if (listMoment.isNotEmpty() && pos in listMoment.indices) {
                    com.previewlibrary.GPreviewBuilder.from(this@PersonalNewDetailActivity)
                        .setData(listMoment)
                        .setCurrentIndex(pos)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot)
                        .start()
                }

            }
        })

        // 设置底部小图按钮点击监听
        bannerSmallAdapter.setOnBannerSmallClickListener(object :
            BannerSmallAdapter.OnBannerSmallClickListener {
            // Tapping a thumbnail moves the big banner to the same index. Indexes past the current
            // cover list are ignored.
            override fun onItemClick(pos: Int, item: String) {
                if (pos < bannerLists.size) {
                    banner_cover.currentItem = pos
                }

            }
        })

        // 初始化小图按钮
        recycle_banner.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The thumbnail strip is a horizontal list and does not reverse.
        recycle_banner.adapter = bannerSmallAdapter

        // 初始化相册
        rv_album.layoutManager = GridLayoutManager(this, 4)
        // A 4-column album grid with 8 dp gaps. The false argument to GridSpacingItemDecoration
        // leaves the outer edges without spacing.
        rv_album.adapter = userDetailAlbumAdapter

        // 添加间隔
        rv_album.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtils.dp2px(8f),
                false
            )
        )

        // Reading momentAdapter here creates it, which fixes its own-profile flag from the
        // targetId read above.
        rv_discover.layoutManager = LinearLayoutManager(this) // 用户朋友圈
        rv_discover.adapter = momentAdapter

        setupDetailTabsIfPresent()

        // Pull-to-refresh re-requests the sections except moments and the footprint. The refresh
        // indicator is closed in onClientResponse, so it stays visible until the client data
        // returns.
        srl_moment.setOnRefreshListener {
            // 初始化用户相册
            personalDetailPresenter.getAlbum(targetId)
            // 获取用户信息
            personalDetailPresenter.getClient(targetId)

            // 获取用户信息
            personalDetailPresenter.getProfile(targetId)

            // 获取朋友圈
            personalDetailPresenter.getFriendCircle(targetId)
            // 重置短视频状态
            resetShortVideoStatus()

            // 获取短视频
            personalDetailPresenter.getShortVideo(targetId)
        }

        // The adapter is attached after 500 ms through CommonActivity's mHandler, while the
        // current item and the click listener are set immediately on the banner.
        val bannerView = banner_cover
        mHandler.postDelayed({
            bannerView.setAdapter(coverAdapter)
        }, 500L)
        bannerView.currentItem = bannerView.startPosition
        // A banner tap opens a dot-indicator preview of all covers starting at the tapped
        // position. Swipe dismiss is set to single fling and dragging is off.
        bannerView.setOnBannerListener { data, position ->
            val listMoment = mutableListOf<MomentViewInfo>()
            bannerLists.forEach {
                listMoment.add(MomentViewInfo(it.signUrl))
            }
            if (listMoment.isNotEmpty() && position in listMoment.indices) {
                com.previewlibrary.GPreviewBuilder.from(this)
                    .setData(listMoment)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot)
                    .start()
            }
        }
        // BannerPageChangeListener is created with no arguments, so any link it has to this page
        // is made outside this call.
        bannerView.addOnPageChangeListener(BannerPageChangeListener())

        // getTargetRecommendNextOne may return null, in which case the tap does nothing. Otherwise
        // targetId becomes that user's id and the whole page reloads for them.
        iv_next_user.setOnClickListener {
            iAppConfigSupport.getTargetRecommendNextOne(targetId)?.run {
                targetId = id
                resetUserAndUpdateUserInfo()
            }
        }
        rv_short_video.layoutManager = GridLayoutManager(this, 4)
        rv_short_video.adapter = userDetailAlbumAdapter

        // 添加间隔
        rv_short_video.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtils.dp2px(8f),
                false
            )
        )
        rv_short_video.setAdapter(shortVideoAdapter)

        // 处理滑动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener needs API 23 (M), so on older devices the top bar keeps whatever alpha
            // the layout gives it.
            nsv.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val hei = iv_personal_bg.height - top_bar.height
                try {
                    // At the top both the bar and the top nickname are fully transparent. Their
                    // visibility is not changed here, so they stay VISIBLE after the first fade.
                    if (scrollY <= 0) {   //设置标题的背景颜色
                        top_bar.alpha = 0f
                        tv_top_nickname.alpha = 0f
                    } else if (scrollY in 1..<hei) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                        top_bar.visibility = View.VISIBLE
                        tv_top_nickname.visibility = View.VISIBLE
                        val alpha = scrollY / hei.toFloat()
                        top_bar.alpha = alpha
                        tv_top_nickname.alpha = alpha
                    } else {    //滑动到banner下面设置普通颜色
                        top_bar.alpha = 1f
                        tv_top_nickname.alpha = 1f
                    }
                } catch (_: Exception) {
                }
            })
        }

        // The follower, following and album rows get empty click listeners, so taps on them do
        // nothing.
        ll_followers.setOnClickListener {
        }

        ll_following.setOnClickListener {
        }

        // Opens the chat with the shown user. It needs clientEntity, which is set in
        // onClientResponse, so it depends on the client data having loaded.
        ll_chat.setOnClickListener {
            // 发送消息
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            personalDetailPresenter.smsContact(this, clientEntity!!,MessageResourceType.TYPE_FROM_DETAIL)
        }

        // Call buttons do not start the call directly. They show loading, record the call type and
        // ask the presenter for a consumption check. The answer comes back in onFemaleCost, or in
        // onFemaleCostError, which only stops the loading.
        ll_video.setOnClickListener {
            // 视频通话
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            startLoading()
            pendingConsumptionType = "videoCall"
            personalDetailPresenter.checkConsumption(targetId, "videoCall")
        }

        ll_voice?.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            startLoading()
            pendingConsumptionType = "voiceCall"
            personalDetailPresenter.checkConsumption(targetId, "voiceCall")
        }

        // The gift button uses ClickGuard2.isFastDoubleClick instead of isFastClick. Before the
        // client data has loaded the tap is ignored, because the popup needs the user id and the
        // gift intimacy limit.
        ll_gift?.setOnClickListener {
            if (ClickGuard2.isFastDoubleClick()) return@setOnClickListener
            val ce = clientEntity ?: return@setOnClickListener
            XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(GiftPopup(this, 1, ce.id, ce.giftIntimacyLimit))
                .show()
        }

        // 编辑
        tv_edit.setOnClickListener {
            // Only visible on one's own profile, as set in onClientResponse. It routes to the info
            // edit screen.
            routerService.routeToPath(this, "ui/info/edit")
        }

        // 关注
        tv_follow.setOnClickListener {
            // Following first requires checkRealCertify to pass. The follow state returns through
            // onLikeResponse, which updates the button.
            if (!checkService.checkRealCertify()) return@setOnClickListener
            clientEntity?.let {
                personalDetailPresenter.like(it)
            }
        }

        // bindTanjunMoreMenu compares targetId with the logged-in user, so it has to run after
        // targetId is read above.
        iv_back.setOnClickListener { finish() }
        bindTanjunMoreMenu()

        ll_album.setOnClickListener {
        }

        // The avatar passed to the intimacy screen is empty until the client data has loaded.
        fl_intimacy.setOnClickListener {
            ARouteManager.gotoIntimacyLevel(targetId, clientEntity?.avatar ?: "")
        }

        fl_video.setOnClickListener {
            routerService.routeToPath(this, "ui/short_video", mapOf("targetId" to targetId))
        }
    }

    /**
     * Toggles the voice intro. It does nothing without a clip URL. If the clip is playing it stops
     * it, otherwise it starts playback.
     */
    fun onAudioIv() {
        if (audioUrl.isBlank()) {
            return
        }
        if (isAudioPlaying) {
            stopPlay()
        } else {
            playAudio()
        }
    }

    /**
     * Applies the loaded client. It ends the shimmer and the pull-to-refresh, stores the entity,
     * switches the layout between own-profile mode (edit button) and visitor mode (chat, call,
     * gift, follow, next user, shake animation), and fills the name, description, follow state,
     * counters and voice clip. It runs on every onResume and refresh, so each step must be safe to
     * repeat.
     */
    override fun onClientResponse(client: ClientEntity) {
        sfl_container.stopShimmer()
        sfl_container.setVisibility(View.GONE)
        cl_container.setVisibility(View.VISIBLE);
        srl_moment.finishRefresh()
        clientEntity = client
        if (client == null) {
            return
        }
        // 自己和非自己对宝妞的展示
        if (!isSelf && loginService.sex == clientEntity!!.sex) {
            //自己查看对方，和自己性别一样，说明是违规用户
            showToast("违规用户")
            finish()
        }
        tv_age.text = "${client.age}"
        // Sex 1 gets the male icon and background, and every other value gets the female ones.
        if (client.sex == 1) {
            iv_sex.setImageResource(R.mipmap.ic_sex_male)
            ll_sex_age.setBackgroundResource(R.drawable.shape_bg_male)
        } else {
            iv_sex.setImageResource(R.mipmap.ic_sex_female)
            ll_sex_age.setBackgroundResource(R.drawable.shape_bg_female)
        }
        if (isSelf) {
            tv_name.setCompoundDrawables(null, null, null, null)
            ll_online.visibility = View.GONE
            ll_chat.visibility = View.GONE
            tv_edit.visibility = View.VISIBLE
            tv_follow.visibility = View.GONE
            ll_chat.visibility = View.GONE
            ll_video.visibility = View.GONE
            ll_voice?.visibility = View.GONE
            ll_gift?.visibility = View.GONE
            iv_next_user.visibility = View.GONE
        } else {
            ll_chat.visibility = View.VISIBLE
            ll_video.visibility = View.VISIBLE
            ll_voice?.visibility = View.VISIBLE
            ll_gift?.visibility = View.VISIBLE
            tv_edit.visibility = View.GONE
            tv_follow.visibility = View.VISIBLE
            ll_chat.visibility = View.VISIBLE
            iv_next_user.visibility = View.VISIBLE
            // Each client response (every resume and refresh) starts a new shake, so the last one stops first.
            shakeAnimator?.cancel()
            // Starts a repeating shake on the video-call icon. The arguments 200, 8f and 12f are
            // passed straight to AnimateUtils.circulateShakeAnimate.
            shakeAnimator = AnimateUtils.circulateShakeAnimate(iv_vieo_call, 200, 8f, 12f)
            shakeAnimator?.start()
        }

        tv_top_nickname.text = clientEntity!!.noteOrNickname
        tv_name.text = clientEntity!!.noteOrNickname
        // Builds the description from the age and then appends the city, height and occupation,
        // each joined with "｜" and skipped when null or empty. For example, 25, "Shanghai", "" and
        // "Designer" give "25岁｜Shanghai｜Designer".
        var desc = "${clientEntity!!.age}岁"
        clientEntity!!.current_city?.let {
            if (it.isNotEmpty()) desc = "$desc｜${clientEntity!!.current_city}"
        }

        clientEntity!!.height?.let {
            if (it.isNotEmpty()) desc = "$desc｜${clientEntity!!.height}"
        }

        clientEntity!!.occupation?.let {
            if (it.isNotEmpty()) desc = "$desc｜${clientEntity!!.occupation}"
        }
        tv_desc.text = desc
        // The follow button's selected state and its text both mirror is_my_like, the same way
        // onLikeResponse does.
        tv_follow.isSelected = clientEntity!!.is_my_like
        tv_follow.text = if (clientEntity!!.is_my_like) {
            "已关注"
        } else {
            "关注"
        }
        // The header image loads the avatar of the current client. onCoverUpdate loads it again
        // when covers exist, so whichever response arrives last sets the image.
        ImageLoader.getInstance().loadImage(this, clientEntity?.avatar!!, siv_header)
        tv_followers.text = "${clientEntity!!.beLiked_amount}" // 粉丝 我被关注
        tv_following.text = "${clientEntity!!.like_amount}"// 关注 我关注的
        // tv_visitors and ll_real_people are found by id, so layouts without them skip these
        // steps. The real-person badge is only touched when TheConstants.isTjUi() is true.
        findViewById<TextView>(R.id.tv_visitors)?.text = "${clientEntity!!.beLooked_amount}" // 访客 其他人看主页
        bindTjHeroSubtitle()

        //是否展示真人认证标签
        if (TheConstants.isTjUi()) {
            findViewById<View>(R.id.ll_real_people)?.visibility =
                    if (clientEntity!!.real_people) View.VISIBLE else View.GONE
        }


        audioUrl = clientEntity?.voice ?: ""
        audioDuration =  clientEntity?.voice_duration ?: 0
        // The voice row is shown only when there is a URL and a positive duration. A URL with
        // duration 0 stays hidden.
        if (audioUrl.isEmpty()) {
            ll_audio.visibility = View.GONE
        } else {
            if (audioDuration > 0) {
                ll_audio.visibility = View.VISIBLE
                tv_duration.text = (audioDuration).toString()
            } else {
                ll_audio.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the cover list and pushes the same signed URLs to the thumbnail strip and the album
     * grid, so a position in one matches the same position in the others and in the preview lists
     * built from bannerLists. With no covers, both the album row and the personal background are
     * hidden.
     */
    override fun onCoverUpdate(coverList: List<CoverEntity>) {
        bannerLists.clear()
        bannerLists.addAll(coverList)
        coverAdapter.notifyDataSetChanged()
        val signUrls = coverList.map { it.signUrl }
        // 添加图片
        bannerSmallAdapter.setNewData(signUrls)
        // 添加相册地址
        userDetailAlbumAdapter.setNewData(signUrls)
        if (bannerLists.isEmpty()) {
            ll_album.visibility = View.GONE
            iv_personal_bg.visibility = View.GONE
        } else {
            ll_album.visibility = View.VISIBLE
            iv_personal_bg.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(this, clientEntity?.avatar ?: "", siv_header)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding has to be assigned before anything else, because every view getter below reads
        // it.
        binding = ActivityTargetPersonalDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter is attached before initView. Callbacks can reach views only after this
        // point, and the first data requests are made from onResume.
        personalDetailPresenter.onCreate(this)
        initView()

    }


    /**
     * After a delete it stops the loading and shows the message. On success it requests moments
     * for targetId again, and onRefreshComplete rebuilds the list.
     */
    override fun onDeleteComplete(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) {
            personalDetailPresenter.refreshMoment(targetId)
        }
    }


    /**
     * The animator, the pending chat of a greeting and a playing voice clip are stopped and the
     * presenter detached here. The action listener added in initView is removed, so the activity
     * stops receiving dynamic callbacks.
     */
    override fun onDestroy() {
        // mainScope.cancel() also drops a smsContact launch from onStrangerHi that is still inside
        // its 400 ms delay.
        super.onDestroy()
        shakeAnimator?.cancel()
        mainScope.cancel()
        if (isAudioPlaying) stopPlay()
        personalDetailPresenter.onDestroy(this)
        dynamicActionSupport.removeListener(actionListener)
    }

    override fun onAddFriendResponse(success: Boolean) {
    }

    override fun onFreeVideoTips(b: Boolean) {
    }

    override fun onFriendCircle(imgs: ArrayList<String>) {
    }

    override fun onGuardResponse(guardResponse: GuardResponse) {
    }

    override fun onIsFriendResponse(b: Boolean) {
    }

    override fun onJoinBlacklist(data: Boolean) {
    }

    override fun onLoadMoreComplete(moments: MutableList<MomentEntity>?, success: Boolean, message: String) {
    }

    override fun onRefreshCompletes(
        moments: MutableList<MomentEntity>?,
        success: Boolean,
        message: String
    ) {
    }

    override fun onRelationResponse(intimacy: Float) {
    }

    override fun onRemarksName(data: Boolean) {
    }

    override fun onRemarksNameResponse(data: String?) {
    }

    override fun onRemoveBlacklist(data: Boolean) {
    }

    override fun onStatusChanged(data: CertifyStatusEntity) {
    }

    override fun onViewWechat(data: Boolean) {
    }

    /**
     * Finishes the consumption check started by a call button. pendingConsumptionType chooses
     * between voice and video. When the check method returns true, a pay popup event is posted
     * with that call type and the cost message. Otherwise the presenter starts the call with the
     * stored client. The cost is kept in the cost field for later checks.
     */
    override fun onFemaleCost(cost: FemaleCostEntity) {
        stopLoading()
        this.cost = cost
        if (pendingConsumptionType == "voiceCall") {
            if (checkVoiceCost()) {
                LiveEventBus.get<PayEventEntity>("key_show_pay_popup")
                    .post(PayEventEntity("voiceCall", cost.msgShowStr))
            } else {
                personalDetailPresenter.audioContact(this, clientEntity!!)
            }
            return
        }
        if (checkVideoCost()) {
            LiveEventBus.get<PayEventEntity>("key_show_pay_popup")
                .post(PayEventEntity("videoCall", cost.msgShowStr))
        } else {
            personalDetailPresenter.videoContact(this, clientEntity!!)
        }
    }

    override fun onFemaleCostError(success: Boolean, message: String) {
        stopLoading()
    }

    /**
     * set_my_like updates the stored entity, and the button is then redrawn from that entity. The
     * toast appears only when following, not when unfollowing.
     */
    override fun onLikeResponse(isLike: Boolean) {

        clientEntity?.set_my_like(isLike)
        if (isLike) {
            showToast("您已关注对方，快去聊天吧")
        }
        tv_follow.isSelected = clientEntity!!.is_my_like
        tv_follow.text = if (clientEntity!!.is_my_like) {
            "已关注"
        } else {
            "关注"
        }
    }


    /**
     * A null profile leaves the previous text and items in place. An empty description shows the
     * fixed placeholder. The profile item grid is rebuilt from UserMessageItemEntity.createList.
     */
    override fun onProfileResponse(profile: ProfileEntity?) {
        if (profile == null) {
            return
        }
        if (profile.description.isNullOrEmpty()) {
            tv_about_me.text = "此人很懒，什么都没有留下"
        } else {
            tv_about_me.text = profile.description
        }
        userMessageAdapter.setNewData(UserMessageItemEntity.createList(profile))
    }

    /**
     * Shows the moment timeline only when the request succeeded and returned at least one item.
     * The count label uses getLastMomentTotal from the presenter, not moments.size, and is hidden
     * when that total is 0 or less. The optional empty layout is shown exactly when the timeline
     * is hidden.
     */
    override fun onRefreshComplete(
        moments: MutableList<MomentEntity>?,
        success: Boolean,
        message: String
    ) {
        val discoverCount = findViewById<TextView>(R.id.tv_discover_count)
        val hasTimeline = success && moments != null && !moments.isNullOrEmpty()
        if (hasTimeline) {
            rv_discover.visibility = View.VISIBLE
            tv_discover.visibility = View.VISIBLE
            val total = personalDetailPresenter.getLastMomentTotal()
            if (total > 0) {
                discoverCount?.text = "${total}条动态"
                discoverCount?.visibility = View.VISIBLE
            } else {
                discoverCount?.visibility = View.GONE
            }
            // The list is cleared and refilled in place because momentAdapter holds this same list
            // object.
            momentList.clear()
            momentList.addAll(moments!!)
            momentAdapter.notifyDataSetChanged()
            // setSex is applied after the data change notification, with the sex of the logged-in
            // user.
            momentAdapter.setSex(loginService.sex)
        } else {
            rv_discover.visibility = View.GONE
            tv_discover.visibility = View.GONE
            discoverCount?.visibility = View.GONE
        }
        val emptyLayout = binding.root.findViewById<View>(R.id.ll_dynamic_empty)
        emptyLayout?.visibility = if (hasTimeline) View.GONE else View.VISIBLE
    }

    /**
     * The intimacy value is formatted by ClickGuard2.formatNumber, and "°c" is added after it.
     */
    override fun onRelationResponse(success: Boolean, bean: RelationEntity) {
        tv_intimacy.text = "${ClickGuard2.formatNumber(bean.intimacy)}°c"
    }

    /**
     * Every return to this page refetches all sections for targetId without clearing the current
     * lists or showing the shimmer, so the old data stays until the new responses replace it. The
     * footprint request uses the same 30-minute gate as resetUserAndUpdateUserInfo.
     */
    override fun onResume() {
        super.onResume()
        // 初始化用户相册
        personalDetailPresenter.getAlbum(targetId)
        // 获取用户信息
        personalDetailPresenter.getClient(targetId)
        // 获取用户信息
        personalDetailPresenter.getProfile(targetId)

        // 获取朋友圈
        personalDetailPresenter.getFriendCircle(targetId)

        // 获取动态
        personalDetailPresenter.refreshMoment(targetId)
        // 重置短视频状态
        resetShortVideoStatus()

        // 获取短视频
        personalDetailPresenter.getShortVideo(targetId)

        if (ClickGuard2.isIntervalTime("attention_look_${targetId}", 30 * 60 * 1000L)) {
            // 足迹统计
            personalDetailPresenter.lookClient(targetId)
        }

    }

    /**
     * An empty list only hides the section. The caller is expected to have cleared the old items
     * first through resetShortVideoStatus. A non-empty list replaces the items, and the counter
     * shows list.size.
     */
    override fun onShortVideoResponse(list: List<CoverEntity>) {
        if (list.isEmpty()) {
            ll_short_video.visibility = View.GONE
            return
        }
        ll_short_video.visibility = View.VISIBLE
        shortVideoList.clear()
        shortVideoList.addAll(list)
        shortVideoAdapter.notifyDataSetChanged()
        tv_video_number.text = "${list.size}"
    }

    /**
     * Every result code first stops the loading. Codes outside 0 to 4 do nothing else.
     */
    override fun onStrangerHi(result: Int, message: String) {
        // 0: 可以打招呼, 1: 文字跳充值, 2: 展示toastLong吐司, 3:设置打招呼语 4:发起聊天
        stopLoading()
        when (result) {
            0 -> {
                showToastLong(message)
                // 刷新按钮
                LiveEventBus.get<Boolean>("refresh_button").post(true)

                // The chat opens 400 ms after the toast and the refresh event. Since the launch
                // runs in mainScope, destroying the activity during the delay cancels it.
                mainScope.launch {
                    delay(400)
                    personalDetailPresenter.smsContact(this@PersonalNewDetailActivity, clientEntity!!,MessageResourceType.TYPE_FROM_DETAIL)
                }
            }

            1 -> {
                LiveEventBus.get<PayEventEntity>("key_show_pay_popup")
                    .post(PayEventEntity("text", message))
            }

            2 -> {
                showToastLong(message)
            }


            3 -> {
                // 3:设置打招呼语
                showToast("请设置招呼语")
                routerService.routeToPath(this, "ui/greeting/record")
            }

            4 -> {
                // 4:发起聊天
                personalDetailPresenter.smsContact(this, clientEntity!!,MessageResourceType.TYPE_FROM_DETAIL)
            }
        }
    }

    /**
     * Status 0 to 2 only shows a toast. Status 3 opens the exchange popup in mode 0, whose
     * callback opens the chat. Status 4 opens it in mode 1 with an empty callback. A null or any
     * other status does nothing.
     */
    override fun onWechatStatus(data: WechatStatusEntity?) {
        val status = data?.status
        if (status != null && status in 0..2) {
            showToast("对方尚未设置微信")
        } else if (status == 3) {
            XPopup.Builder(this)
                .asCustom(ExchangeWechatPopup(this, 0, data, {
                    personalDetailPresenter.smsContact(
                        this,
                        clientEntity!!
                    )
                }))
                .show()
        } else if (status == 4) {
            XPopup.Builder(this)
                .asCustom(ExchangeWechatPopup(this, 1, data, {}))
                .show()
        }
    }

    /**
     * The stop icon is set before the checks, so a blank URL still leaves the icon in its stop
     * state. The playing flag and the countdown start only in the player's onStart, and completion
     * goes through stopPlay, which restores the icon and the duration text.
     */
    fun playAudio() {
        iv_play.setImageResource(R.drawable.ic_voice_stop_blue)
        if (audioUrl.isBlank()) {
            return
        }
        if (isAudioPlaying) {
            stopPlay()
            return
        } else {
            val uri = Uri.parse(audioUrl)
            AudioPlayer.getInstance().startPlay(this, uri, object : AudioPlayListener {
                override fun onStart(uri: Uri?) {
                    playOnetimes = true
                    isAudioPlaying = true
                    startCounting(audioDuration.toLong())
                }

                override fun onComplete(uri: Uri?) {
                    stopPlay()
                }

                override fun onStop(uri: Uri?) {
                }
            })
        }
    }

    /**
     * Disposing the previous counter first keeps only one countdown running. intervalRange(0, n +
     * 1, 0, 1, SECONDS) emits 0 to n, the first value at once and then one per second. For
     * example, 5 emits 0, 1, 2, 3, 4, 5 over 5 seconds. Values are observed on the main thread by
     * PersonalNewDetailCountObserver, which gets the duration and this activity.
     */
    fun startCounting(audioDuration: Long) {
        audioCountDispose?.let {
            if (!it.isDisposed) it.dispose()
        }

        Observable.intervalRange(
            0,
            audioDuration + 1,
            0,
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PersonalNewDetailCountObserver(audioDuration, this))
    }

    /**
     * Resets the icon, the flag and the duration label, disposes the countdown and stops the
     * shared audio player. onAudioIv, playAudio, completion and onDestroy all call it.
     */
    fun stopPlay() {

        iv_play.setImageResource(R.drawable.ic_record_voice_blue)
        isAudioPlaying = false
        audioCountDispose?.dispose()
        tv_duration.text = audioDuration.toString()
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Returns true only for a logged-in user of sex 1 whose remaining diamonds are below the
     * minimum for a video call. For example, 10 remaining against a minimum of 20 returns true.
     * The cost fields must be present when this runs, which onFemaleCost ensures by assigning cost
     * before calling it.
     */
    private fun checkVideoCost(): Boolean {
        return loginService.sex == 1 && cost?.remainDiamonds!! < cost?.minVideoCost!!
    }

    /**
     * The same rule as checkVideoCost, but compared with minVoiceCost.
     */
    private fun checkVoiceCost(): Boolean {
        return loginService.sex == 1 && cost?.remainDiamonds!! < cost?.minVoiceCost!!
    }

    /**
     * Assigned in onCreate. Every view getter below reads it on each access, so calling any of
     * them earlier throws.
     */
    private lateinit var binding: ActivityTargetPersonalDetailBinding
    private val nsv get() = binding.nsv

    /**
     * Unlike the other getters, this one searches the view tree by id on every access instead of
     * using a binding field.
     */
    private val sfl_container: ShimmerFrameLayout get() = binding.root.findViewById(R.id.shimmer_view_container)

    private val cl_container get() = binding.clContainer

    private val top_bar: View get() = binding.topBar

    private val tv_top_nickname get() = binding.tvTopNickname

    private val iv_back get() = binding.ivBack

    private val tv_follow get() = binding.tvFollow

    private val tv_edit get() = binding.tvEdit

    private val iv_next_user get() = binding.ivNextUser

    private val iv_personal_bg get() = binding.ivPersonalBg

    private val siv_header get() = binding.sivHeader

    private val srl_moment get() = binding.srlMoment

    private val ll_audio get() = binding.llAudio

    private val ll_sex_age get() = binding.llSexAge

    private val tv_age get() = binding.tvAge

    private val iv_sex get() = binding.ivSex

    private val ll_online get() = binding.llOnline

    private val iv_online get() = binding.ivOnline

    private val tv_online get() = binding.tvOnline

    private val tv_name get() = binding.tvName

    private val iv_vieo_call get() = binding.ivVieoCall

    private val ll_auth_message get() = binding.llAuthMessage

    private val tv_desc get() = binding.tvDesc

    private val ll_follow get() = binding.llFollow

    private val ll_followers get() = binding.llFollowers

    private val tv_followers get() = binding.tvFollowers

    private val ll_following get() = binding.llFollowing

    private val tv_following get() = binding.tvFollowing

    private val tv_intimacy get() = binding.tvIntimacy

    private val fl_video get() = binding.flVideo

    private val tv_video_number get() = binding.tvVideoNumber

    private val iv_play get() = binding.ivPlay

    internal val tv_duration get() = binding.tvDuration

    private val fl_intimacy get() = binding.flIntimacy

    private val tv_about_me get() = binding.tvAboutMe

    private val ll_album get() = binding.llAlbum

    private val recycle_banner get() = binding.recycleBanner

    /**
     * The binding field is cast to the typed Banner so that setAdapter can accept
     * CoverBannerAdapter. The cast is not checked at runtime for the generic types.
     */
    @Suppress("UNCHECKED_CAST")
    private val banner_cover: Banner<CoverEntity, CoverBannerAdapter>
        get() = binding.bannerCover as Banner<CoverEntity, CoverBannerAdapter>

    private val ll_chat get() = binding.llChat

    private val ll_video get() = binding.llVideo

    private val ll_short_video get() = binding.llShortVideo

    private val rv_short_video get() = binding.rvShortVideo

    private val rv_discover get() = binding.rvDiscover

    private val tv_discover get() = binding.tvDiscover

    private val rv_personal_information get() = binding.rvPersonalInformation

    private val rv_album get() = binding.rvAlbum

    companion object {
        /**
         * Shows only the content block at index 0, 1 or 2, colours the titles, and moves the
         * indicator. Content that is not selected is GONE, so it takes no space. Indicators that
         * are not selected are INVISIBLE and keep their space, so the tab row does not shift. For
         * example, index 1 shows llDynamic, gives tvDynamic colorOn and shows only vDynamic.
         */
        private fun selectTab(
            llBasic: View, llDynamic: View, llVideo: View,
            tvBasic: TextView, colorOn: Int, colorOff: Int,
            tvDynamic: TextView, tvVideo: TextView,
            vBasic: View, vDynamic: View, vVideo: View,
            index: Int,
        ) {
            llBasic.setVisibility(if (index == 0) View.VISIBLE else View.GONE)
            llDynamic.setVisibility(if (index == 1) View.VISIBLE else View.GONE)
            llVideo.setVisibility(if (index == 2) View.VISIBLE else View.GONE)
            tvBasic.setTextColor(if (index == 0) colorOn else colorOff)
            tvDynamic.setTextColor(if (index == 1) colorOn else colorOff)
            tvVideo.setTextColor(if (index == 2) colorOn else colorOff)
            vBasic.setVisibility(if (index == 0) View.VISIBLE else View.INVISIBLE)
            vDynamic.setVisibility(if (index == 1) View.VISIBLE else View.INVISIBLE)
            vVideo.setVisibility(if (index == 2) View.VISIBLE else View.INVISIBLE)
        }

        /**
         * selectBasicTab and selectDynamicTab fix the index to 0 and 1. The video tab calls
         * selectTab with 2 directly.
         */
        fun selectBasicTab(
            llBasic: View, llDynamic: View, llVideo: View,
            tvBasic: TextView, colorOn: Int, colorOff: Int,
            tvDynamic: TextView, tvVideo: TextView,
            vBasic: View, vDynamic: View, vVideo: View,
        ) {
            selectTab(
                llBasic, llDynamic, llVideo, tvBasic, colorOn, colorOff, tvDynamic, tvVideo, vBasic,
                vDynamic, vVideo, 0
            )
        }

        fun selectDynamicTab(
            llBasic: View, llDynamic: View, llVideo: View,
            tvBasic: TextView, colorOn: Int, colorOff: Int,
            tvDynamic: TextView, tvVideo: TextView,
            vBasic: View, vDynamic: View, vVideo: View,
        ) {
            selectTab(
                llBasic, llDynamic, llVideo, tvBasic, colorOn, colorOff, tvDynamic, tvVideo, vBasic,
                vDynamic, vVideo, 1
            )
        }
    }
}
