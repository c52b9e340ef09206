/*
 * Shows the message screen: a tab strip over a pager with a single "所有" page, plus a sort switch
 * whose state is broadcast over LiveEventBus. The view is bound in initView from the inflated root
 * and released in onDestroyView, while the injected presenter is attached in onCreate and detached
 * in onDestroy. onCutMsgTab moves the pager back to its first page.
 */
package com.pridedex.lili.view.fragment.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.widget.TabIndicatorDrawable
import com.hd.yunian.R
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.IMessageNewPresenter
import com.pridedex.interfaces.view.IMessageNewFragment
import com.pridedex.lili.databinding.FragmentMessageNewBinding
import javax.inject.Inject
import org.apache.log4j.Logger

open class MessageNewFragment : BaseTabFragment(), IMessageNewFragment {

    /**
     * One title, so the tab strip has one tab.
     */
    private val mTitles = arrayOf("所有")

    private var _binding: FragmentMessageNewBinding? = null

    /**
     * Valid only between a successful initView and onDestroyView; reading it outside that span
     * throws.
     */
    val binding: FragmentMessageNewBinding
        get() = _binding!!

    @Inject
    lateinit var messageNewPresenter: IMessageNewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be injected before this runs, since the lateinit field throws if it
        // is unset.
        messageNewPresenter.onCreate(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(root: View?) {
        // With a null root nothing is bound, so later uses of binding throw.
        if (root == null) {
            return
        }
        _binding = FragmentMessageNewBinding.bind(root)
        // Swaps the tab layout's indicator for a TabIndicatorDrawable.
        TabIndicatorDrawable.replaceDrawable(binding.tabLayout, TabIndicatorDrawable())
        binding.viewPager.offscreenPageLimit = 0
        binding.viewPager.adapter = MessageNewPagerAdapter(childFragmentManager)
        binding.viewPager.addOnPageChangeListener(MessageNewPageChangeListener())
        binding.tabLayout.setViewPager(binding.viewPager, mTitles)

        // Each toggle posts the new checked state under the "open_interact_sort" key, where
        // subscribers to that key receive it.
        binding.sortSwitch.setOnCheckedChangeListener { _, isChecked ->
            LiveEventBus.get<Boolean>("open_interact_sort").post(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old views be released while the fragment itself lives
        // on.
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_new
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here pairs with the attach in onCreate.
        messageNewPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }


    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {

    }

    override fun onCutMsgTab() {
        // Needs the view to exist, because binding throws after onDestroyView.
        binding.viewPager.setCurrentItem(0)
    }

    companion object {
        private val logger = Logger.getLogger(MessageNewFragment::class.java)
    }

    override fun getLogTag(): String {
        return MessageNewFragment::class.java.toString()
    }
}
