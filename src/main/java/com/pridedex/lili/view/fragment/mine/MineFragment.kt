/*
 * Builds the user's own profile tab: nickname and code, like and view counters, wallet balance, a
 * banner carousel and a grid of entries that each open another screen through the injected router
 * or ARouteManager. Data arrives from IMinePresenter, which this fragment registers with in
 * onCreateView and leaves in onDestroy; the presenter answers through the IMineFragment callbacks,
 * which write into the view binding. SuperValueViewModel, SignInViewModel and GiftWallViewModel
 * deliver further lists through observed events. The binding exists only from initView until
 * onDestroyView, so several late callbacks check _binding before touching views. Which entries
 * show depends on sex, visitor mode, promotion, hidden recharge and TheConstants.isTjUi.
 */
package com.pridedex.lili.view.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AvatarFrameEntity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.entities.TaskResponse
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.INotificationSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IMineFragment
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.databinding.FragmentMine2Binding
import com.pridedex.lili.target.adapter.SignInSmallAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.target.model.SignInViewModel
import com.pridedex.lili.target.model.SuperValueViewModel
import com.pridedex.lili.view.activity.mine.TeenModeActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import imageloader.ImageLoader

import javax.inject.Inject

import org.apache.log4j.Logger

class MineFragment : BaseTabFragment(), IMineFragment {
    /**
     * Set only by onStatusChanged and null until then; the checks "certifyStatus?.real_people !=
     * 1" treat null like an uncertified user and send them to the certify screen.
     */
    private var certifyStatus: CertifyStatusEntity? = null
    private val signInSmallAdapter: SignInSmallAdapter by lazy { SignInSmallAdapter() }
    /**
     * The same list instance is handed to HomeBannerAdapter in initView, and the banner click
     * handler indexes into it by position. onBannerChanged therefore refills it in place instead
     * of replacing it.
     */
    private val bannerList: MutableList<AdsEntity> by lazy { mutableListOf<AdsEntity>() }
    private var isVideo: Boolean = false
    private lateinit var mSignInViewModel: SignInViewModel
    private var _binding: FragmentMine2Binding? = null
    /**
     * Throws if read before initView has bound the views or after onDestroyView has cleared them.
     */
    val binding: FragmentMine2Binding get() = _binding!!
    private var settings: SettingsResponse? = null
    /**
     * Last value from minePresenter.loadWallet; a negative value is shown as an arrears amount by
     * onWalletUpdate.
     */
    private var wallet: Float = 0F
    var timeTaskRuns = 0
    /**
     * Stays empty until onSettingsResponse receives a settings object with an invitationUrl, so an
     * invitation click before that passes an empty url to the webview.
     */
    private var invitationUrl: String = ""
    /**
     * Runs twice, about one second apart. The first run raises timeTaskRuns to 1 and reposts itself
     * after 1000 ms. The second run raises it to 2, resets it to 0 and calls stopPlay.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            timeTaskRuns++
            if (timeTaskRuns <= 1) {
                // Reposts on the same handler that stopPlay clears, so removeCallbacks can cancel
                // the pending second run.
                mHandler.postDelayed(this, 1000)
            } else {
                timeTaskRuns = 0
                stopPlay()
            }
        }
    }
    /**
     * Assigned in initView; onBannerChanged uses it, so banner results must not arrive before
     * initView has run, which holds because loadBanner is only requested there after the
     * assignment.
     */
    private lateinit var banner: Banner<AdsEntity, HomeBannerAdapter>
    private lateinit var superValueViewModel: SuperValueViewModel

    private val list: ArrayList<CharSequence> by lazy {
        arrayListOf<CharSequence>(
            "28岁热巴在上海保利国际爱金...",
            "岁德云社张云雷哪个女明星..",
            "2022双11，雄安新区诞生了..",
            "2018双11传网曝周星驰老婆..",
            "宣布成立领域大腕联合宣布..",
            "2022双11厂商生活已经成为一个过渡品"
        )
    }

    private val dayList: ArrayList<String> by lazy {
        arrayListOf<String>(
            "今日是我的生日",
            "先利息后分红",
            "先本金后利息",
            "后本金后利息",
            "实实在在付出利息",
            "共赢未来的增长"
        )
    }

