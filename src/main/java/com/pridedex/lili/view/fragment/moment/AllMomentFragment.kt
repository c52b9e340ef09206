/*
 * Hosts the moment feed as a tab strip over a ViewPager2, each page a NewMomentFragment made by
 * the pager adapter. There is one tab normally and a second when the Tj or Qy UI flag is on.
 * initView binds the layout, then wires the pager, the tab views drawn by TabLayoutMediator, and
 * the listeners that restyle tabs on selection and refresh a page when its tab is tapped again.
 * Pages are later found in the child fragment manager by the tags the pager gives them. Each
 * resume redraws the top-bar coin balance under the Tj UI, and the top-bar buttons route to the
 * charge and post screens.
 */
package com.pridedex.lili.view.fragment.moment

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
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.utils.ClickGuard2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IAllPlazaFragment
import com.pridedex.lili.databinding.FragmentAllMomentBinding
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * Description:动态
 */
class AllMomentFragment : BaseTabFragment(), IAllPlazaFragment {
    private var _binding: FragmentAllMomentBinding? = null

    /**
     * Filled by injection. Reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iCheckSupport: ICheckSupport

    @Inject
    lateinit var iPopSupport: IPopSupport


    companion object {
        private val logger = Logger.getLogger(AllMomentFragment::class.java)
    }

    /**
     * Its size is the page count, so the second page, and with it likeMomentFragment, exists only
     * when isTjUi or isQyUi is true.
     */
    private val mTitles = if (TheConstants.isTjUi() || TheConstants.isQyUi()) arrayOf("动态", "关注")
    else
        arrayOf("动态")

    /**
     * The pages the pager holds, found by their tags, so the reselect refresh reaches the pages
     * shown, restored ones too. Null until the pager has added that page.
     */
    private val recommendMomentFragment get() = getFragmentAt(0) as? NewMomentFragment
    private val likeMomentFragment get() = getFragmentAt(1) as? NewMomentFragment

    /** 琪语 UI：顶栏 tab 选中时放大加粗，未选中时恢复常规 */
    private fun applyQiyuTabStyle(tv: TextView?, selected: Boolean) {
        // Does nothing outside the Qy UI, so the other UIs keep the text size and weight set in
        // the tab layout.
        if (tv == null || !TheConstants.isQyUi()) return
        if (selected) {
            tv.textSize = 25f
            tv.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv.textSize = 19f
            tv.typeface = Typeface.DEFAULT
        }
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id. With the default ids equal to
     * positions, position 1 maps to "f1". Returns null for a page not yet created.
     */
    private fun getFragmentAt(position: Int): Fragment? {
        return childFragmentManager.findFragmentByTag("f$position")
    }

    /**
     * 得到每个界面Log的TAG
     *
     * @return Fragment的Tag标签
     */
    override fun getLogTag(): String {
        // Class.toString adds a "class " prefix, so the tag reads "class
        // com.pridedex.lili.view.fragment.moment.AllMomentFragment".
        return AllMomentFragment::class.java.toString()
    }

    /**
     * 获取当前界面的布局资源
     *
     * @return 布局资源Id
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_moment
    }

    /**
     * 初始化以及组件的视图
     */
    override fun initView(root: View?) {
        if (root == null) return

        _binding = FragmentAllMomentBinding.bind(root)

        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_START

        binding.viewPager.apply {
            offscreenPageLimit
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Page 0 always uses type 1, and other positions use type 2 under the Tj or Qy UI.
                // The last return is reached only if a later position is asked for outside those
                // UIs, which a one-tab count does not do.
                if (position == 0) {
                    return NewMomentFragment.newInstance("", 1)
                } else if (TheConstants.isTjUi() || TheConstants.isQyUi()) {
                    return NewMomentFragment.newInstance("", 2)
                }
                return NewMomentFragment.newInstance("", 1)
            }

            override fun getItemCount(): Int {
                return mTitles.size
            }
        }

        // The strategy runs once per tab on attach and replaces each tab with an item_home_tab
        // view. The decoration starts visible only on tab 0, matching currentItem being set to 0
        // further down.
        TabLayoutMediator(binding.tabLayout, binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, i ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
                val ll = view.findViewById<LinearLayout>(R.id.ll_container)
                val tv = view.findViewById<TextView>(R.id.tv_title)
                val iv = view.findViewById<ImageView>(R.id.iv_decoration)
                if (i == 0) {
                    iv.visibility=View.VISIBLE
                }else{
                    iv.visibility=View.INVISIBLE
                }
                tv.text = mTitles[i]
                // Compares with the pager's current item so the Qy styling starts out right for
                // whichever tab is showing.
                applyQiyuTabStyle(tv, i == binding.viewPager.currentItem)
                tab.customView = view
            }).attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the shown tab again refreshes that page's list. If its fragment is not
            // found, nothing happens.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if(tab!=null) {
                    if(tab.position==0){
                        recommendMomentFragment?.refreshList()
                    }else{
                        likeMomentFragment?.refreshList()
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Relies on every tab carrying the custom view set by the mediator; a null tab or
                // view throws here.
                tab!!
                val view = tab!!.customView!!
                val ll = view.findViewById<LinearLayout>(R.id.ll_container)
                val tv = view.findViewById<TextView>(R.id.tv_title)
                val iv=view.findViewById<ImageView>(R.id.iv_decoration)
                iv.visibility=View.VISIBLE
                ll.isSelected = true
                tv.isSelected = true
                applyQiyuTabStyle(tv, true)
            }

