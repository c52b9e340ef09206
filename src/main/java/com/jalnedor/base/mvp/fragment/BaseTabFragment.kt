package com.jalnedor.base.mvp.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.PortalMenuItem

/**
 * The base of the main screen's tab pages: injected in onCreate, inflates getLayoutId() and hands
 * the root to initView. A page is visible while resumed (the tab pager resumes only the current
 * page): onFragmentFirstVisible once, then onFragmentResume / onFragmentPause.
 */
abstract class BaseTabFragment : Fragment() {
    protected val mHandler = Handler(Looper.getMainLooper())
    private var firstVisible = true

    abstract fun getLayoutId(): Int

    open fun getLogTag(): String = javaClass.simpleName

    abstract fun initView(root: View?)

    abstract fun registerPortalMenu()

    abstract fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?)

    /** Called by the main screen each time its tab is selected. */
    open fun onSwitchTab() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(getLayoutId(), container, false)
        initView(root)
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

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    open fun onFragmentFirstVisible() {}

    open fun onFragmentResume() {}

    open fun onFragmentPause() {}

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