    /**
     * These lateinit fields must be filled before first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var minePresenter: IMinePresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var notificationService: INotificationSupport

    companion object {
        private val logger = Logger.getLogger(MineFragment::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine2
    }

    override fun getLogTag(): String {
        return MineFragment::class.java.toString()
    }

    /**
     * The SuperValue observer is tied to the fragment's own lifecycle rather than the view's, and
     * onResume asks for the goods list on every resume, so the entry is re-evaluated each time the
     * tab comes back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        superValueViewModel = ViewModelProvider(this)[SuperValueViewModel::class.java]
        // The entry shows only when the list has items and recharge is not hidden; with 3 goods
        // and recharge shown it becomes visible and the Tanjun subtitle reads "3 件限时好物", while a
        // null list counts as 0 and hides that subtitle.
        superValueViewModel.onGetFriendsGoodsListSuccessEvent.observe(this) { list ->
            if (!list.isNullOrEmpty() && !loginService.isRechargeHidden) {
                binding.superValue.visibility = View.VISIBLE
            } else {
                binding.superValue.visibility = View.GONE
            }
            setTanjunSubtitle(R.id.tv_tj_deal_sub, list?.size ?: 0) { "$it 件限时好物" }
        }
        superValueViewModel.onGetFriendsGoodsListFailedEvent.observe(this) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registers this view with the presenter before the base class builds the view, and
        // onDestroy undoes it.
        minePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        minePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old views can be released; from here on the binding getter
        // throws, which is why later callbacks test _binding.
        _binding = null
    }

    /**
     * A null root returns before anything is bound, leaving binding and banner unset and no
     * listeners attached.
     */
    override fun initView(root: View?) {
        if (root == null) {
            return
        }
        _binding = FragmentMine2Binding.bind(root)

        mSignInViewModel = ViewModelProvider(this)[SignInViewModel::class.java]

        // Empty answers are ignored, so the adapter keeps the default sign-in list set further
        // down until a real list arrives.
        mSignInViewModel.onGetSignInListSuccessEvent.observe(viewLifecycleOwner) {
            if (it.list.isNullOrEmpty()) {
                return@observe
            }
            signInSmallAdapter.setNewData(it.list)
        }
        banner = binding.banner as Banner<AdsEntity, HomeBannerAdapter>

        binding.editInfo.setOnClickListener {
            routerService.routeToPath(activity, "ui/info/edit")
        }
        // The tile is looked up by id and may be absent from the layout; the ?. then skips wiring
        // it. When present it simply forwards to the editInfo click.
        root.findViewById<View?>(R.id.qy_tile_edit)?.setOnClickListener {
            binding.editInfo.performClick()
        }
        binding.appCode.setOnClickListener {
            onCopy()
        }
        binding.recharge.setOnClickListener {
            routerService.routeToPath(activity, "ui/charge/main")
        }
        // The SuperValue observer checks the same flag, so the super value entry also stays hidden
        // when goods arrive later.
        if (loginService.isRechargeHidden) {
            binding.recharge.visibility = View.GONE
            binding.diamond.visibility = View.GONE
            binding.superValue.visibility = View.GONE
        }
        // 优惠券
        binding.coupon.setOnClickListener {
            // Clears the coupon hint flag before navigating, the same step onCouponClick takes.
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context, "ui/coupon")
        }
        //喜欢>
        binding.likeMe.setOnClickListener {
            routerService.routeToPath(context, "ui/list/mine_fabs")
            // Records the be-liked count as of this click, then onInfoUpdated redraws the counters
            // from the presenter's client.
            SPStaticUtils.put("like_me_number", loginService.client.beLiked_amount)
            onInfoUpdated()
        }
        binding.follower.setOnClickListener {
            // A click is dropped whenever ClickGuard2.isFastClick() reports true, so rapid repeats
            // open the list once.
            if (ClickGuard2.isFastClick()) {
                return@setOnClickListener
            }
            routerService.routeToPath(context, "ui/list/mine_follower")

        }

        // 谁看过我
        binding.whoLookMe.setOnClickListener {
            routerService.routeToPath(activity, "ui/mine/who_look_me")
            SPStaticUtils.put("belooked_amount", loginService.client.beLooked_amount)
        }

        binding.completeInfo.setOnClickListener {
            routerService.routeToPath(activity, "ui/info/edit")
        }

