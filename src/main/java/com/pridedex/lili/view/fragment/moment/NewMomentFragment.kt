/*
 * Keeps one growing list of plaza moments. onCreateView wires the RecyclerView and requests page
 * 1, a scroll listener asks for the next page at the bottom, and load merges each response into
 * momentList. The flags page, hasMore and loading decide whether another request goes out. A
 * listener registered with dynamicActionSupport updates rows on a like and is removed when the
 * view is torn down.
 */
package com.pridedex.lili.view.fragment.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.lili.adapter.PersonalDetailPlazaAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * One list of the plaza tab: the server's moments of a type (1 everyone's, 2 followed users'),
 * loaded page by page as the list reaches its end; refreshList() reloads from the first page.
 * Its rows are the profile's moment rows, with their actions (PlazaMomentClickListener).
 */
class NewMomentFragment : Fragment() {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var checkService: ICheckSupport

    companion object {
        /**
         * A response with fewer rows than this ends paging: 20 rows set hasMore to true, while 13
         * rows set it to false.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(id: String, type: Int): NewMomentFragment {
            val fragment = NewMomentFragment()
            fragment.arguments = Bundle().apply {
                putString("id", id)
                putInt("type", type)
            }
            return fragment
        }
    }

    val momentList: MutableList<MomentEntity> = mutableListOf()
    /**
     * Built on first use, which happens in onCreateView, after the fragment has a context. The
     * like listener touches it only after onCreateView has registered that listener.
     */
    private val adapter by lazy {
        PersonalDetailPlazaAdapter(requireContext(), momentList, false).apply {
            setItemClickListener(PlazaMomentClickListener(this@NewMomentFragment))
        }
    }
    private val disposables = CompositeDisposable()
    /**
     * Holds the last page that loaded successfully. A failed request leaves it unchanged, so the
     * next scroll asks for the same page again.
     */
    private var page = 1
    private var hasMore = true
    /**
     * Blocks a second next-page request while one is in flight. Page 1 is never blocked, so a
     * refresh can run alongside a pending next page.
     */
    private var loading = false
    private var tvNothing: TextView? = null

    /** A like (here or on a profile) marks the moment liked in this list too. */
    private val actionListener = object : OnDynamicActionListener {
        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) {}

        override fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int) {}

        override fun onLike(id: String, isLike: Boolean) {}

        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
            momentList.forEachIndexed { i, moment -> if (moment.id == momentId) adapter.setFabulousStatus(i, true) }
        }

        override fun onToast(msg: String) {
            if (isResumed) ToastUtils.showShort(msg)
        }
    }

    /**
     * Injection runs before super.onCreate, so every lateinit field is set before onCreateView
     * reads loginService and dynamicActionSupport.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_new_moment, container, false)
        tvNothing = root.findViewById(R.id.tv_nothing)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setSex(loginService.sex)
        // Added here and removed in onDestroyView, so a rebuilt view registers the listener again
        // exactly once.
        dynamicActionSupport.addListener(actionListener)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) returns false once the bottom is reached. This fires on
                // every scroll event there, and the loading flag turns the repeats into no-ops.
                if (!recyclerView.canScrollVertically(1) && hasMore) load(page + 1)
            }
        })
        refreshList()
        return root
    }

    fun refreshList() {
        load(1)
    }

    private fun load(page: Int) {
        if (loading && page != 1) return
        loading = true
        // The ?: 1 default covers only a null bundle; a bundle without "type" gives getInt's 0.
        val type = arguments?.getInt("type") ?: 1
        disposables.add(webApi.getMomentList(loginService.token, type, page, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                // A response that is not a success, like an error, only clears loading: the list,
                // page and hasMore stay as they were, and no message is shown.
                if (!it.isSuccess) return@subscribe
                val list = it.data ?: emptyList()
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) momentList.clear()
                momentList.addAll(list)
                this.page = page
                hasMore = list.size >= PAGE_SIZE
                adapter.notifyDataSetChanged()
                tvNothing?.visibility = if (momentList.isEmpty()) View.VISIBLE else View.GONE
            }, { loading = false }))
    }

    override fun onDestroyView() {
        dynamicActionSupport.removeListener(actionListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cleared in onDestroy rather than with the view, so a response that arrives after
        // onDestroyView still updates momentList and the adapter.
        disposables.clear()
        super.onDestroy()
    }
}
