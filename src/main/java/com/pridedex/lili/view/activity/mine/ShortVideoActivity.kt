/*
 * Shows a user's short videos. It places UserVideoFragment in fl_fragment_container for the
 * intent's targetId, or for the signed-in user when that extra is missing.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.target.view.fragment.UserVideoFragment
import javax.inject.Inject

/** The short videos of a user ("ui/short_video" {targetId}): the user's video grid (UserVideoFragment). */
class ShortVideoActivity : CommonActivity() {
    @Inject
    lateinit var configService: IConfigManager

    @Inject
    lateinit var shortVideoPresenter: IShortVideoPresenter

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video)
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and replacing it here would swap the restored one for a fresh instance.
        if (savedInstanceState == null) {
            val targetId = intent.getStringExtra("targetId") ?: iLoginSupport.userId
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, UserVideoFragment.newInstance(targetId)).commit()
        }
    }
}
