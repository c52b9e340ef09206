/*
 * Backs the like-list screen. getLikeList fetches a list from WebApi and reports to the caller's
 * callback, not to the view. getFemaleCost asks ICheckSupport for the video-call cost and passes
 * it to the attached view. videoContact hands the call to IImSupport. All four injected fields
 * must be set first, because reading an unset lateinit property throws.
 */
package com.pridedex.lili.presenter

import android.app.Activity
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The like lists' presenter: the lists from the server, the video cost through the cost check, the call through the IM. */
class LikePresenter : BasePresenter<ILikeActivity>(), ILikePresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var imService: IImSupport

    override fun getLikeList(type: String, callback: IBaseCallback<List<ClientEntity>>) {
        // Runs on the IO scheduler and reports on the main thread.
        webApi.getLikeList(loginService.getToken(), type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<ClientEntity>>> {
                override fun onNext(response: BaseResponseEntity<List<ClientEntity>>) {
                    val list = response.data
                    // Success needs both isSuccess and a non-null list; an empty list still counts
                    // as success. A success with a null list reports the server's message as a
                    // failure, and that message may be null.
                    if (response.isSuccess && list != null) callback.onSuccess(list) else callback.onFailed(response.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // BaseObserver's own onError runs first. The callback then gets the
                    // throwable's message, which may be null.
                    callback.onFailed(e.message)
                }
            })
    }

    override fun getFemaleCost(targetId: String) {
        // The type is fixed to "videoCall", so only the video-call cost is asked for.
        checkService.getConsumptionCallback(targetId, "videoCall", object : IBaseCallback<FemaleCostEntity> {
            override fun onSuccess(result: FemaleCostEntity) {
                view.get()?.onFemaleCost(result)
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    override fun videoContact(activity: Activity, targetId: String) {
        // Starts the call through IImSupport without consulting the cost first.
        imService.startVideoCall(activity, targetId)
    }
}
