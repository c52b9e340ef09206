/*
 * Builds the home screen: a tab strip over a ViewPager2 of HomeRecommendFragment pages, an ad
 * banner, a recharge pill, and extra header entries that appear only under the
 * TheConstants.isQyUi() or TheConstants.isTjUi() layouts. initView binds the view and wires the
 * tabs, banner and entries. onResume then refreshes settings and the coin balance. The
 * IHomeFragment callbacks feed banner data and settings back into the view. All view access goes
 * through _binding, which exists only between initView and onDestroyView, so the public helpers
 * that read binding must be called only while the view is alive.
 */
package com.pridedex.lili.view.fragment.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.utils.ClickGuard2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.GiftRollResponse
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.IHomeFragment
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.databinding.FragmentHomeBinding
import com.pridedex.lili.view.activity.common.MainActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import javax.inject.Inject
import org.apache.log4j.Logger

class HomeFragment : BaseTabFragment(), IHomeFragment {
    @Inject
    lateinit var loginService: ILoginSupport
    /**
     * Set in initView and cleared in onDestroyView; the binding getter throws while this is null,
     * so code that can run without a view checks _binding or view first.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * One title under isTjUi(), two otherwise; its size is the adapter's page count and the guard
     * in switchToNearbyTab, so page index 1 exists only in the two-title case.
     */
    private val titles: Array<String> = if (TheConstants.isTjUi()) {
        arrayOf("同城推荐")
    } else {
        arrayOf("推荐", "附近")
    }
    private lateinit var banner: Banner<AdsEntity, HomeBannerAdapter>
    @Inject
    lateinit var homePresenter: IHomePresenter