            // Reverses onTabSelected, so only the chosen tab keeps the decoration and the selected
            // state.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!
                val view = tab!!.customView!!
                val ll = view.findViewById<LinearLayout>(R.id.ll_container)
                val tv = view.findViewById<TextView>(R.id.tv_title)
                val iv=view.findViewById<ImageView>(R.id.iv_decoration)
                iv.visibility=View.INVISIBLE
                ll.isSelected = false
                tv.isSelected = false
                applyQiyuTabStyle(tv, false)
            }
        })

        binding.viewPager.currentItem = 0


        /**
         * 点击顶栏余额跳转充值
         */
        binding.layoutCharge.setOnClickListener {
            // Returns without routing when ClickGuard2 reports a fast second click.
            if(ClickGuard2.isFastDoubleClick())return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }




        /**
         * 导航栏发布按钮跳转发布动态页面
         */
        binding.btnPublish.setOnClickListener {
            //check实名
            val success= iCheckSupport.checkRealCertify()
            // Routing happens only after checkRealCertify returns true; otherwise the tap is
            // dropped.
            if(!success)return@setOnClickListener

            routerService.routeToPath(context,"ui/post/moment")
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is redrawn each time the fragment comes back to the
        // front.
        refreshTanjunCoinBalance()
    }

    /** 按钱包 diamondCount 刷新顶栏余额 */
    private fun refreshTanjunCoinBalance() {
        if (!TheConstants.isTjUi()) return
        // Looked up on the fragment's view rather than through binding, so it returns quietly when
        // the view is gone or the layout has no such TextView.
        val tv = view?.findViewById<TextView>(R.id.tv_tj_coin_balance) ?: return
        val d = loginService.client.wallet?.diamondCount ?: 0f
        // A null wallet shows "0", -3.5 shows "0", and 12.9 shows "12" because toInt drops the
        // fraction.
        tv.text = if (d < 0f) "0" else d.toInt().toString()
    }

    /**
     * 得到ViewBinding
     *
     * @return 界面ViewBinding
     */
    val binding get() = _binding!!

    /**
     * Reads through binding, so it throws once the view is destroyed.
     */
    val curPos: Int
        get() = binding.viewPager.currentItem

    /**
     * Always returns the recommend tab's list, whichever tab is showing; empty until its page is
     * added.
     */
    fun getRecommendMomentList(): MutableList<MomentEntity> {
        return recommendMomentFragment?.momentList ?: mutableListOf()
    }

    /**
     * The portal menu, menu item clicks and tab-switch callbacks are accepted and ignored.
     */
    override fun registerPortalMenu() {}

    override fun onPortletMenuItemClick(
        menuItem: MenuItem?,
        portletItem: PortalMenuItem?
    ) {
    }

    override fun onSwitchTab() {}

    /**
     * Overrides only to call super; the visibility hooks below do the same.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fragment在第一次不可见变为可见时调用.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    /**
     * 当Fragment暂停时回调
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }
}
