/*
 * Handles taps on moment items shown in PersonalNewDetailActivity, reading the moment at each
 * position from activity.momentList and acting through the activity's services and presenter.
 * Comment, like and greet go through ClickGuard2's fast-click check first. Like, greet and sending
 * a comment also need checkRealCertify to pass. Before a like or greet request, and when the
 * comment popup opens, greetPosition and greetTargetId are recorded on the activity. Deleting asks
 * for confirmation before showing a loading state and calling the presenter.
 */
package com.pridedex.lili.view.activity.home

import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jalnedor.base.widget.MomentViewInfo
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.lili.adapter.PersonalDetailPlazaAdapter
import com.pridedex.lili.view.popup.CommentPopup
import callback.ResultCallback
import com.lxj.xpopup.XPopup

internal class PersonalMomentClickListener(private val activity: PersonalNewDetailActivity) : PersonalDetailPlazaAdapter.OnItemClickListener {
    override fun onImageClick(position: Int, videoInfo: List<MomentViewInfo>) {}
    override fun onComment(position: Int) {
        if (!ClickGuard2.isFastClick()) {
            // Chat consumption for the author is queried with type "text" as soon as the popup is
            // opened, before any text is entered.
            activity.checkService.getChatConsumption(activity.momentList[position].user_id, "text")
            activity.greetPosition = position
            activity.greetTargetId = activity.momentList[position].user_id
            // The popup opens the soft keyboard, is destroyed when dismissed and does not close on
            // taps outside it.
            XPopup.Builder(activity).autoOpenSoftInput(true).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
                    .asCustom(CommentPopup(activity,
                            ResultCallback { content ->
                                if (!activity.checkService.checkRealCertify()) return@ResultCallback
                                // Length is taken before cutting, so a 130-character entry is cut
                                // to its first 100, shows the limit toast and is still sent.
                                val length = content.length
                                // Over-long text is cut to 100 characters before it goes on
                                val substring = if (length > 100) content.substring(0, 100) else content
                                if (length > 100) {
                                    ToastUtils.make().show("限制100个字符哦~")
                                }
                                // Only empty text is refused.
                                if (substring.length > 0) {
                                    activity.personalDetailPresenter.dynamicComment(activity.momentList[position].id, substring, activity.momentList[position].user_id)
                                } else {
                                    ToastUtils.make().show("请输入要评论的内容")
                                }
                            }))
                    .show()
        }
    }

    override fun onAvatarClick(position: Int, moment: MomentEntity) {
        activity.routerService.routeToPath(activity, "ui/personal/detail", mapOf("targetId" to moment.user_id))
    }

    override fun onDelete(position: Int) {
        // The first lambda runs on the "删除" button and the second, empty one on cancel; the false
        // keeps the cancel button shown.
        XPopup.Builder(activity).asConfirm("温馨提示", "删除该动态？", "取消", "删除", {
            activity.startLoading("正在删除..")
            // The moment is picked by position when the button is pressed, not when the popup
            // opened.
            activity.personalDetailPresenter.deleteMoment(activity.momentList[position].id)
        }, {}, false).show()
    }

    override fun onFabulous(position: Int) {
        if (!ClickGuard2.isFastClick() && activity.checkService.checkRealCertify()) {
            // An already liked moment only gets a toast, so no second like request is sent.
            if (activity.momentList[position].has_liked) {
                ToastUtils.make().show("该动态已点过赞了")
            } else {
                activity.greetPosition = position
                activity.greetTargetId = activity.momentList[position].user_id
                activity.dynamicActionSupport.dynamicLike(activity.momentList[position].id, activity.momentList[position].user_id)
            }
        }
    }

    override fun onItemClick(position: Int, isVideo: Boolean) {
        when {
            // With 5 moments, position 5 is past the last index 4, so the tap is ignored.
            position > activity.momentList.size - 1 -> {
                return
            }
            else -> {
                val url = activity.momentList[position].video
                // The player gets the moment's video url, author, id and like state plus the list
                // position.
                activity.routerService.routeToPath(activity, "ui/video/play", mapOf(
                        "url" to url,
                        "targetId" to activity.momentList[position].user_id,
                        "videoId" to activity.momentList[position].id,
                        "hasLiked" to activity.momentList[position].has_liked,
                        "listPositon" to position))
            }
        }
    }

    override fun onAccost(position: Int) {
        if (!ClickGuard2.isFastClick()) {
            // Greeting needs both the fast-click guard and checkRealCertify to pass before
            // strangerHi goes to the moment's author.
            if (activity.checkService.checkRealCertify()) {
                activity.greetPosition = position
                activity.greetTargetId = activity.momentList[position].user_id
                activity.personalDetailPresenter.strangerHi(activity.momentList[position].user_id)
            }
        }
    }

}