    @Inject
    lateinit var appVersionService: IUpdateAppSupport
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject
    lateinit var iPopSupport: IPopSupport
    @Inject
    lateinit var imService: IImSupport
    /**
     * Passed to HomeBannerAdapter and read by position in the banner click listener;
     * onBannerChanged clears and refills this same instance rather than replacing it.
     */
    private val bannerList by lazy { ArrayList<AdsEntity>() }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held; after this any binding read throws
        // until initView runs again.
        _binding = null
    }

    override fun onDestroy() {
        // Detaches this fragment from the presenter before the base teardown; the matching attach
        // happens in onCreateView.
        homePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(root: View?) {
        // Without a root nothing is bound, so the fragment stays unconfigured and binding stays
        // null.
        root ?: return

        // Must come first: every later step, including applyHomeRechargePillVisibility, reads
        // views through binding.
        _binding = FragmentHomeBinding.bind(root)
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        binding.viewPager.offscreenPageLimit
        // Page 0 is created with argument 1 and every other page with argument 2; with a single
        // title only the argument-1 page exists.
        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    HomeRecommendFragment.newInstance(1)
                } else {
                    HomeRecommendFragment.newInstance(2)
                }
            }

            override fun getItemCount(): Int {
                return titles.size
            }
        }
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            val customView =
                LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
            val llContainer = customView.findViewById<LinearLayout>(R.id.ll_container)
            val tvTitle = customView.findViewById<TextView>(R.id.tv_title)
            val ivDecoration = customView.findViewById<ImageView>(R.id.iv_decoration)
            // The decoration starts visible only on the first tab; the selection listener below
            // hides it on both tabs involved in any change, so it is gone after the first switch.
            if (position == 0) {
                ivDecoration.visibility = View.VISIBLE
            } else {
                ivDecoration.visibility = View.GONE
            }
            tvTitle.text = titles[position]
            //当前页的标题使用选中样式
            applyQiyuTabStyle(tvTitle, position == binding.viewPager.currentItem)

            tab.setCustomView(customView)
        }.attach()
        // Registered after attach(), so the selection made while the mediator fills the tabs does
        // not pass through here; the starting style comes from the mediator block instead.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Relies on every tab carrying the custom view set by the mediator; a tab without
                // one throws here.
                val customView = tab!!.customView!!
                val llContainer = customView.findViewById<LinearLayout>(R.id.ll_container)
                val tvTitle = customView.findViewById<TextView>(R.id.tv_title)
                val ivDecoration = customView.findViewById<ImageView>(R.id.iv_decoration)
                ivDecoration.visibility = View.GONE
                llContainer.isSelected = true
                tvTitle.isSelected = true
                applyQiyuTabStyle(tvTitle, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab!!.customView!!
                val llContainer = customView.findViewById<LinearLayout>(R.id.ll_container)
                val tvTitle = customView.findViewById<TextView>(R.id.tv_title)
                val ivDecoration = customView.findViewById<ImageView>(R.id.iv_decoration)
                ivDecoration.visibility = View.GONE
                llContainer.isSelected = false
                tvTitle.isSelected = false
                applyQiyuTabStyle(tvTitle, false)
            }

            // Tapping the already selected tab refreshes that page's list, if its fragment has
            // been created.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    val fragment = getFragmentAt(position)
                    if (fragment is HomeRecommendFragment) {
                        fragment.refreshList()
                    }
                }
            }
        })
        binding.viewPager.currentItem = 0
        // Unchecked cast to the typed Banner so setAdapter and the click listener work with
        // AdsEntity items.
        banner = binding.banner as Banner<AdsEntity, HomeBannerAdapter>
        binding.rechargePill.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }
        // Runs after binding is set; bindTanjunHeaderExtras and bindQiyuHomeEntries each return
        // early unless their own layout flag is on.
        applyHomeRechargePillVisibility()
        bindTanjunHeaderExtras(root)
        bindQiyuHomeEntries(root)
        banner.setAdapter(HomeBannerAdapter(banner.context, bannerList))
        banner.setIndicator(RectangleIndicator(banner.context))
        banner.addBannerLifecycleObserver(this)
        banner.setOnBannerListener { data: AdsEntity, position: Int ->
            if (bannerList[position].link.isNullOrEmpty()) return@setOnBannerListener
            var url = bannerList[position].link
            if (bannerList[position].link.startsWith("http").not()) {
                url = "http://${bannerList[position].link}"
            }
            routerService.routeToPath(requireContext(), "/ui/webview",
                mapOf(
                    "type" to 0,
                    "title" to bannerList[position].title,
                    "url" to url
                )
            )
        }
    }

    /**
     * Hidden under the isQyUi layout, which has its own charge entry, or whenever loginService
     * reports recharge as hidden; shown otherwise. Re-run from onSettingsResponse so the pill is
     * re-evaluated after settings arrive.
     */
    private fun applyHomeRechargePillVisibility() {
        binding.rechargePill.visibility =
            if (TheConstants.isQyUi() || loginService.isRechargeHidden()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /** 齐遇双 Tab 加粗 + 放大选中态 */
    private fun applyQiyuTabStyle(tvTitle: TextView?, isSelected: Boolean) {
        // Does nothing outside the isQyUi layout, so other layouts keep the sizes from
        // item_home_tab; selected titles become 22sp bold, others 16sp regular.
        if (tvTitle == null || !TheConstants.isQyUi()) return
        tvTitle.textSize = if (isSelected) 22f else 16f
        tvTitle.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** 齐遇双：Tab 下 4 入口 */
    private fun bindQiyuHomeEntries(root: View?) {
        // Each entry is looked up with a nullable find, so a layout lacking one of these views
        // just skips that entry.
        root ?: return
        if (!TheConstants.isQyUi()) return
        root.findViewById<View>(R.id.qy_home_entries)?.let { entriesView ->
            // 入口行上边距再加 4dp
            val lp = entriesView.layoutParams
            // Example: a 24dp status bar at density 3 is 72px, so the margin becomes 72 + 12 =
            // 84px.
            if (lp is ViewGroup.MarginLayoutParams) {
                // Adds 4dp on top of the value from BarUtils.getStatusBarHeight(). It is applied only when the
                // params carry margins.
                lp.topMargin = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(4f)
                entriesView.layoutParams = lp
            }
        }
        // Visibility is fixed here at bind time; unlike the home pill, it is not re-applied when
        // settings arrive.
        root.findViewById<View>(R.id.qy_entry_welfare)?.apply {
            visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
        }

        root.findViewById<View>(R.id.qy_entry_welfare)?.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            iAppConfigSupport.getGoodsListFromRemote(
                object : IBaseCallback<List<DiamondGoodsBean>> {
                    override fun onSuccess(result: List<DiamondGoodsBean>?) {
                        // With a null result any() yields null, which is not true, so a null list,
                        // an empty list or one with no only_once item all fall through to the tip.
                        val hasBigPkg = result?.any { it.only_once } == true
                        if (hasBigPkg) {
                            iPopSupport.showBigPackageDialog()
                        } else {
                            ToastUtils.showShort(QY_WELFARE_CLAIMED_TIP)
                        }
                    }
                    // A failed request shows the same tip as having no only-once package.
                    override fun onFailed(msg: String?) {
                        ToastUtils.showShort(QY_WELFARE_CLAIMED_TIP)
                    }
                },
                null,
            )
        }

        // Acts only when the host is MainActivity; anywhere else the click does nothing.
        root.findViewById<View>(R.id.qy_entry_intimacy)?.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            (activity as? MainActivity)?.switchToCloseFriends()
        }

        root.findViewById<View>(R.id.qy_entry_charge)?.apply {
            setOnClickListener {
                if (ClickGuard2.isFastClick()) return@setOnClickListener
                routerService.routeToPath(activity, "ui/charge/main")
            }
            visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
        }

        // The service id is read once here. The entry stays hidden when the id is null or empty,
        // and a click opens a conversation with the id captured at bind time.
        root.findViewById<View>(R.id.qy_entry_service)?.let { serviceContainer ->
            val serviceId = ClickGuard2.getServiceId()
            if (serviceId.isNullOrEmpty()) {
                serviceContainer.visibility = View.GONE
            } else {
                serviceContainer.visibility = View.VISIBLE
                serviceContainer.setOnClickListener {
                    if (ClickGuard2.isFastClick()) return@setOnClickListener
                    activity?.let { imService.startConversation(it, serviceId) }
                }
            }
        }
    }

    companion object {
        /**
         * Shown both when no only_once goods exist and when the goods request fails.
         */
        private const val QY_WELFARE_CLAIMED_TIP = "福利正在筹备中，敬请期待～"
        private val logger = Logger.getLogger(HomeFragment::class.java)
    }

    private fun bindTanjunHeaderExtras(root: View?) {
        root ?: return
        if (!TheConstants.isTjUi()) return
        // With the header tips suppressed, the three header views are hidden and only the coin
        // balance is refreshed; onTanjunOnlineCountChanged checks the same flag, so the online tip
        // stays hidden.
        if (TheConstants.hideHomeLocateAndOnlineTip()) {
            root.findViewById<View>(R.id.tv_tj_location_hint)?.visibility = View.GONE
            root.findViewById<View>(R.id.tv_tj_filter)?.visibility = View.GONE
            root.findViewById<View>(R.id.ll_tj_online_tip)?.visibility = View.GONE
            refreshTanjunCoinBalance()
            return
        }
        // A missing client or city gives an empty string, which selects the hint without the city
        // prefix.
        val city = loginService.getClient()?.current_city.orEmpty()
        root.findViewById<TextView>(R.id.tv_tj_location_hint)?.text =
            if (city.isEmpty()) "⌖ 发现与你同频的人" else "⌖ $city · 发现与你同频的人"
        // Refreshes only the current page's list, the same as refreshRecommendList.
        root.findViewById<TextView>(R.id.tv_tj_filter)?.setOnClickListener {
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            getFragmentAt(binding.viewPager.currentItem)?.let {
                (it as? HomeRecommendFragment)?.refreshList()
            }
        }
        refreshTanjunCoinBalance()
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which by default equals
     * the position; returns null for a page not yet created.
     */
    private fun getFragmentAt(position: Int): Fragment? {
        return childFragmentManager.findFragmentByTag("f$position")
    }

    private fun refreshTanjunCoinBalance() {
        if (!TheConstants.isTjUi()) return
        // Goes through view rather than binding, so it returns quietly when the fragment has no
        // view.
        val coinView = view?.findViewById<TextView>(R.id.tv_tj_coin_balance) ?: return
        val diamond = loginService.getClient().wallet?.diamondCount ?: 0f
        // Negative balances show "0", and others drop the fraction, e.g. 12.7f shows "12"; a
        // missing wallet counts as 0.
        coinView.text = if (diamond < 0) "0" else diamond.toInt().toString()
    }

    override fun getLogTag(): String {
        return HomeFragment::class.java.toString()
    }

    /**
     * Each resume requests the target diamond good and the settings, then refreshes the coin
     * balance.
     */
    override fun onResume() {
        super.onResume()
        loginService.getTargetDiamondGood()
        homePresenter.getSettings()
        refreshTanjunCoinBalance()
    }

    /**
     * The audit flag defaults to false when settings are null. The pill is re-applied only while
     * the view exists, because the pill is read through binding.
     */
    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {
        loginService.setTCMode(settings?.isAuditMode ?: false)
        if (_binding != null) applyHomeRechargePillVisibility()
    }

    fun onTanjunOnlineCountChanged(onlineCount: Int) {
        if (!TheConstants.isTjUi() || TheConstants.hideHomeLocateAndOnlineTip()) return
        val root = view ?: return
        val wrap = root.findViewById<View>(R.id.ll_tj_online_tip) ?: return
        // Zero or negative counts hide the tip; a count of 5 shows it with 5 inserted into the
        // text.
        if (onlineCount <= 0) {
            wrap.visibility = View.GONE
            return
        }
        wrap.visibility = View.VISIBLE
        val tv = root.findViewById<TextView>(R.id.tv_tj_online_tip)
        tv?.text = "同城推荐 · $onlineCount 位新朋友在线"
    }

    /**
     * Reads binding, so it throws if called while the fragment has no view.
     */
    fun getCurPos(): Int {
        return binding.viewPager.currentItem
    }

    fun refreshRecommendList() {
        getFragmentAt(binding.viewPager.currentItem)?.let {
            (it as? HomeRecommendFragment)?.refreshList()
        }
    }

    /**
     * Does nothing with a single title, since page 1 exists only in the two-title layout; it also
     * needs a live view.
     */
    fun switchToNearbyTab() {
        if (titles.size > 1) {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onAppVersionPermission() {
        appVersionService.hideAccredit()
    }

    override fun onSwitchTab() {
        appVersionService.getUpdateVersionHome()
    }

    override fun onGiftsPopupChanged(success: Boolean, giftsList: List<GiftRollResponse>) {

    }

    override fun onGiftRoll(giftRoll: GiftRollResponse) {

    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onValentineEnableResponse(data: Boolean) {
    }

    override fun onFreeVideoTips(data: Boolean) {
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onNewFunctionConfig(flag: Boolean) {
    }

    override fun customerService() {

    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(
        view: MenuItem?, portletItem: PortalMenuItem?
    ) {
    }

    override fun onShowMsgNotifyPermission(isFirst: Boolean) {
    }

    override fun onTaskState(remainTimeStamp: Long) {

    }

    /**
     * An empty list hides the banner without calling setDatas; otherwise the banner is shown and
     * given the refilled list. banner is assigned in initView, so this must not run before the
     * view is built.
     */
    override fun onBannerChanged(advertList: List<AdsEntity>) {
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isEmpty()) {
            banner.visibility = (View.GONE)
        }else {
            banner.visibility = (View.VISIBLE)
            banner.setDatas(bannerList)
        }
    }

    override fun onShowAwardPopup(name: String) {
    }

    /**
     * Non-null access to _binding; throws NullPointerException outside the span from initView to
     * onDestroyView.
     */
    val binding:FragmentHomeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before view creation is handed to the base class, pairing with
        // the release in onDestroy.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
