package com.pridedex.lili.view.fragment.common

import androidx.viewpager.widget.ViewPager

/** The message tab's page changes: nothing follows a page change beyond the tab strip, which listens itself. */
class MessageNewPageChangeListener : ViewPager.SimpleOnPageChangeListener()
