package com.pridedex.lili.view.fragment.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.rong.imkit.conversationlist.ConversationListFragment

/** The message tab's one page ("所有"): the list of all conversations. */
class MessageNewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = ConversationListFragment()

    override fun getCount(): Int = 1
}
