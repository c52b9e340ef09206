package com.pridedex.interfaces.entities

/**
 * A short video as the server lists it, with its author. isFollow is false for a recommended video
 * shown in the close-friends or following list; isPausePlay, hasChat, isLike and likeCount change as
 * the user acts on it.
 */
class HomeShortVideoItemEntity(
    val id: String = "",
    val userId: String = "",
    val url: String = "",
    val avatar: String = "",
    val nickname: String? = null,
    val age: Int = 0,
    val height: String? = null,
    val occupation: String? = null,
    val description: String? = null,
    val isFollow: Boolean = false,
    var hasChat: Boolean = false,
    var isLike: Boolean = false,
    var likeCount: Int = 0,
    var isPausePlay: Boolean = false,
    val costInfo: CostInfo = CostInfo(false, 0.0, 0.0, 0.0, 0.0, 0.0, false, 0.0),
)
