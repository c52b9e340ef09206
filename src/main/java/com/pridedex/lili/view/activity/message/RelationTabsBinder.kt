/*
 * Builds the follow/fans tab strip and swaps the matching page into the fragment container
 * whenever a tab is picked. bind fills the TabLayout with count-bearing labels, attaches a
 * selection listener that routes through showFragment, then shows the initial page before
 * selecting its tab.
 */
package com.pridedex.lili.view.activity.message

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.google.android.material.tabs.TabLayout
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.view.fragment.message.LikeMeFragment
import com.pridedex.lili.view.fragment.message.MineLikeFragment

/**
 * "关注·粉丝"顶部 tab 同步逻辑。
 * - 关注 / 粉丝 各对应一个页面（MineLikeFragment=关注，LikeMeFragment=粉丝），
 *   tab 点击直接替换 fl_fragment_container 内容。
 * - tab 文字带数量：关注 {count} / 粉丝 {count}。
 */
object RelationTabsBinder {

    const val TAB_FOLLOW = 0
    const val TAB_FANS = 1

    /**
     * Example: 12345 gives 1.2345f and prints "1.2w", 1500 prints "1.5k", and 9999 rounds to
     * "10.0k" because the rounding happens after the 1000 branch is already chosen.
     */
    private fun pretty(count: Int): String = when {
        count >= 10000 -> String.format("%.1fw", count / 10000f)
        count >= 1000 -> String.format("%.1fk", count / 1000f)
        else -> count.toString()
    }

    /**
     * A zero or negative count leaves the bare name, with no number after it.
     */
    private fun label(name: String, count: Int): String =
        if (count > 0) "$name ${pretty(count)}" else name

    /**
     * Any position other than TAB_FANS falls back to the follow page. A fresh fragment is created
     * on each call. commitAllowingStateLoss keeps the commit from throwing after the activity has
     * saved its state.
     */
    private fun showFragment(activity: AppCompatActivity, position: Int) {
        val fragment: BaseTabFragment =
            if (position == TAB_FANS) LikeMeFragment() else MineLikeFragment()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * @return true 表示已绑定 tab；false 表示未启用该界面或布局中没有 stl_tj_relation。
     */
    fun bind(
        activity: AppCompatActivity,
        root: View,
        initialTab: Int,
        followCount: Int,
        fansCount: Int,
    ): Boolean {
        if (!TheConstants.isTjUi()) return false
        // A false return leaves the strip untouched and hidden.
        val tabs = root.findViewById<TabLayout>(R.id.stl_tj_relation) ?: return false
        tabs.visibility = View.VISIBLE
        tabs.removeAllTabs()
        // The first added tab becomes selected before the listener exists. For an initialTab of 0,
        // the select below is then a reselect, a no-op, so the page is replaced only once.
        tabs.addTab(tabs.newTab().setText(label("关注", followCount)))
        tabs.addTab(tabs.newTab().setText(label("粉丝", fansCount)))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showFragment(activity, tab?.position ?: TAB_FOLLOW)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // 先显示初始页，再同步选中对应 tab
        showFragment(activity, initialTab)
        tabs.getTabAt(initialTab)?.select()
        return true
    }

}
