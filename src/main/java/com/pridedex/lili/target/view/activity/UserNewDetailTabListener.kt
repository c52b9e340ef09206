/*
 * Restyles TabLayout tabs that use a custom view: selecting a tab shows its decoration image and
 * marks its container and title as selected, and unselecting hides the image and clears both
 * flags.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.hd.yunian.R

internal class UserNewDetailTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab must be non-null and have a custom view containing ll_container, tv_title and
        // iv_decoration, or these lookups throw.
        val customView = tab!!.customView
        val ll_container = customView!!.findViewById<LinearLayout>(R.id.ll_container)
        val tv_title = customView.findViewById<TextView>(R.id.tv_title)
        val iv_decoration = customView.findViewById<ImageView>(R.id.iv_decoration)
        iv_decoration.visibility = View.VISIBLE
        ll_container.setSelected(true)
        tv_title.setSelected(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab!!.customView
        val ll_container = customView!!.findViewById<LinearLayout>(R.id.ll_container)
        val tv_title = customView.findViewById<TextView>(R.id.tv_title)
        val iv_decoration = customView.findViewById<ImageView>(R.id.iv_decoration)
        // INVISIBLE rather than GONE keeps the image's space, so the tab keeps its size.
        iv_decoration.visibility = View.INVISIBLE
        ll_container.setSelected(false)
        tv_title.setSelected(false)
    }

    /**
     * Reselecting leaves the tab as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
