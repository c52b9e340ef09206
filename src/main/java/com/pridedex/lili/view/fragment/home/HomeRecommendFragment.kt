/*
 * Each instance shows one list, chosen by the type in its arguments. onCreateView builds the
 * adapter over the users list, which the fragment owns and every load result rewrites. load asks
 * the server for a page on an io thread and applies the reply on the main thread, where page
 * records the last page that arrived. Pending requests share one CompositeDisposable that is
 * cleared along with the view.
 */
package com.pridedex.lili.view.fragment.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.adapter.RecommendAdapter
import com.pridedex.lili.databinding.FragmentRefreshListBinding
import com.pridedex.lili.view.greet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * A page of the home tab: the users of one list (type 1 recommended, 2 nearby) from the server,
 * pulled to refresh and loaded page by page. A row opens the user's profile; its button greets
 * the user, or once greeted opens the chat.
 */
class HomeRecommendFragment : Fragment() {
    companion object {
        private const val KEY_TYPE = "type"

        /**
         * The type goes into the arguments bundle, so it survives the system recreating the
         * fragment, and the type getter reads it back from there.
         */
        fun newInstance(type: Int): HomeRecommendFragment =
            HomeRecommendFragment().apply { arguments = Bundle().apply { putInt(KEY_TYPE, type) } }
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imService: IImSupport

    private var binding: FragmentRefreshListBinding? = null
    private val users = ArrayList<ClientEntity>()
    private lateinit var adapter: RecommendAdapter
    private var page = 1
    private val requests = CompositeDisposable()

    /**
     * A missing type reads as 1; requireArguments throws if the fragment was built without
     * arguments, as happens with the plain constructor.
     */
    private val type: Int
        get() = requireArguments().getInt(KEY_TYPE, 1)

    override fun onAttach(context: Context) {
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRefreshListBinding.inflate(inflater, container, false)
        binding = b
        val client = loginService.getClient()
        // The adapter's flag is true only when the signed-in client exists, has sex 2 and is
        // marked real_people; a null client gives false.
        adapter = RecommendAdapter(requireContext(), users, client?.sex == 2 && client.real_people)
        adapter.itemClickListener = object : RecommendAdapter.ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                routerService.routeToPath(activity, "ui/personal/detail", mapOf("targetId" to users[position].id))
            }

            override fun onItemGreet(position: Int, view: View) = greet(position)

            override fun onItemChat(position: Int, view: View) {
                activity?.let { imService.startConversation(it, users[position].id) }
            }

            override fun onItemAudio(position: Int, view: View) {}

            override fun onVideoClick(position: Int) {}

            override fun onItemLongClick(position: Int, view: View) {}
        }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        b.refreshLayout.setOnRefreshListener { load(1) }
        // Load more asks for the page after the last one that arrived: with page 3 loaded it
        // requests 4, and page moves to 4 only if that reply succeeds.
        b.refreshLayout.setOnLoadMoreListener { load(page + 1) }
        load(1)
        return b.root
    }

    override fun onDestroyView() {
        // Clearing disposes pending requests so no reply reaches the list after the view is gone,
        // and the disposable stays usable for the next view.
        requests.clear()
        binding = null
        super.onDestroyView()
    }

    /** Reloads the list from its first page. */
    fun refreshList() {
        binding?.recyclerView?.scrollToPosition(0)
        load(1)
    }

    private fun load(next: Int) {
        requests.add(webApi.getRecommendList(loginService.getToken(), type, next)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val b = binding ?: return@subscribe
                b.refreshLayout.finishRefresh()
                b.refreshLayout.finishLoadMore()
                val list = response.data
                // A failed reply or a missing list shows the server message and leaves users and
                // page as they were.
                if (!response.isSuccess || list == null) {
                    ToastUtils.showShort(response.message)
                    return@subscribe
                }
                // Page 1 replaces the list; any other page appends to it.
                if (next == 1) users.clear()
                users.addAll(list)
                page = next
                adapter.notifyDataSetChanged()
                ComponentUtils.graph().get(IAppConfigSupport::class.java).setTargetRecommendList(users)
                // An empty page turns load more off; a later reply that has rows turns it back on.
                b.refreshLayout.setEnableLoadMore(list.isNotEmpty())
                b.emptyView.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            }, {
                // Errors end both indicators as failed and keep the list and page unchanged.
                binding?.refreshLayout?.finishRefresh(false)
                binding?.refreshLayout?.finishLoadMore(false)
            }))
    }

    /** The row's greeting (as the plaza's); once it went through, the row's button turns to the chat. */
    private fun greet(position: Int) {
        val target = users[position]
        // The callback marks the row only if the same user object still sits at that position,
        // since a refresh in between may have replaced the list; otherwise it does nothing.
        greet(requireActivity(), target.id) { if (users.getOrNull(position) === target) adapter.setChatStatus(position, true) }
    }
}
