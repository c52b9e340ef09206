/*
 * Shows the show-love layout for the ARoutePath.SHOW_LOVE route; onCreate inflates the view
 * binding and sets its root as the content view.
 */
package com.pridedex.lili.target.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityShowLoveBinding
import com.pridedex.lili.target.ARoutePath
import javax.inject.Inject

/** The show-love screen of ARoutePath.SHOW_LOVE (layout activity_show_love). */
@Route(path = ARoutePath.SHOW_LOVE)
class ShowLoveActivity : CommonActivity() {
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is not kept, so views can be reached only through the root afterwards.
        setContentView(ActivityShowLoveBinding.inflate(layoutInflater).root)
    }
}
