/*
 * Base activity that builds its view binding and view model by reflection and offers a reusable
 * loading popup and short toasts. mvvmTypes climbs the class chain to find the two classes.
 * onCreate inflates the first class and hands the second to ViewModelProvider. The loading popup
 * is created on the first showLoading, kept for reuse, and hidden again in onDestroy.
 */
package com.destinytech.base_library.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType

/**
 * An activity over a binding B (its static inflate(LayoutInflater)) and a view model VM (made by
 * ViewModelProvider), both taken from the subclass's type arguments. onCreate shows the binding's
 * root, then runs initView, initObserver, initViewListener and initData.
 */
abstract class BaseMVVMActivity<B : ViewBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var mBinding: B
    lateinit var mViewModel: VM
    private var loading: LoadingPopupView? = null

    abstract fun initView(root: View)

    abstract fun initData()

    abstract fun initObserver()

    abstract fun initViewListener()

    open fun notAllowFontChange(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = mvvmTypes(javaClass)
        @Suppress("UNCHECKED_CAST")
        mBinding = types[0].getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        setContentView(mBinding.root)
        initView(mBinding.root)
        initObserver()
        initViewListener()
        initData()
    }

    fun showLoading() {
        // A finishing activity never gets a popup shown.
        if (isFinishing) return
        // isDestroyOnDismiss(false) keeps the popup usable after it is dismissed, so the cached
        // instance can be shown again.
        val popup = loading ?: XPopup.Builder(this).isDestroyOnDismiss(false).asLoading(null).also { loading = it }
        if (!popup.isShow) popup.show()
    }

    fun hideLoading() {
        loading?.let { if (it.isShow) it.dismiss() }
    }

    fun showToast(message: String?) {
        // A null or empty message shows nothing.
        if (message.isNullOrEmpty()) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Hides the popup before the activity's own teardown.
        hideLoading()
        super.onDestroy()
    }

    companion object {
        /** The binding and view-model classes a subclass of a two-argument base names. */
        @JvmStatic
        fun mvvmTypes(type: Class<*>): List<Class<*>> {
            var current: Class<*>? = type
            while (current != null) {
                val generic = current.genericSuperclass
                // Only a generic superclass with exactly two type arguments counts. For Foo :
                // BaseMVVMActivity<FooBinding, FooVM>, the first step returns [FooBinding, FooVM],
                // while a generic base with one argument is passed over.
                if (generic is ParameterizedType && generic.actualTypeArguments.size == 2) {
                    // An argument such as Wrapper<X> is reduced to its raw class Wrapper. A type
                    // variable is neither kind, so the cast throws.
                    return generic.actualTypeArguments.map { (it as? ParameterizedType)?.rawType as? Class<*> ?: it as Class<*> }
                }
                current = current.superclass
            }
            // Reached when the climb passes Object, whose superclass is null.
            throw IllegalStateException("${type.name} names no binding and view model")
        }
    }
}
