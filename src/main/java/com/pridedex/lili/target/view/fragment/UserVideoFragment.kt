/*
 * Shows one user's short videos in a three-column grid. The fragment is created through
 * newInstance, which stores the target id in its arguments. initView injects services, picks the
 * empty-state text, configures the grid and click routing, then asks the view model for the
 * videos. The observers react to the view model's success and failure events by filling the
 * adapter and toggling the empty view.
 */
package com.pridedex.lili.target.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.DensityUtils
import com.hd.yunian.R
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.FragmentUserVideoBinding
import com.pridedex.lili.target.adapter.UserDetailVideoAdapter
import com.pridedex.lili.target.model.UserInfoViewModel
import javax.inject.Inject

/**
 * @Description 用户视频
 */
class UserVideoFragment :
    BaseMVVMFragment<FragmentUserVideoBinding, UserInfoViewModel>() {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Falls back to an empty string when arguments are absent, for example when the fragment is
     * built without newInstance.
     */
    private val targetId by lazy { arguments?.getString("targetId") ?: "" }
    private val userDetailVideoAdapter by lazy {
        UserDetailVideoAdapter()
    }

    override fun initObserver() {
        // A null or empty result shows the empty view and leaves whatever the adapter already
        // holds untouched.
        mViewModel.onGetShortVideoSuccessEvent.observe(this) {
            if (it.isNullOrEmpty()) {
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.visibility = View.GONE
                userDetailVideoAdapter.setNewData(it)
            }
        }
        // On failure, previously loaded videos stay visible; the empty view appears only when the
        // adapter has no data.
        mViewModel.onGetShortVideoFailedEvent.observe(this) {
            if (userDetailVideoAdapter.data.isNullOrEmpty()) {
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.visibility = View.GONE
            }
        }
    }

    override fun initData() {

    }

    override fun initView(root: View) {
        // Runs first because loginService and routerService are lateinit, and reading them before
        // they are assigned throws.
        ComponentUtils.inject(this, context)
        // Empty-state text is looked up in the fragment's current view
        val tvNothing = view?.findViewById<View>(R.id.view_nothing)?.findViewById<TextView>(R.id.tv_nothing)
        // Viewing one's own profile gets a neutral empty message, while another user's profile
        // gets a prompt to chat.
        if (targetId == loginService.userId) {
            tvNothing?.text = "暂无内容"
        } else {
            tvNothing?.text = "对方暂无内容，快去和 ta 聊天吧"
        }
        // The span count of 3 must match the column count given to the spacing decoration below.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(8f),
                false
            )
        )
        mBinding.recyclerView.adapter = userDetailVideoAdapter
        userDetailVideoAdapter.setOnUserDetailVideoListener(object :
            UserDetailVideoAdapter.OnUserDetailVideoListener {
            override fun onItemClick(pos: Int, cover: CoverEntity) {
                // Items whose localPath is null or blank are ignored, so the click does nothing.
                cover.localPath?.takeUnless {
                    it.isBlank()
                }?.let {
                    routerService.routeToPath(
                        requireContext(), "ui/video/play", mapOf(
                            "cover" to cover.signUrl,
                            "url" to cover.localPath,
                            "targetId" to targetId,
                            "videoId" to cover.albumId,
                            "likeType" to 1,
                            "hasLiked" to cover.hasBeenLike
                        )
                    )
                }
            }
        })
        // The request is issued last, once the adapter and its listener are attached.
        mViewModel.getShortVideo(targetId)
    }

    fun updateData() {

    }

    override fun initViewListener() {

    }

    companion object {
        fun newInstance(targetId: String): UserVideoFragment {
            val args = Bundle().apply {
                // This key must match the one read by targetId.
                putString("targetId", targetId)
            }
            return UserVideoFragment().apply {
                arguments = args
            }
        }
    }
}
