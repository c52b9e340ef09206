/*
 * Hosts the short video feeds as three ViewPager2 pages under a scrollable TabLayout, each page a
 * ShortVideoFragment built from the type at the same index of mFragmentTypes. Tabs get a custom
 * view whose decoration and selected state follow tab selection, and reselecting a tab refreshes
 * that page's list. A page change resumes the shown page and pauses the other created pages, and
 * the host's onPause and onResume pause or resume the current page. Pages are found through
 * ViewPager2's fragment tags, so a lookup gives null until that page exists.
 */
package com.pridedex.lili.target.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hd.yunian.R
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.FragmentAllShortVideoBinding
import com.pridedex.lili.target.model.ShortVideoViewModel
import javax.inject.Inject

class AllShortVideoFragment : BaseMVVMFragment<FragmentAllShortVideoBinding, ShortVideoViewModel>() {
    /**
     * mTitles and mFragmentTypes are read by the same index, so they must keep the same length and
     * order; for example, position 1 shows 亲密好友 and builds its page with type "4".
     */
    private val mTitles = arrayOf("推荐","亲密好友", "关注")
    private val mFragmentTypes = arrayOf("1","4","2")

    @Inject
    protected lateinit var loginService: ILoginSupport

    @Inject
    protected lateinit var routerService: IRouterManager

    /**
     * Does nothing if the layout has no tv_tj_video_recharge. Injection happens here, so
     * loginService and routerService are set only after this call. The click opens ui/charge/main
     * unless ClickGuard.guard() returns true, and the entry is GONE when
     * loginService.isRechargeHidden() is true.
     */
    private fun bindTanjunRechargeEntry(root: View) {
        val tvRecharge = root.findViewById<TextView?>(R.id.tv_tj_video_recharge) ?: return
        ComponentUtils.inject(this, context)
        tvRecharge.setOnClickListener {
            if (ClickGuard.guard()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }
        tvRecharge.visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
    }

    private fun getFragmentAt(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, which equals the position
        // because getItemId is not overridden; a page not yet created gives null.
        return childFragmentManager.findFragmentByTag("f$position")
    }

    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView ?: return
        val container = customView.findViewById<LinearLayout>(R.id.ll_container)
        val title = customView.findViewById<TextView>(R.id.tv_title)
        val decoration = customView.findViewById<ImageView>(R.id.iv_decoration)
        // INVISIBLE rather than GONE keeps the decoration's space, so the tab keeps its size in
        // both states.
        decoration.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        container.isSelected = selected
        title.isSelected = selected
    }

    public override fun initView(root: View) {
        mBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        mBinding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        // A limit equal to the page count lets all three pages stay created, so the page-change
        // callback can reach each one to pause it.
        mBinding.viewPager.offscreenPageLimit = mTitles.size
        mBinding.viewPager.adapter = object :FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return ShortVideoFragment.getInstance(mFragmentTypes[position])
            }

            override fun getItemCount(): Int {
                return mTitles.size
            }
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab: TabLayout.Tab, position: Int ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_short_video_tab, null)
            val tab_text = view.findViewById<TextView>(R.id.tv_title)
            val decoration = view.findViewById<ImageView>(R.id.iv_decoration)
            tab_text.text = mTitles[position]
            // Only the first tab starts with its decoration shown, to match setCurrentItem(0);
            // later changes go through updateTabView.
            decoration.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
            tab.customView = view
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tapping the tab that is already selected reloads that page's list instead of
                // switching pages.
                val position = tab?.position ?: return
                val fragment = getFragmentAt(position)
                if (fragment is ShortVideoFragment) {
                    fragment.refreshList()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }
        })

        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, moving to position 2 resumes page 2 and pauses pages 0 and 1,
                // skipping any that are not yet created.
                for (index in 0 until mTitles.size) {
                    val fragment = getFragmentAt(index)
                    if (fragment is ShortVideoFragment) {
                        if (index == position) {
                            fragment.resumePlayIfNeeded()
                        } else {
                            fragment.pausePlay()
                        }
                    }
                }
            }
        })
        mBinding.viewPager.setCurrentItem(0)
        bindTanjunRechargeEntry(root)
    }

    public override fun initData() {

    }

    public override fun initViewListener() {

    }

    public override fun initObserver() {

    }

    override fun onPause() {
        super.onPause()
        // Pausing or resuming the host acts only on the page currently in view.
        val currentFragment = getFragmentAt(mBinding.viewPager.currentItem)
        if (currentFragment != null && currentFragment is ShortVideoFragment){
            currentFragment.pausePlay()
        }
    }

    override fun onResume() {
        super.onResume()
        val currentFragment = getFragmentAt(mBinding.viewPager.currentItem)
        if (currentFragment != null && currentFragment is ShortVideoFragment){
            currentFragment.resumePlayIfNeeded()
        }
    }

    fun getCurPos(): Int {
        return mBinding.viewPager.currentItem
    }

}
