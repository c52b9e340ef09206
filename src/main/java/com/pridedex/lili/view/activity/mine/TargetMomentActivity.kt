/*
 * Lists one user's moments and handles the adapter's item callbacks. onCreate attaches the lazily
 * built adapter, which reads the shared moments list, then load() fetches the moments and
 * refreshes the list and its empty label. Delete and like call webApi directly: a delete reloads
 * the whole list on success, while a like only marks the row. Avatar, comment and accost taps open
 * the poster's profile, and a tap on a video item opens the player through the router.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.widget.MomentViewInfo
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.adapter.PersonalDetailPlazaAdapter
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.target.model.token
import com.pridedex.lili.target.model.webApi
import javax.inject.Inject

/**
 * A user's moments ("ui/mine/target_plaza" {targetId}), listed as the profile lists them: one's own can be
 * deleted, another's liked; a tap on a video moment plays it, a tap on the avatar opens the profile.
 */
class TargetMomentActivity : CommonActivity(), PersonalDetailPlazaAdapter.OnItemClickListener {
    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Lazy, so the intent and loginService are read on first use rather than at construction. A
     * missing extra means the signed-in user.
     */
    private val targetId by lazy { intent.getStringExtra("targetId") ?: loginService.userId }
    /**
     * A getter, so the router is fetched from the component graph on every use instead of being
     * injected.
     */
    private val router get() = ComponentUtils.graph().get(IRouterManager::class.java)
    private val moments = mutableListOf<MomentEntity>()
    private val adapter by lazy {
        // The third argument is true when targetId equals the signed-in user's id.
        PersonalDetailPlazaAdapter(this, moments, targetId == loginService.userId).apply { setItemClickListener(this@TargetMomentActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_moment)
        findViewById<RecyclerView>(R.id.rv_moments).apply {
            layoutManager = LinearLayoutManager(this@TargetMomentActivity)
            adapter = this@TargetMomentActivity.adapter
        }
        load()
    }

    private fun load() {
        webApi().getUserMoments(token(), targetId).answer({
            moments.clear()
            // A null answer counts as no moments.
            moments.addAll(it ?: emptyList())
            adapter.notifyDataSetChanged()
            adapter.setSex(loginService.sex)
            showEmpty()
        }, {
            showToast(it)
            showEmpty()
        })
    }

    private fun showEmpty() {
        findViewById<View>(R.id.tv_empty).visibility = if (moments.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Image taps do nothing on this screen.
     */
    override fun onImageClick(position: Int, videoInfo: List<MomentViewInfo>) {}

    /**
     * Comment and accost taps behave like an avatar tap on the same row.
     */
    override fun onComment(position: Int) = onAvatarClick(position, moments[position])

    override fun onAccost(position: Int) = onAvatarClick(position, moments[position])

    override fun onAvatarClick(position: Int, moment: MomentEntity) {
        router.routeToPath(this, "ui/personal/detail", mapOf("targetId" to moment.user_id))
    }

    override fun onDelete(position: Int) {
        // As on the profile: only the confirm action deletes, then the list is read again.
        XPopup.Builder(this).asConfirm("温馨提示", "删除该动态？", "取消", "删除", {
            startLoading("正在删除..")
            // The id is read when the confirm button runs, from the list as it stands at that
            // moment.
            webApi().deleteMoment(token(), mapOf("momentId" to moments[position].id)).answer({
                stopLoading()
                showToast("删除成功")
                load()
            }, {
                stopLoading()
                showToast(it)
            })
        }, {}, false).show()
    }

    override fun onFabulous(position: Int) {
        // When the certification check returns false, nothing more happens.
        if (!ComponentUtils.graph().get(ICheckSupport::class.java).checkRealCertify()) return
        // A moment already marked as liked is refused locally, without a request.
        if (moments[position].has_liked) {
            showToast("该动态已点过赞了")
            return
        }
        webApi().dynamicLike(token(), mapOf("momentId" to moments[position].id)).answer({
            showToast("点赞成功")
            // Only the adapter row is updated; the moments list is not reloaded.
            adapter.setFabulousStatus(position, true)
        }, { showToast(it) })
    }

    override fun onItemClick(position: Int, isVideo: Boolean) {
        // Only video items respond to a tap.
        if (!isVideo) return
        val moment = moments[position]
        // The extras carry the moment's video URL, poster id, moment id, like state, and the list
        // position under the key "listPositon".
        router.routeToPath(this, "ui/video/play", mapOf(
            "url" to moment.video,
            "targetId" to moment.user_id,
            "videoId" to moment.id,
            "hasLiked" to moment.has_liked,
            "listPositon" to position))
    }
}
