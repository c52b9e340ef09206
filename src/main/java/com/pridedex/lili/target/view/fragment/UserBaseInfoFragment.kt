package com.pridedex.lili.target.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.FragmentUserBaseInfoBinding
import javax.inject.Inject

/** A user's base-info tab: its layout and what its injector sets; the tab's content is not in the source. */
class UserBaseInfoFragment : Fragment() {
    @Inject
    lateinit var loginService: ILoginSupport

    lateinit var binding: FragmentUserBaseInfoBinding

    override fun onAttach(context: Context) {
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserBaseInfoBinding.inflate(inflater, container, false)
        return binding.root
    }
}
