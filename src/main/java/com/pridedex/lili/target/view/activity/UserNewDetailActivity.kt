package com.pridedex.lili.target.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IPersonalDetailPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityNewUserDetailBinding
import com.pridedex.lili.target.ARoutePath
import io.reactivex.disposables.Disposable
import io.rong.imkit.manager.AudioPlayManager
import javax.inject.Inject

/** The user detail screen: its layout and what its injector sets; the screen's content is not in the source. */
@Route(path = ARoutePath.USER_DETAIL)
class UserNewDetailActivity : CommonActivity() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var personalDetailPresenter: IPersonalDetailPresenter

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var loginService: ILoginSupport

    lateinit var binding: ActivityNewUserDetailBinding

    /** The voice intro's countdown (UserNewDetailCountObserver) and the label it counts down in. */
    var audioCountDispose: Disposable? = null

    internal val tv_duration: TextView get() = findViewById(R.id.tv_duration)

    /** Ends the voice intro: its countdown and the player. */
    fun stopPlay() {
        audioCountDispose?.dispose()
        AudioPlayManager.getInstance().stopPlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_user_detail)
    }
}
