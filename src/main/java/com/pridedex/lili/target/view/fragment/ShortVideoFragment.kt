/*
 * Implements a paged, snapping video feed with a single VideoPlayer shared by all rows. Its state
 * lives in curPos (the row holding the player, or -1), page, hasMore and loading. load asks
 * ShortVideoViewModel for a page, and the success observer replaces the list for page 1 or appends
 * otherwise. The scroll listener plays the settled row and asks for page + 1 near the end. A video
 * call first fetches the target's cost through ICheckSupport and then checks the balance before
 * starting.
 */
package com.pridedex.lili.target.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.destinytech.base_library.base.view.BaseMVVMFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.HomeShortVideoItemEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.databinding.FragmentShortVideoBinding
import com.pridedex.lili.target.adapter.VideoRecyclerViewAdapter
import com.pridedex.lili.target.model.ShortVideoViewModel
import com.pridedex.lili.view.greet
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.BasisVideoController
import javax.inject.Inject

/**
 * One list of the short-video tab ("1" recommended, "4" close friends, "2" following): the server's
 * videos one per page, the current one playing in the one player, moved from row to row as the list
 * snaps. Tapping a video pauses it, its start button plays it again; pausePlay / resumePlayIfNeeded
 * follow the tab, and the next page loads as the list nears its end.
 */
class ShortVideoFragment : BaseMVVMFragment<FragmentShortVideoBinding, ShortVideoViewModel>() {
    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var imSupport: IImSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Signs each video url before playAt hands it to the player.
     */
    @Inject
    lateinit var iOssSupport: IOssSupport

