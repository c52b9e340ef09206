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
 * The base of the main screen's tab pages: injected before its subclass's code runs, it inflates getLayoutId(),
 * hands the root to initView, and tells the page when it is first shown, shown again and hidden.
 */
abstract class BaseTabFragment : Fragment() {
    private var firstVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(getLayoutId(), container, false)
        initView(root)
        registerPortalMenu()
        return root
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        onFragmentPause()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(root: View?)

    open fun onFragmentFirstVisible() {}

    open fun onFragmentResume() {}

    open fun onFragmentPause() {}

    open fun registerPortalMenu() {}

    open fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {}

    open fun getLogTag(): String = javaClass.simpleName
}
