/*
 * Base for dialog fragments that build their view binding and view model by reflection from the
 * subclass's two type arguments. onCreateView inflates the binding, gets the view model, applies
 * setupCancelable and runs setupViewModel. onViewCreated then runs initView, initObserver,
 * initViewListener and initData in that order.
 */
package com.destinytech.base_library.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment over a binding B and a view model VM (taken from the subclass's type
 * arguments, as BaseMVVMActivity does). setupCancelable decides whether back or an outside tap
 * closes it.
 */
abstract class BaseBottomDialogFragment<B : ViewBinding, VM : ViewModel> : DialogFragment() {
    lateinit var mBinding: B
    lateinit var mViewModel: VM

    abstract fun initView(root: View)

    abstract fun initData()

    abstract fun initViewListener()

    abstract fun setupViewModel()

    abstract fun initObserver()

    abstract fun setupCloseable(): Boolean

    abstract fun setupCancelable(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = BaseMVVMActivity.mvvmTypes(javaClass)
        @Suppress("UNCHECKED_CAST")
        mBinding = types[0].getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as B
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        isCancelable = setupCancelable()
        // This runs once mViewModel is assigned, but before onViewCreated's init steps.
        setupViewModel()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initObserver()
        initViewListener()
        initData()
    }
}
