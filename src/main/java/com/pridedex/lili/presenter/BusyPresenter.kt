/*
 * Serves the busy popup with two web API calls, each signed with the login token, run on an I/O
 * thread and answered on the main thread. getName reports the callee's display name only when the
 * request succeeds. sendOfflineMessages always reports a yes or no, and false on error. Results
 * are dropped when view.get() returns null.
 */
package com.pridedex.lili.presenter

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IBusyPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IBusyPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The busy popup's requests: the callee's name, and the offline message left for them. */
class BusyPresenter : BasePresenter<IBusyPopup>(), IBusyPresenter {
    /**
     * Set by BusyPresenterMembersInjector; reading either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    override fun onCreate(view: IBusyPopup?) = super.onCreate(view)

    override fun onDestroy(view: IBusyPopup?) = super.onDestroy(view)

    override fun getName(targetId: String) {
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(response: BaseResponseEntity<ClientEntity>) {
                    // Only a successful response with data reaches the view. A failed or empty
                    // response, or a network error, is not forwarded to the view here.
                    response.data?.takeIf { response.isSuccess }?.let { view.get()?.onResponseName(it.noteOrNickname) }
                }
            })
    }

    override fun sendOfflineMessages(targetId: String) {
        webApi.sendOfflineMessage(loginService.token, mapOf("targetId" to targetId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(response: BaseResponseEntity<Boolean>) {
                    // True only when the request succeeded and the server returned true; success
                    // with false or null data gives false.
                    view.get()?.onResponseOffline(response.isSuccess && response.data == true)
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs first, then the popup is told false.
                    super.onError(e)
                    view.get()?.onResponseOffline(false)
                }
            })
    }
}
