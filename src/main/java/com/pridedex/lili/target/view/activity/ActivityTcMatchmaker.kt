/*
 * Hosts the ARoutePath.TC_MATCHMAKER route. Its onCreate only inflates activity_tc_matchmaker
 * through data binding and keeps the binding in a public field.
 */
package com.pridedex.lili.target.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityTcMatchmakerBinding
import com.pridedex.lili.target.ARoutePath
import javax.inject.Inject

/** The matchmaker screen: its layout and what its injector sets; the screen's content is not in the source. */
@Route(path = ARoutePath.TC_MATCHMAKER)
class ActivityTcMatchmaker : CommonActivity() {
    /**
     * The injected fields are lateinit, so reading one before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var imSupport: IImSupport

    @Inject
    lateinit var routerService: IRouterManager

    lateinit var binding: ActivityTcMatchmakerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil.setContentView both sets the content view and returns the binding that
        // is stored here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tc_matchmaker)
    }
}
