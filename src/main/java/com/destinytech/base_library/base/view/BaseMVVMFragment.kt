/*
 * Base fragment that builds a data binding and a view model from the type arguments a subclass
 * gives BaseMVVMFragment. It finds them by climbing until the generic superclass's raw type is
 * BaseMVVMFragment itself, so intermediate classes may take any number of type arguments. Its
 * onViewCreated order differs from the activity's: initData runs before initObserver.
 */
package com.destinytech.base_library.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnedor.base.mvp.ComponentUtils
import java.lang.reflect.ParameterizedType

/**
 * A fragment over a binding B and a view model VM, both taken from the subclass's type arguments:
 * injects the fragment, inflates B, makes (and injects) VM, then runs initView, initData,
 * initViewListener and initObserver.
 */
abstract class BaseMVVMFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {
    lateinit var mBinding: B

    lateinit var mViewModel: VM

    protected abstract fun initView(root: View)

    protected abstract fun initData()

    protected abstract fun initViewListener()

    protected abstract fun initObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the fragment's
        // own creation steps.
        ComponentUtils.inject(this, requireContext())
        super.onCreate(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var type: Class<*> = javaClass
        while (type.genericSuperclass !is ParameterizedType || (type.genericSuperclass as ParameterizedType).rawType != BaseMVVMFragment::class.java) {
            type = type.superclass
        }
        val arguments = (type.genericSuperclass as ParameterizedType).actualTypeArguments
        // The first argument must be a plain class; a parameterized binding type fails this cast.
        val inflate = (arguments[0] as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // attachToParent is false because the framework attaches the returned root itself.
        mBinding = inflate.invoke(null, inflater, container, false) as B
        mViewModel = ViewModelProvider(this)[arguments[1] as Class<VM>]
        // The view model survives view recreation in the same fragment, so each onCreateView
        // injects that same instance again.
        ComponentUtils.inject(mViewModel, requireContext())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initViewListener()
        initObserver()
    }
}