    companion object {
        /**
         * The type is kept in the arguments so it survives recreation; it picks which list the
         * ViewModel loads and is passed to the adapter.
         */
        fun getInstance(type: String): ShortVideoFragment {
            val fragment = ShortVideoFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }

    /** The cost check before a video call: the graph's ICheckSupport, which the injector does not set. */
    private val checkService: ICheckSupport by lazy { ComponentUtils.graph().get(ICheckSupport::class.java) }

    /**
     * Missing arguments fall back to "1".
     */
    private val type: String get() = arguments?.getString("type") ?: "1"
    /**
     * The adapter is built on this same list object in initView, so the page-1 clear and addAll
     * below are followed by notifyDataSetChanged.
     */
    private val videoList = mutableListOf<HomeShortVideoItemEntity>()
    private lateinit var adapter: VideoRecyclerViewAdapter
    /**
     * One player for the whole list, which playAt moves between row containers. It is lateinit
     * until initView, hence the isInitialized guards in pausePlay and resumePlayIfNeeded.
     */
    lateinit var videoPlayer: VideoPlayer<*>
    /**
     * Position of the row holding the player, or -1 when none does, as at the start and after a
     * page-1 reload.
     */
    private var curPos = -1
    /**
     * The page last delivered. It is updated in the observer when an answer comes in, not when a
     * request is sent.
     */
    private var page = 1
    /**
     * Becomes false once a page comes back shorter than ShortVideoViewModel.PAGE_SIZE, which stops
     * load-more from the scroll listener.
     */
    private var hasMore = true
    /**
     * True while a request is in flight; it blocks further load-more calls but not a page-1
     * reload.
     */
    private var loading = false

    override fun initView(root: View) {
        // Created in code, not in a layout, so it can be moved into whichever row is current.
        videoPlayer = VideoPlayer<Any>(requireContext())
        // Looping replays the current video until the user scrolls to another.
        videoPlayer.setLooping(true)
        videoPlayer.setController(BasisVideoController(requireContext()))
        adapter = VideoRecyclerViewAdapter(videoList, type)
        adapter.onVideoClickListener = videoClickListener
        val layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
        // Snapping makes each fling settle on one row, which the idle check below then picks.
        PagerSnapHelper().attachToRecyclerView(mBinding.recyclerView)
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling settles, so the player does not jump between rows in
                // mid-fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                // A value of -1 means no row is completely visible. Settling back on the current
                // row keeps it playing instead of restarting it.
                if (pos >= 0 && pos != curPos) playAt(pos)
                // Prefetches when the settled row is within two of the end. For example, with 10
                // videos, settling on position 8 or 9 loads page + 1.
                if (pos >= videoList.size - 2 && hasMore) load(page + 1)
            }
        })
    }

    override fun initData() {
        // Asks for the first page; the observer sets page when the answer arrives.
        load(1)
    }

    override fun initViewListener() {
    }

    override fun initObserver() {
        // The event carries the page number with its list, and both are destructured here.
        mViewModel.onGetShortVideoListSuccessEvent.observe(viewLifecycleOwner) { (page, list) ->
            loading = false
            this.page = page
            // A page shorter than PAGE_SIZE ends paging; a full page assumes another may follow.
            hasMore = list.size >= ShortVideoViewModel.PAGE_SIZE
            if (page == 1) {
                // Stops the old video and sets curPos to -1, so the posted playAt below, or
                // resumePlayIfNeeded later, starts at row 0 of the new list.
                videoPlayer.release()
                curPos = -1
                videoList.clear()
                videoList.addAll(list)
                adapter.notifyDataSetChanged()
                mBinding.recyclerView.scrollToPosition(0)
                // Posted so the RecyclerView lays out the new rows first, since playAt needs a
                // view holder for position 0. The curPos check skips it if something already
                // started playing, and if the fragment is not resumed, nothing plays until
                // resumePlayIfNeeded runs.
                if (isResumed) mBinding.recyclerView.post { if (curPos < 0) playAt(0) }
            } else {
                // Later pages are appended through the adapter's addData.
                adapter.addData(list)
            }
        }
        mViewModel.onGetShortVideoListFailedEvent.observe(viewLifecycleOwner) {
            // Clearing the flag lets the next settle near the end try the load again.
            loading = false
            toast(it)
        }
        // A like result rebinds only that row with the likeController payload.
        mViewModel.onLikeSuccessEvent.observe(viewLifecycleOwner) { notifyVideo(it, "likeController") }
        mViewModel.onActionFailedEvent.observe(viewLifecycleOwner) { toast(it) }
    }

    fun refreshList() {
        // Reloads from page 1 even while a load-more is in flight, because load always lets page 1
        // through.
        load(1)
    }

    /** Pauses the current video (the tab or page is leaving). */
    fun pausePlay() {
        // Guarded because the tab can call this before initView has created the player.
        if (::videoPlayer.isInitialized) videoPlayer.pause()
    }

    /** Plays on where the page left off, unless the user paused the video. */
    fun resumePlayIfNeeded() {
        if (!::videoPlayer.isInitialized || videoList.isEmpty()) return
        // No row holds the player yet, for example when the first page arrived while not resumed,
        // so playback starts at row 0.
        if (curPos < 0) {
            playAt(0)
        } else if (!videoList[curPos].isPausePlay) {
            videoPlayer.resume()
        }
    }

    private fun load(page: Int) {
        // Drops load-more requests while one is in flight; page 1 always goes through, so a
        // refresh is never blocked.
        if (loading && page != 1) return
        loading = true
        mViewModel.getShortVideoList(type, page)
    }

    /** Moves the player into the row at pos and plays its video from the start. */
    private fun playAt(pos: Int) {
        // Returns with nothing changed if that row has no bound view holder yet; curPos then keeps
        // its old value.
        val holder = mBinding.recyclerView.findViewHolderForAdapterPosition(pos) as? VideoRecyclerViewAdapter.VideoHolder ?: return
        val video = videoList[pos]
        // Stops the previous video before the player leaves its old row.
        videoPlayer.release()
        (videoPlayer.parent as? ViewGroup)?.removeView(videoPlayer)
        holder.mPlayerContainer.addView(videoPlayer)
        curPos = pos
        // Clears any earlier user pause on this row, so its play control is drawn as playing.
        video.isPausePlay = false
        // The playController payload lets the adapter refresh just the play control instead of
        // rebinding the whole row.
        adapter.notifyItemChanged(pos, "playController")
        videoPlayer.setUrl(iOssSupport.signImageUrl(video.url))
        videoPlayer.start()
    }

    private fun notifyVideo(video: HomeShortVideoItemEntity, payload: String) {
        // The row is found with indexOf, which uses equality; an entity not in videoList is
        // ignored.
        val pos = videoList.indexOf(video)
        if (pos >= 0) adapter.notifyItemChanged(pos, payload)
    }

    private fun toast(message: String?) {
        // Null or empty messages show no toast.
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private val videoClickListener = object : VideoRecyclerViewAdapter.OnVideoClickListener {
        override fun onItemClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            // Only the row holding the player can be paused; taps on other rows do nothing.
            if (pos != curPos) return
            shortVideoEntity.isPausePlay = true
            videoPlayer.pause()
            adapter.notifyItemChanged(pos, "playController")
        }

        override fun onAvatarClick(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            // Opens the personal detail route with the video author's id as targetId.
            routerService.routeToPath(context, "ui/personal/detail", mapOf("targetId" to shortVideoEntity.userId))
        }

        override fun onGreet(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            // The callback marks hasChat on the entity and refreshes only that row's greet
            // control.
            greet(requireActivity(), shortVideoEntity.userId) {
                shortVideoEntity.hasChat = true
                notifyVideo(shortVideoEntity, "greetController")
            }
        }

        override fun onChat(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            imSupport.startConversation(requireActivity(), shortVideoEntity.userId)
        }

        override fun onLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            mViewModel.like(shortVideoEntity, true)
        }

        override fun onUnLike(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            mViewModel.like(shortVideoEntity, false)
        }

        override fun onReStartPlay(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            // Pressing start on a row that is not current moves the player there and plays from
            // the beginning.
            if (pos != curPos) {
                playAt(pos)
                return
            }
            shortVideoEntity.isPausePlay = false
            // For the current row, playback resumes where it was paused instead of restarting.
            videoPlayer.resume()
            adapter.notifyItemChanged(pos, "playController")
        }

        override fun onCallVideo(pos: Int, shortVideoEntity: HomeShortVideoItemEntity) {
            // Repeat taps inside ClickGuard2's window are dropped.
            if (ClickGuard2.isFastClick()) return
            val targetId = shortVideoEntity.userId
            // The cost is fetched first, so the balance check below compares against this target's
            // current video price.
            checkService.getConsumptionCallback(targetId, "videoCall", object : IBaseCallback<FemaleCostEntity> {
                override fun onSuccess(result: FemaleCostEntity) {
                    // The cost answer arrives asynchronously; if the fragment has been detached by
                    // then, requireActivity would throw, so it returns.
                    if (!isAdded) return
                    // If checkConsumption returns false, the call is not started.
                    if (!checkService.checkConsumption(targetId, "videoCall")) return
                    imSupport.startVideoCall(requireActivity(), targetId)
                }

                override fun onFailed(msg: String?) {
                }
            })
        }
    }
}
