package com.pridedex.lili.target.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.databinding.FragmentUserDynamicBinding
import javax.inject.Inject

/** A user's moments (dynamics) tab: its layout and what its injector sets; the tab's content is not in the source. */
class UserDynamicFragment : Fragment() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var routerManager: IRouterManager

    @Inject
    lateinit var imService: IImSupport

    lateinit var binding: FragmentUserDynamicBinding

    override fun onAttach(context: Context) {
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserDynamicBinding.inflate(inflater, container, false)
        return binding.root
    }
}
