/*
 * Shows the complaint layout for the ARoutePath.COMPLAINT route; onCreate inflates the view
 * binding and sets its root as the content view.
 */
package com.pridedex.lili.target.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityComplaintBinding
import com.pridedex.lili.target.ARoutePath
import javax.inject.Inject

/** The complaint screen the help screen's complaint entry opens (layout activity_complaint). */
@Route(path = ARoutePath.COMPLAINT)
class ComplaintActivity : CommonActivity() {
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding object is not kept, so views can be reached only through the root
        // afterwards.
        setContentView(ActivityComplaintBinding.inflate(layoutInflater).root)
    }
}
