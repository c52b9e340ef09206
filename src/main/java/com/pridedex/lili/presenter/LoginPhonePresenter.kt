/*
 * Runs the login flows against WebApi. requestCode and getNicknameAndSubmit subscribe themselves
 * and report to the attached view. The four login methods return an Observable<Boolean> from keep,
 * and nothing is sent until the caller subscribes. keep checks the answer and stores the client
 * and token through ILoginSupport. It turns refusals and I/O failures into LoginRefusedException.
 */
package com.pridedex.lili.presenter

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILoginSmsActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject

/**
 * Phone + SMS code login against the server, and the one-key screen's visitor, one-key and WeChat
 * logins; a successful login is kept by ILoginSupport.
 */
class LoginPhonePresenter : BasePresenter<ILoginSmsActivity>(), ILoginPhonePresenter, ILoginCodePresenter {
    companion object {
        /**
         * Shown for any error in requestCode and getNicknameAndSubmit, and used by keep for an
         * IOException.
         */
        private const val NETWORK_ERROR = "网络异常，请重试"
    }

    /** A login the server refused; the message is the server's. */
    class LoginRefusedException(message: String) : RuntimeException(message)

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    override fun requestCode(phone: String) {
        // Asking for a code needs no token. Any error reports NETWORK_ERROR, whatever its cause.
        webApi.requestSmsCode(mapOf("phone" to phone))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                override fun onNext(response: BaseResponseEntity<Any>) {
                    view.get()?.requestLoginSmsResponse(response.isSuccess, response.message.orEmpty())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.requestLoginSmsResponse(false, NETWORK_ERROR)
                }
            })
    }

    /**
     * All four values are sent as given, so an empty inviteCode goes to the server as "" and is
     * not left out.
     */
    override fun login(phone: String, code: String, inviteCode: String, channelId: String): Observable<Boolean> =
        keep(webApi.loginBySms(
            mapOf("phone" to phone, "code" to code, "inviteCode" to inviteCode, "channelId" to channelId)
        ))

    override fun visitorLogin(): Observable<Boolean> = keep(webApi.visitorLogin())

    override fun oneKeyLogin(token: String): Observable<Boolean> = keep(webApi.loginByOneKey(mapOf("token" to token)))

    override fun wechatLogin(code: String): Observable<Boolean> = keep(webApi.loginByWechat(mapOf("code" to code)))

    /**
     * The map, and loginService.login inside it, runs before observeOn, so the login is stored off
     * the main thread. Only the result or the error is delivered on the main thread.
     */
    private fun keep(answer: Observable<BaseResponseEntity<LoginEntity>>): Observable<Boolean> =
        answer
            .subscribeOn(Schedulers.io())
            .map { response ->
                val login = response.data
                // The response passes only if isSuccess is true, client is non-null and token is
                // non-empty. For example, a success with token "" is refused with the server's
                // message, which may be empty.
                if (!response.isSuccess || login?.client == null || login.token.isNullOrEmpty()) {
                    throw LoginRefusedException(response.message.orEmpty())
                }
                // Smart casts make login, its client and its token non-null here. The only value
                // emitted is true, so a refusal always reaches the subscriber as an error, never
                // as false.
                loginService.login(login.client, login.token)
                true
            }
            .onErrorResumeNext { e: Throwable ->
                Observable.error(if (e is IOException) LoginRefusedException(NETWORK_ERROR) else e)
            }
            .observeOn(AndroidSchedulers.mainThread())

    override fun getNicknameAndSubmit() {
        webApi.submitNickname(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(response: BaseResponseEntity<ClientEntity>) {
                    // On failure the view gets two calls: the false result, then the message
                    // through loginSmsResponse. On success it gets only the first.
                    view.get()?.getNicknameAndSubmitResponse(response.isSuccess)
                    if (!response.isSuccess) view.get()?.loginSmsResponse(response.message.orEmpty())
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.getNicknameAndSubmitResponse(false)
                    view.get()?.loginSmsResponse(NETWORK_ERROR)
                }
            })
    }
}
