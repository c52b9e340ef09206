package com.pridedex.lili.view.activity.home

import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.lili.adapter.VideoGridAdapter

/** A tap on a short video of the profile opens its player. */
internal class ShortVideoItemClickListener(private val activity: PersonalNewDetailActivity) : VideoGridAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, cover: CoverEntity) {
        activity.routerService.routeToPath(activity, "ui/video/play", mapOf(
                "cover" to cover.signUrl,
                "url" to cover.localPath,
                "targetId" to activity.targetId,
                "videoId" to cover.albumId,
                "likeType" to 1,
                "hasLiked" to cover.hasBeenLike))
    }
}
