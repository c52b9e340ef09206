/*
 * Feeds the home tab. When a view attaches, onCreate requests the "home" ads with the stored token
 * and, on success, passes the list to onBannerChanged on the main thread. getSettings relays
 * IAppConfigSupport's settings result to the same view. The three injected fields must be set
 * before onCreate runs.
 */
package com.pridedex.lili.presenter

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The home tab's presenter: loads the home banner's ads when a home tab attaches; fetches the settings. */
class HomePresenter : BasePresenter<IHomeFragment>(), IHomePresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    override fun onCreate(view: IHomeFragment?) {
        // The presenter's own onCreate runs before the request is made.
        super.onCreate(view)
        webApi.getAds(loginService.getToken(), "home")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<AdsEntity>>> {
                override fun onNext(response: BaseResponseEntity<List<AdsEntity>>) {
                    // The onCreate parameter is also named view, so the qualifier picks the
                    // presenter's view reference. A null list becomes empty. A refused answer, or
                    // an error (no onError override here), leaves the banner unchanged.
                    if (response.isSuccess) this@HomePresenter.view.get()?.onBannerChanged(response.data.orEmpty())
                }
            })
    }

    /**
     * The ok flag, the settings and the message are passed to the view exactly as fetchSettings
     * gives them.
     */
    override fun getSettings() = appConfigSupport.fetchSettings { ok, settings, msg -> view.get()?.onSettingsResponse(ok, settings, msg) }
}
