/*
 * Shows a list of clients whose kind comes from listType. The list is fetched through
 * likePresenter on every resume and pushed into a single quick adapter. initView binds that
 * adapter to the RecyclerView, onFragmentResume replaces its data, and the row button calls back
 * into the presenter. MineLikeFragment changes only listType.
 */
package com.pridedex.lili.view.fragment.message

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hd.yunian.R
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.lili.view.activity.message.WhoHasSeenMeActivity
import javax.inject.Inject

/**
 * The clients who like the signed-in client ("fans"), by remark name or nickname, read again each time the
 * page shows. On the who-has-seen-me screen it lists those who looked at the client's profile ("look"), and each
 * row offers a video call, which goes through the screen's cost check.
 */
open class LikeMeFragment : BaseTabFragment() {
    @Inject
    lateinit var likePresenter: ILikePresenter

    /**
     * This is a getter, so it is read again on each fetch. Before the fragment is attached,
     * activity is null and the value is "fans".
     */
    protected open val listType get() = if (activity is WhoHasSeenMeActivity) "look" else "fans"

    private val adapter = object : BaseQuickAdapter<ClientEntity, BaseViewHolder>(R.layout.item_like) {
        override fun convert(helper: BaseViewHolder, item: ClientEntity?) {
            helper.getView<TextView>(R.id.tv_nickname).text = item?.noteOrNickname
            val host = activity as? WhoHasSeenMeActivity
            val videoCall = helper.getView<View>(R.id.tv_video_call)
            // A gone view takes no clicks, so the listener below fires only when host and item are
            // both non-null, which the two !! rely on.
            videoCall.visibility = if (host == null || item == null) View.GONE else View.VISIBLE
            videoCall.setOnClickListener {
                host!!.targetId = item!!.id
                likePresenter.getFemaleCost(item.id)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_like_list

    override fun initView(root: View?) {
        // Throws if the base class passes a null root.
        val list = root!!.findViewById<RecyclerView>(R.id.rv_like)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun onFragmentResume() {
        likePresenter.getLikeList(listType, object : IBaseCallback<List<ClientEntity>> {
            override fun onSuccess(result: List<ClientEntity>) {
                // isAdded drops results that arrive after the fragment has left its activity.
                // toMutableList gives the adapter a new mutable copy of the result.
                if (isAdded) adapter.setNewData(result.toMutableList())
            }

            override fun onFailed(msg: String?) {
                if (isAdded) showToast(msg)
            }
        })
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }
}
