/*
 * Runs the daily sign-in screen on SignInViewModel. A seven-column grid shows
 * SignInItemEntity.defaultList at once and is replaced by the server's list when getSignInList
 * answers. Tapping sign-in calls signIn. On success it opens SignInRewardDialog with the returned
 * item and reloads the list; on failure it shows a toast. The daily-rewards link hands the grid's
 * current data to DailyRewardsDialog.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivitySignInBinding
import com.pridedex.lili.target.adapter.SignInSmallAdapter
import com.pridedex.lili.target.model.SignInViewModel
import com.pridedex.lili.target.view.dialog.DailyRewardsDialog
import com.pridedex.lili.target.view.dialog.SignInRewardDialog
import javax.inject.Inject

/** 签到: the days of the week; signing in for today gives that day's reward, shown by SignInRewardDialog. */
@Route(path = "/Common/SignIn")
class SignInActivity : BaseMVVMActivity<ActivitySignInBinding, SignInViewModel>() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    private val signInAdapter: SignInSmallAdapter by lazy { SignInSmallAdapter() }

    override fun initObserver() {
        mViewModel.onGetSignInListSuccessEvent.observe(this) {
            // A null or empty server list is ignored, so the default week set in initView stays on
            // screen.
            if (!it.list.isNullOrEmpty()) signInAdapter.setNewData(it.list)
        }
        mViewModel.onSignInSuccessEvent.observe(this) {
            SignInRewardDialog.newInstance(it).show(supportFragmentManager, "SignInRewardDialog")
            // Reloads so the grid shows the new signed state; the dialog already has its data from
            // the event item.
            mViewModel.getSignInList()
        }
        mViewModel.onSignInFailedEvent.observe(this) { showToast(it) }
    }

    override fun initView(root: View) {
        // Fills the @Inject fields; they are lateinit and must not be read before this runs.
        ComponentUtils.inject(this, this)
        root.findViewById<TextView>(R.id.tv_title).text = "签到"
        root.findViewById<RecyclerView>(R.id.rv_sign_in).let {
            // Seven columns, one per day of the week.
            it.layoutManager = GridLayoutManager(this, 7)
            it.adapter = signInAdapter
        }
        // Filled before any network answer, so the grid is not blank while getSignInList loads.
        signInAdapter.setNewData(SignInItemEntity.defaultList)
    }

    override fun initViewListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_sign_in).setOnClickListener {
            // A repeated tap inside ClickGuard2's window is dropped, so one press sends one
            // sign-in request.
            if (ClickGuard2.isFastClick()) return@setOnClickListener
            mViewModel.signIn()
        }
        findViewById<View>(R.id.tv_daily_rewards).setOnClickListener {
            // Passes whatever the grid holds when tapped, which is still the defaults if the
            // server list has not arrived.
            DailyRewardsDialog.newInstance(signInAdapter.data).show(supportFragmentManager, "DailyRewardsDialog")
        }
    }

    override fun initData() {
        mViewModel.getSignInList()
    }
}
