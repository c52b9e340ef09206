package com.pridedex.lili.view.activity.home

import com.youth.banner.listener.OnPageChangeListener

/** The cover banner's page changes: the banner itself shows the page, nothing else follows it. */
internal class BannerPageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
