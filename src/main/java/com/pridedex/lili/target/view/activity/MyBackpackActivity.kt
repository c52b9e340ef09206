/*
 * Shows a two-page pager with coupons at position 0 and received gifts at position 1. initView
 * builds the title bar, the tabs, the adapter and the tab mediator, then requests data. In the
 * isTjUi and isQyUi modes, initObserver stores the coupon count, the gift count and the earliest
 * expiry from the responses. It then calls refreshTabTitles and renderQiyuHero, which rebuild the
 * tab labels and, under isQyUi only, a header that also re-renders on every page change.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.lili.databinding.ActivityViewpagerBinding
import com.pridedex.lili.entity.MyBackpackItemEntity
import com.pridedex.lili.target.model.GiftWallViewModel
import com.pridedex.lili.target.view.fragment.CouponFragment
import com.pridedex.lili.target.view.fragment.MyBackpackFragment

import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/Common/MyBackpack")
class MyBackpackActivity : BaseMVVMActivity<ActivityViewpagerBinding, GiftWallViewModel>() {
    /**
     * Index 0 is the coupon title and index 1 the gift title, matching createFragment's positions;
     * the isTjUi and isQyUi modes use the shorter pair.
     */
    private val mTitles = if (TheConstants.isTjUi() || TheConstants.isQyUi()) {
        arrayOf("卡券", "礼物")
    } else {
        arrayOf("我的卡券", "获得的礼物")
    }
    /**
     * Null means no response has arrived yet, so label() shows the bare title and the header falls
     * back to its kicker text; only the observers set these fields.
     */
    private var couponCount: Int? = null
    private var giftCount: Int? = null
    /**
     * Smallest positive effect_end among the returned coupons, passed to millis2String as
     * milliseconds; stays null when the list is missing, empty or has no positive end.
     */
    private var earliestExpiry: Long? = null

    override fun initObserver() {
        // Other modes register no observers, so the counts stay null and the tabs keep their plain
        // titles.
        if (!TheConstants.isTjUi() && !TheConstants.isQyUi()) {
            return
        }
        mViewModel.onGetCouponListSuccessEvent.observe(this) { resp: CouponResponse? ->
            couponCount = resp?.total ?: 0
            // Example: effect_end values 0, 1700000000000 and 1690000000000 drop the 0 and give
            // 1690000000000.
            earliestExpiry = resp?.list?.mapNotNull { it.effect_end.toLong().takeIf { end -> end > 0 } }?.minOrNull()
            refreshTabTitles()
            renderQiyuHero()
        }
        mViewModel.onGetMyBackpackSuccessEvent.observe(this) { list: List<MyBackpackItemEntity>? ->
            giftCount = list?.size ?: 0
            refreshTabTitles()
            renderQiyuHero()
        }
    }

    override fun initView(root: View) {
        mBinding?.titleBar?.ivBack?.setOnClickListener { finish() }
        mBinding?.titleBar?.tvTitle?.visibility = View.VISIBLE
        mBinding?.titleBar?.tvTitle?.text = "我的背包"

        if (TheConstants.isTjUi()) {
            mBinding?.tabLayout?.tabMode = TabLayout.MODE_FIXED
            mBinding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            mBinding?.tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
            mBinding?.tabLayout?.tabGravity = TabLayout.GRAVITY_START
        }
        // Keeps both pages attached, so the gift page is created without the user ever scrolling
        // to it.
        mBinding?.viewPager?.offscreenPageLimit = mTitles.size
        mBinding?.viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = mTitles.size
            override fun createFragment(position: Int): Fragment {
                // Every position except 0 gets the gift page; with two titles that is only
                // position 1.
                return if (position == 0) {
                    CouponFragment.newInstance()
                } else {
                    MyBackpackFragment.newInstance()
                }
            }
        }
        // The mediator sets the plain titles; refreshTabTitles later overwrites the text of tabs 0
        // and 1 once counts arrive.
        TabLayoutMediator(mBinding!!.tabLayout, mBinding!!.viewPager) { tab, position ->
            tab.text = mTitles[position]
        }.attach()
        bindQiyuHero()
        // Coupons are always requested, but the backpack list only in the two modes whose
        // observers consume it.
        mViewModel.getCoupon()
        if (TheConstants.isTjUi() || TheConstants.isQyUi()) {
            mViewModel.getMyBackpack()
        }
    }

    override fun initViewListener() {
    }

    override fun initData() {
    }

    override fun notAllowFontChange(): Boolean {
        return true
    }

    /**
     * getTabAt returns null for a missing tab, and the update is then skipped.
     */
    private fun refreshTabTitles() {
        mBinding?.tabLayout?.getTabAt(0)?.text = label(mTitles[0], couponCount)
        mBinding?.tabLayout?.getTabAt(1)?.text = label(mTitles[1], giftCount)
    }

    private fun bindQiyuHero() {
        if (!TheConstants.isQyUi()) return
        findViewById<View?>(R.id.qy_bag_hero)?.visibility = View.VISIBLE
        // Re-renders on each page switch so the header's art and text follow the visible page.
        mBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                renderQiyuHero()
            }
        })
        renderQiyuHero()
    }

    private fun renderQiyuHero() {
        if (!TheConstants.isQyUi()) return
        // If any header view is missing from the layout, rendering stops and nothing is changed.
        val kicker = findViewById<TextView?>(R.id.qy_bag_hero_kicker) ?: return
        val title = findViewById<TextView?>(R.id.qy_bag_hero_title) ?: return
        val sub = findViewById<TextView?>(R.id.qy_bag_hero_sub) ?: return
        val note = findViewById<TextView?>(R.id.qy_bag_hero_note) ?: return
        val artCoupon = findViewById<ImageView?>(R.id.qy_bag_hero_art) ?: return
        val artGift = findViewById<ImageView?>(R.id.qy_bag_hero_art_gift) ?: return
        val couponPage = mBinding?.viewPager?.currentItem == 0
        artCoupon.visibility = if (couponPage) View.VISIBLE else View.GONE
        artGift.visibility = if (couponPage) View.GONE else View.VISIBLE
        if (couponPage) {
            kicker.text = "卡券夹"
            // Example: couponCount 3 gives "3 张可用卡券"; a null count shows the kicker text instead.
            title.text = couponCount?.let { "$it 张可用卡券" } ?: "卡券夹"
            val expiry = earliestExpiry
            sub.text = if (expiry != null) {
                "最早到期：" + TimeUtils.millis2String(expiry, EXPIRY_FMT)
            } else {
                ""
            }
            // The subtitle is hidden when no coupon has a positive end time.
            sub.visibility = if (expiry != null) View.VISIBLE else View.GONE
            note.text = "优先抵扣临期卡券"
        } else {
            kicker.text = "礼物收藏"
            title.text = giftCount?.let { "$it 件心意礼物" } ?: "礼物收藏"
            sub.text = "适合表达欣赏、祝福与陪伴"
            sub.visibility = View.VISIBLE
            note.text = "从轻量问候到正式赠礼"
        }
    }

    private fun label(name: String, count: Int?): String {
        // Example: label("卡券", 2) gives "卡券 2"; a null count returns the name unchanged.
        return if (count != null) "$name $count" else name
    }

    companion object {
        /**
         * Day-level pattern for the earliest-expiry subtitle, shared through the companion object.
         */
        private val EXPIRY_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
}
