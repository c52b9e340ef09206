package com.jalnedor.base.mvp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils

/**
 * The base of the main screen's tab pages: injected when attached, inflates getLayoutId() and hands
 * the view to initView. A page is visible while resumed (the pager resumes only its current page):
 * onFragmentFirstVisible on the first time, then onFragmentResume / onFragmentPause.
 */
abstract class BaseTabFragment : Fragment() {
    private var visibleOnce = false

    abstract fun getLayoutId(): Int

    abstract fun initView(root: View?)

    open fun getLogTag(): String = javaClass.simpleName

    override fun onAttach(context: Context) {
        ComponentUtils.inject(this, context)
        super.onAttach(context)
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

    open fun onFragmentFirstVisible() {
    }

    open fun onFragmentResume() {
    }

    open fun onFragmentPause() {
    }
}
