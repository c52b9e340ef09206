package com.jalnedor.base.mvp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.PortalMenuItem

/**
 * The base of the main screen's tabs: injects the tab's dependencies before its own code runs,
 * inflates getLayoutId() and hands it to initView; onFragmentFirstVisible / onFragmentResume /
 * onFragmentPause follow the tab's own resume and pause.
 */
abstract class BaseTabFragment : Fragment() {
    private var visibleOnce = false

    abstract fun getLayoutId(): Int

    abstract fun initView(root: View?)

    abstract fun registerPortalMenu()

    abstract fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?)

    abstract fun onSwitchTab()

    open fun getLogTag(): String = javaClass.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(getLayoutId(), container, false)
        initView(root)
        return root
    }

    override fun onResume() {
        super.onResume()
        if (!visibleOnce) {
            visibleOnce = true
            onFragmentFirstVisible()
        }
        onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    open fun onFragmentFirstVisible() {}

    open fun onFragmentResume() {}

    open fun onFragmentPause() {}
}
