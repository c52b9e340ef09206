package com.pridedex.lili.view.fragment.message

/** The clients the signed-in client likes ("follow"), as LikeMeFragment lists its fans. */
class MineLikeFragment : LikeMeFragment() {
    override val listType = "follow"
}
