/*
 * Shows a relation list. onCreate first tries RelationTabsBinder with the signed-in client's like
 * and be-liked counts. If binding returns false, it puts a single page in fl_fragment_container
 * instead. Subclasses choose the list through initialTab.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import android.view.View
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.message.LikeMeFragment
import com.pridedex.lili.view.fragment.message.MineLikeFragment
import javax.inject.Inject

/**
 * The signed-in client's fans ("ui/list/mine_fabs"): the follow/fans tabs where the skin has them
 * (RelationTabsBinder), else the fans page alone.
 */
open class MineFansActivity : CommonActivity() {
    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Open so that MineFollowActivity can switch it. Any value other than TAB_FANS falls back to
     * MineLikeFragment below.
     */
    protected open val initialTab = RelationTabsBinder.TAB_FANS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relation_list)
        val client = loginService.client
        val root = findViewById<View>(R.id.ll_relation_list)
        // With no signed-in client, both counts are 0.
        if (!RelationTabsBinder.bind(this, root, initialTab, client?.like_amount ?: 0, client?.beLiked_amount ?: 0)) {
            val page = if (initialTab == RelationTabsBinder.TAB_FANS) LikeMeFragment() else MineLikeFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, page).commit()
        }
    }
}
