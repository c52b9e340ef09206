/*
 * Subclasses give a layout id and a setup hook, and the lifecycle overrides below call them in
 * order, so initView receives the root inflated from getLayoutId.
 */
package com.pridedex.lili.view.fragment.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils

/** A fragment over one layout: injected when attached, its view inflated from getLayoutId, then initView. */
abstract class FilterFragment : Fragment() {
    abstract fun getLayoutId(): Int

    abstract fun initView(root: View?)

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so injected fields are set before any later
        // callback reads them.
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
