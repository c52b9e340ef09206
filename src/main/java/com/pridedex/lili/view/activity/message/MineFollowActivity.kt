package com.pridedex.lili.view.activity.message

/** The clients the signed-in client likes ("ui/list/mine_follower"), as MineFansActivity shows its fans. */
class MineFollowActivity : MineFansActivity() {
    override val initialTab = RelationTabsBinder.TAB_FOLLOW
}