        // 签到
        signInSmallAdapter.setNewData(SignInItemEntity.defaultList)
        // 记录页
        binding.rechargeRecord.setOnClickListener {
            if (ClickGuard2.isFastClick()) {
                return@setOnClickListener
            }
            // The "type" = "recharge" argument selects which records the details screen lists.
            routerService.routeToPath(activity, "ui/charge/income_and_expenditure_details", mapOf(Pair("type", "recharge")))

        }

        binding.vipCenter.setOnClickListener {
            ARouteManager.gotoTcVipCenter()
        }

        binding.greetingRecord.setOnClickListener {
            // Only users for whom isRealFemalePeople is true reach the greeting record; anyone
            // else goes to the certify screen with hideLogout set.
            if(loginService.isRealFemalePeople()){
                routerService.routeToPath(context, "ui/greeting/record")
            }else{
                routerService.routeToPath(
                    context,
                    "ui/info/certify",
                    mapOf(Pair("hideLogout", true))
                )
            }
        }
        // 邀请
        binding.invitation.setOnClickListener {
            // Uses a 1000 argument to the guard instead of its default interval.
            if (ClickGuard2.isFastClick(1000)) {
                return@setOnClickListener
            }
            // Opens the webview with type 1, an empty title and the token-bearing url built in
            // onSettingsResponse, then stores "invitation_profit" as "1".
            routerService.routeToPath(context, "/ui/webview",
                mapOf(
                    Pair("type", 1),
                    Pair("title", ""),
                    Pair("url", invitationUrl)
                )
            )
            SPStaticUtils.put("invitation_profit", "1")
        }
        binding.backpack.setOnClickListener {
            ARouteManager.gotoMyBackpack()
        }
        binding.superValue.setOnClickListener {
            ARouteManager.gotoSuperValue()
        }
        // 帮助与反馈
        binding.help.setOnClickListener {
            ARouteManager.gotoHelp()
        }
        binding.targetPlaza.setOnClickListener {
            // Passes the user's own id as targetId, so this opens the user's own plaza;
            // onDynamicClick and onFemaleMoment route to the same path.
            routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf(Pair("targetId",loginService.userId)))
        }
        //喜欢 点赞
        binding.likeMeTile.setOnClickListener {
            routerService.routeToPath(context, "ui/list/mine_fabs")
            SPStaticUtils.put("like_me_number", loginService.client.beLiked_amount)
            onInfoUpdated()
        }

        // 谁看过我
        binding.whoLookMeTile.setOnClickListener {
            routerService.routeToPath(activity, "ui/mine/who_look_me")
            SPStaticUtils.put("belooked_amount", loginService.client.beLooked_amount)
        }
        binding.signIn.setOnClickListener {
            ARouteManager.gotoSignIn()
        }

        binding.bindAccount.setOnClickListener {
            ARouteManager.gotoVisitorBindAccount()
        }

        binding.matchmaker.setOnClickListener {
            ARouteManager.gotoTcMatchmaker()
        }

        binding.rightsCenter.setOnClickListener {
            ARouteManager.gotoTcRightsCenter()
        }

        // This listener is replaced further down by the one calling onDiamondFemale, because a
        // view keeps only the last listener set.
        binding.diamond.setOnClickListener {
            routerService.routeToPath(context, "ui/charge/main")
        }

        binding.setting.setOnClickListener {
            routerService.routeToPath(requireContext(), "/ui/common/setting")
        }
        // Always made visible here, and opened by a direct Intent rather than through the router.
        binding.teenMode.visibility = View.VISIBLE
        binding.teenMode.setOnClickListener {
            startActivity(Intent(requireContext(), TeenModeActivity::class.java))
        }

        // A pull fires three requests at once; the spinner is stopped only by finishRefresh inside
        // onInfoUpdated.
        binding.refreshLayout.setOnRefreshListener {
            minePresenter.refreshClient()
            minePresenter.requestWithdraw()
            minePresenter.getCertifyStatus()
        }

        // The adapter and the click handler share bannerList, so positions reported to the click
        // handler index the same data the adapter shows.
        banner.setAdapter(HomeBannerAdapter(banner.context, bannerList))
        banner.setIndicator(RectangleIndicator(banner.context))
        // Lets the banner follow the fragment's lifecycle for its own start and stop handling.
        banner.addBannerLifecycleObserver(this)
        // A banner whose title equals "文明公约" exactly opens the convention screen; any other banner
        // needs a link, and a null or empty link makes the click do nothing.
        banner.setOnBannerListener { data, position ->
            if (bannerList[position].title == "文明公约") {
                ARouteManager.gotoCivilityConvention()
            } else {
                var link = bannerList[position].link
                if (link.isNullOrEmpty()) {
                    return@setOnBannerListener
                }
                if (!link.startsWith("http")) {
                    link = "http://${link}"
                }
                routerService.routeToPath(requireContext(), "/ui/webview",
                    mapOf(
                        Pair("type", 0),
                        Pair("title", bannerList[position].title),
                        Pair("url", link)
                    )
                )
            }
        }

        // The selected state is set only when sex is 2, letting state-dependent styling on the
        // nickname differ by sex.
        binding.nickname.isSelected = loginService.sex == 2

        // The answer comes back through onBannerChanged.
        minePresenter.loadBanner(1)

        binding.avatar.setOnClickListener { onAvatar() }
        binding.femaleMoment.setOnClickListener { onFemaleMoment() }
        // Replaces the diamond listener set earlier, so a diamond click runs onDiamondFemale and
        // not the direct charge route.
        binding.diamond.setOnClickListener { onDiamondFemale() }


        root.findViewById<TextView>(R.id.tv_msg_notify_p_btn).setOnClickListener { onMsgNotify() }
        root.findViewById<ImageView>(R.id.iv_msg_notify_close).setOnClickListener { onMsgNotifyClose() }

        // Run last so the binding and all views exist when subtitles and entry visibility are set.
        setupTanjunSubtitles()
        setupMessage()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 钱包更新
     */
    private fun onWalletUpdate() {
        // Formats with two decimals; for example 12 shows "12.00", and -3.5 shows "已欠费3.50" using
        // the absolute value after the prefix.
        wallet = minePresenter.loadWallet()
        var balance = if (wallet >= 0) {
            "%.2f".format(wallet)
        } else {
            "已欠费" + "%.2f".format(-wallet)
        }
        binding.walletBalance.text = balance
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
        // Not Implements
    }

    override fun registerPortalMenu() {
        // Not Implements
    }

    /**
     * Visitor-completion popup appears only in TC mode; the client refresh is delayed by 1000 ms
     * on the fragment's handler.
     */
    override fun onFragmentFirstVisible() {
        if (loginService.isTCMode()) {
            iPopSupport.showVisitorCompleteInfoPopup()
        }
        mHandler.postDelayed({ minePresenter.refreshClient() }, 1000)
    }

    /**
     * Every return to the tab refreshes the client after 1000 ms and requests withdraw, invite and
     * certify data; sex 1 also asks for avatar frames, any other sex asks for the task list.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        mHandler.postDelayed({ minePresenter.refreshClient() }, 1000)
        minePresenter.requestWithdraw()
        minePresenter.requestInviteList()
        minePresenter.getCertifyStatus()
        if (loginService.sex == 1) {
            minePresenter.getAvatarFrame()
        } else {
            minePresenter.getTaskList()//获取任务列表
        }
    }

    /**
     * Clears and refills the shared list rather than replacing it; an empty result hides the
     * carousel, otherwise the same list is pushed with setDatas.
     */
    override fun onBannerChanged(advertList: List<AdsEntity>) {
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    override fun onBindPhotoSuccess() {
        // setupMessage shows bindAccount again for visitors whenever it runs later.
        binding.bindAccount.visibility = View.GONE
    }

    override fun onInfoUpdated() {
        // A refresh that ends after the view is gone has nothing to show.
        if (_binding == null) return
        // Ends a pull-to-refresh started by the refresh listener.
        binding.refreshLayout.finishRefresh()
        val client = minePresenter.getClient()
        binding.nickname.text = client.nickname
        binding.appCode.text = client.appcode

        // The avatar url comes from minePresenter.loadSignedAvatar rather than from the client
        // object.
        ImageLoader.get()
            .loadImage(requireActivity(), minePresenter.loadSignedAvatar(), binding.avatar)
        // onCopy reads this key, so the copied code is whatever the last onInfoUpdated stored
        // here.
        SPStaticUtils.put("mj_code", client.appcode)
        binding.likeAmount.text = client.like_amount.toString()
        binding.beLikedAmount.text = client.beLiked_amount.toString()
        binding.beLookedAmount.text = client.beLooked_amount.toString()
        SPStaticUtils.getInt("belooked_amount", 0)
        if( loginService.getClient().beLooked_amount>0){
            loginService.getClient().beLooked_amount
        }
        SPStaticUtils.getInt("like_me_number", 0)
        if( loginService.getClient().beLiked_amount>0){
            loginService.getClient().beLiked_amount
        }


    }

    /**
     * Opens the certify screen with hideLogout set, the same target used by the other certify
     * branches.
     */
    fun onMineAuth() {
        routerService.routeToPath(
            context,
            "ui/info/certify",
            mapOf(Pair("hideLogout", true))
        )
    }

    /**
     * completeInfo hides on failure, on a null profile, in the Tanjun UI or once isDoAllTask is
     * true; it shows only for a successful profile with tasks left in the regular UI.
     */
    override fun onProfileResponse(success: Boolean, profile: ProfileEntity?, message: String) {
        if (_binding == null) return
        if (!success || profile == null) {
            binding.completeInfo.visibility = View.GONE
            return
        }
        binding.completeInfo.visibility = if (TheConstants.isTjUi() || profile.isDoAllTask) View.GONE else View.VISIBLE
    }

    override fun onShowMsgNotifyPermission(show: Boolean) {

    }

    /**
     * The notice hides in the Tanjun UI, on failure or on an empty list, and shows the list
     * otherwise.
     */
    override fun onGetPenalizeListResponse(success: Boolean, list: MutableList<String>?) {
        if (_binding == null) return
        if (TheConstants.isTjUi()) {
            binding.penalizeNotice.visibility = View.GONE
            return
        }
        if (!success || list.isNullOrEmpty()) {
            binding.penalizeNotice.visibility = View.GONE
            return
        }
        binding.penalizeNotice.visibility = View.VISIBLE
        binding.penalizeNotice.setData(list)

    }

    override fun onTaskState(data: TaskResponse?) {

    }

    override fun onResponseWithdraw(
        success: Boolean,
        withdrawEntity: WithdrawEntity?,
        message: String
    ) {
    }

    /**
     * Each resume redraws the wallet and requests penalize list, profile and super value goods,
     * then sets invitation and badge visibility.
     */
    override fun onResume() {
        super.onResume()
        onWalletUpdate()
        minePresenter.getPenalizeList()
        minePresenter.requestProfile()
        if (loginService.isPromotion()) {
            binding.invitation.visibility = View.VISIBLE
        } else {
            binding.invitation.visibility = View.GONE
        }
        superValueViewModel.getFriendsGoodsList()
        loginService.isVisitorMode()
        SPStaticUtils.getBoolean("is_first_enter_mine", true)
        // These flags default to true when the key is absent, so each badge shows until false is
        // stored under its key.
        val isFirstEnterSuperValue = SPStaticUtils.getBoolean("is_first_enter_super_value", true)
        val isFirstEnterBindPhone = SPStaticUtils.getBoolean("is_first_enter_bind_phone", true)
        if (isFirstEnterSuperValue) {
            binding.superValueBadge.visibility = View.VISIBLE
        } else {
            binding.superValueBadge.visibility = View.GONE
        }

        if (isFirstEnterBindPhone) {
            binding.bindPhoneBadge.visibility = View.VISIBLE
        } else {
            binding.bindPhoneBadge.visibility = View.GONE
        }
    }

    override fun onStatusChanged(data: CertifyStatusEntity) {
        // Kept for onDiamondBalance and onDiamondFemale to decide between the certify screen and
        // the income list.
        certifyStatus = data
    }

    /**
     * Runs when the tab is switched to; the settings answer lands in onSettingsResponse, which may
     * update entries and invitationUrl.
     */
    override fun onSwitchTab() {
        onWalletUpdate()
        minePresenter.getSettings()
        if (loginService.isPromotion()) {
            binding.invitation.visibility = View.VISIBLE
        } else {
            binding.invitation.visibility = View.GONE
        }
    }

    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        // A failure only shows the message; a success stores the settings and reruns setupMessage.
        if (!success) {
            showToast(message)
        } else {
            if (null != settings) {
                this.settings = settings
                setupMessage()
            }
            if (settings?.invitationUrl != null) {
                // Appends the login token as a query; for example a base ending in "/inv" with
                // token "t1" gives ".../inv?token=t1".
                invitationUrl = settings.invitationUrl + "?token=" + loginService.token
            }
        }
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onCouponNumberResponse(number: Int) {
        if (loginService.sex == 2) return
    }

    /**
     * Works only in the Tanjun UI and returns quietly when the binding or the view is missing; a
     * count of 0 or less hides the subtitle, otherwise the lambda builds its text, so 5 with "共
     * $it 条" reads "共 5 条".
     */
    private fun setTanjunSubtitle(id: Int, count: Int, text: (Int) -> String) {
        if (!TheConstants.isTjUi()) return
        val view = _binding?.root?.findViewById<TextView>(id) ?: return
        if (count <= 0) {
            view.visibility = View.GONE
        } else {
            view.text = text(count)
            view.visibility = View.VISIBLE
        }
    }

    override fun onMomentNumberResponse(number: Int) {
        setTanjunSubtitle(R.id.tv_tj_moment_sub, number) { "共 $it 条" }
    }

    /**
     * Both counts stay null until their first answer, and updateTanjunBackpackSubtitle waits until
     * neither is null.
     */
    private var tjCouponCount: Int? = null
    private var tjGiftCount: Int? = null
    private lateinit var tjGiftWallViewModel: GiftWallViewModel

    /**
     * 拉取动态、卡券和背包数量，用于副标题展示。
     */
    private fun setupTanjunSubtitles() {
        if (!TheConstants.isTjUi()) return
        minePresenter.getMomentNumber()
        // Created only in the Tanjun UI; it is lateinit, so it exists only after this line has
        // run.
        tjGiftWallViewModel = ViewModelProvider(this)[GiftWallViewModel::class.java]
        // Observers use the view's lifecycle, so this must run from initView after the view
        // exists.
        tjGiftWallViewModel.onGetCouponListSuccessEvent.observe(viewLifecycleOwner) {
            tjCouponCount = it?.list?.size ?: 0
            updateTanjunBackpackSubtitle()
        }
        tjGiftWallViewModel.onGetMyBackpackSuccessEvent.observe(viewLifecycleOwner) { list ->
            tjGiftCount = list?.size ?: 0
            updateTanjunBackpackSubtitle()
        }
        tjGiftWallViewModel.getCoupon()
        tjGiftWallViewModel.getMyBackpack()
    }

    private fun updateTanjunBackpackSubtitle() {
        if (!TheConstants.isTjUi()) return
        // Returns until both counts are known; with 2 coupons and 0 gifts it shows "2 张卡券 · 0
        // 件礼物", and it hides only when both are 0 or less.
        val couponCount = tjCouponCount ?: return
        val giftCount = tjGiftCount ?: return
        val view = _binding?.root?.findViewById<TextView>(R.id.tv_tj_backpack_sub) ?: return
        if (couponCount <= 0 && giftCount <= 0) {
            view.visibility = View.GONE
        } else {
            view.text = "$couponCount 张卡券 · $giftCount 件礼物"
            view.visibility = View.VISIBLE
        }
    }

    override fun onDetailResponse(
        total: Int,
        rate: Float,
        totalIncome: Float,
        todayIncome: Float
    ) {
    }

    /**
     * Opens the user's own detail page with userType 1.
     */
    fun onAvatar() {
        routerService.routeToPath(
            activity, "ui/personal/detail",
            mapOf(Pair("targetId", loginService.userId), Pair("userType", 1))
        )
    }

    /**
     * Copies the code stored under "mj_code" by onInfoUpdated as plain text with the label
     * "Label", then shows a toast.
     */
    fun onCopy() {
        val code = SPStaticUtils.getString("mj_code")
        val clipboardManager: ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", code)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.make().show("已复制到剪切板")
    }

    /**
     * For sex 2 with the withdraw switch on, an uncertified or unknown status gets a toast and the
     * certify screen and a certified user the income list; every other case, including settings
     * still null, opens the charge screen.
     */
    fun onDiamondBalance() {
        if (loginService.sex == 2) {
            if (settings?.isWithdrawSwitch == true) {
                if (certifyStatus?.real_people != 1) {
                    showToast("请进行真人认证")
                    routerService.routeToPath(
                        context,
                        "ui/info/certify",
                        mapOf(Pair("hideLogout", true))
                    )
                } else {
                    routerService.routeToPath(context, "ui/income/list")
                }

            } else {
                routerService.routeToPath(context, "ui/charge/main")
            }
        } else {
            routerService.routeToPath(context, "ui/charge/main")
        }

    }

    /**
     * Users for whom isRealFemalePeople is true go to the charge screen and get "female_my_coins"
     * set to "1"; others go through the same certify check as onDiamondBalance.
     */
    fun onDiamondFemale() {
        if(loginService.isRealFemalePeople()){
            //如果是真人女
            routerService.routeToPath(context, "ui/charge/main")
            SPStaticUtils.put("female_my_coins", "1")
        }else{
            //非真人女
            if (certifyStatus?.real_people != 1) {
                showToast("请进行真人认证")
                routerService.routeToPath(
                    context,
                    "ui/info/certify",
                    mapOf(Pair("hideLogout", true))
                )
            } else {
                routerService.routeToPath(context, "ui/income/list")
            }
        }
    }

    //充值
    fun onRecharge() {
        // Drops fast repeat clicks before routing; onCouponClick, onDynamicClick and
        // onRechargeClick use the same guard.
        if (ClickGuard2.isFastClick()) {
            return
        }
        routerService.routeToPath(activity, "ui/charge/main")
    }

    //优惠券
    fun onCouponClick() {
        if (ClickGuard2.isFastClick()) {
            return
        }
        SPStaticUtils.put("is_show_coupon_tishi", false)
        routerService.routeToPath(context, "ui/coupon")
    }

    fun onDynamicClick() {
        if (ClickGuard2.isFastClick()) {
            return
        }
        routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf(Pair("targetId",loginService.userId)))
    }

    //充值
    fun onRechargeClick() {
        if (ClickGuard2.isFastClick()) {
            return
        }
        routerService.routeToPath(activity, "ui/charge/main")
    }

    //我的时刻
    fun onFemaleMoment() {
        routerService.routeToPath(requireContext(), "ui/mine/target_plaza", mapOf(Pair("targetId",loginService.userId)))
    }

    override fun onAvatarFrameResponse(data: List<AvatarFrameEntity>) {
        if (data.isNotEmpty()) {
            data[0].frame
        }
    }

    /**
     * 按游客模式和性别设置各入口的显示
     */
    private fun setupMessage() {
        // Called from initView and again after each successful settings response; it returns when
        // the view is gone.
        if (_binding == null) return
        // These four entries are hidden on every run, whatever the mode or sex.
        binding.hiddenEntry.visibility = View.GONE
        binding.hiddenTile.visibility = View.GONE
        binding.matchmaker.visibility = View.GONE
        binding.rightsCenter.visibility = View.GONE

        // 游客才显示“绑定手机”
        if (loginService.isVisitorMode()) {
            binding.bindAccount.visibility = View.VISIBLE
        } else {
            binding.bindAccount.visibility = View.GONE
        }

        // Sex 2 shows the female entry, greeting record and diamond; any other sex hides them.
        // setting is visible in both branches.
        if (loginService.sex == 2) {
            binding.femaleEntry.visibility = View.VISIBLE
            binding.greetingRecord.visibility = View.VISIBLE
            binding.diamond.visibility = View.VISIBLE
            binding.setting.visibility = View.VISIBLE
        } else {
            binding.femaleEntry.visibility = View.GONE
            binding.greetingRecord.visibility = View.GONE
            binding.diamond.visibility = View.GONE
            binding.setting.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the background-run settings screen from the message notification prompt.
     */
    fun onMsgNotify() {
        routerService.routeToPath(requireContext(), "ui/set/background_run")
    }

    fun onMsgNotifyClose() {}

    /**
     * Drops any pending timeTask post. timeTaskRuns is reset only when the task itself reaches its
     * second run, so stopping early leaves the count where it was.
     */
    fun stopPlay() {
        mHandler.removeCallbacks(timeTask)
    }
}
