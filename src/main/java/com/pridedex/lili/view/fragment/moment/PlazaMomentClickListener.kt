/*
 * Turns taps on plaza moment rows into actions, looking each row's MomentEntity up in
 * fragment.momentList by adapter position and working through the fragment's services. Commenting
 * opens a CommentPopup whose callback checks and posts the text. Liking, commenting and greeting
 * must first pass checkService.checkRealCertify(). Avatar and row taps only route to other
 * screens.
 */
package com.pridedex.lili.view.fragment.moment

import callback.ResultCallback
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.widget.MomentViewInfo
import com.lxj.xpopup.XPopup
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.lili.adapter.PersonalDetailPlazaAdapter
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.view.greet
import com.pridedex.lili.view.greetingAnswered
import com.pridedex.lili.view.popup.CommentPopup

/**
 * The plaza's moment rows, as the profile's (PersonalMomentClickListener): a like through
 * IDynamicActionSupport, a comment and a greeting answered by the server's result code (behind its
 * balance check), the images' full-screen preview, the video's play screen and the author's profile.
 */
internal class PlazaMomentClickListener(private val fragment: NewMomentFragment) : PersonalDetailPlazaAdapter.OnItemClickListener {
    /**
     * getOrNull gives null for a position outside the list, e.g. 5 in a five-item list, so each
     * handler that looks its moment up here returns without acting.
     */
    private fun moment(position: Int): MomentEntity? = fragment.momentList.getOrNull(position)

    /** A tapped image: the preview of the moment's images, from that one. */
    override fun onImageClick(position: Int, videoInfo: List<MomentViewInfo>) {
        // position is used as the index into videoInfo and is not checked against its size here.
        com.previewlibrary.GPreviewBuilder.from(fragment.requireActivity())
            .setData(videoInfo)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setDrag(false)
            .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Dot)
            .start()
    }

    override fun onComment(position: Int) {
        val moment = moment(position) ?: return
        // The moment is looked up first, so an out-of-range position returns without consulting
        // ClickGuard2.
        if (ClickGuard2.isFastClick()) return
        XPopup.Builder(fragment.requireContext()).autoOpenSoftInput(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
            .asCustom(CommentPopup(fragment.requireContext(), ResultCallback { content ->
                if (!fragment.checkService.checkRealCertify()) return@ResultCallback
                // This is reached only after the user confirms the popup and checkRealCertify()
                // passes. An empty text shows a toast and sends nothing.
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入要评论的内容")
                    return@ResultCallback
                }
                // Over-long text is not refused: the toast only warns, and take(100) keeps the
                // first 100 characters, so 130 typed characters send 100.
                if (content.length > 100) ToastUtils.showShort("限制100个字符哦~")
                val text = content.take(100)
                val body = mapOf("momentId" to moment.id, "content" to text, "targetId" to moment.user_id)
                // A null response falls back to result 2 and an empty message. Success does
                // nothing once the fragment has no activity, and a failure's text is toasted.
                fragment.webApi.dynamicComment(fragment.loginService.token, body)
                    .answer({ r -> fragment.activity?.let { greetingAnswered(it, moment.user_id, r?.result ?: 2, r?.message ?: "", text) } },
                        { ToastUtils.showShort(it) })
            }))
            .show()
    }

    override fun onAvatarClick(position: Int, moment: MomentEntity) {
        fragment.routerService.routeToPath(fragment.activity, "ui/personal/detail", mapOf("targetId" to moment.user_id))
    }

    override fun onDelete(position: Int) {}

    override fun onFabulous(position: Int) {
        val moment = moment(position) ?: return
        // || short-circuits, so checkRealCertify() runs only when the tap is not a fast click.
        if (ClickGuard2.isFastClick() || !fragment.checkService.checkRealCertify()) return
        // has_liked is only read here; this handler never changes the flag itself.
        if (moment.has_liked) {
            ToastUtils.showShort("该动态已点过赞了")
        } else {
            fragment.dynamicActionSupport.dynamicLike(moment.id, moment.user_id)
        }
    }

    override fun onItemClick(position: Int, isVideo: Boolean) {
        val moment = moment(position) ?: return
        // isVideo is not read; every row tap routes to the play screen with the moment's video,
        // ids, like flag and position.
        fragment.routerService.routeToPath(fragment.activity, "ui/video/play", mapOf(
            "url" to moment.video,
            "targetId" to moment.user_id,
            "videoId" to moment.id,
            "hasLiked" to moment.has_liked,
            "listPositon" to position))
    }

    override fun onAccost(position: Int) {
        val moment = moment(position) ?: return
        if (ClickGuard2.isFastClick() || !fragment.checkService.checkRealCertify()) return
        greet(fragment.requireActivity(), moment.user_id)
    }
}
