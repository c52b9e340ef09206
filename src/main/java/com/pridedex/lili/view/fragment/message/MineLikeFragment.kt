package com.pridedex.lili.view.fragment.message

import com.pridedex.lili.view.activity.message.WhoHasSeenMeActivity

/**
 * The clients the signed-in client likes ("follow"), as LikeMeFragment lists its fans; on the who-has-seen-me
 * screen those liked both ways ("mutual").
 */
class MineLikeFragment : LikeMeFragment() {
    override val listType get() = if (activity is WhoHasSeenMeActivity) "mutual" else "follow"
}
