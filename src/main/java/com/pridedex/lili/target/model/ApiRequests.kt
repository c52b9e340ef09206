package com.pridedex.lili.target.model

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.JsonUtils
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/** The app's server API and the signed-in client's token, for the view models. */
internal fun webApi(): WebApi = ComponentUtils.graph().get(WebApi::class.java)

internal fun token(): String = ComponentUtils.graph().get(ILoginSupport::class.java).getToken()

/** Runs a request off the main thread and answers on it: the data of a success, else the failure's message. */
internal fun <T> Observable<BaseResponseEntity<T>>.answer(onSuccess: (T?) -> Unit, onFailed: (String) -> Unit) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
            override fun onNext(response: BaseResponseEntity<T>) {
                if (response.isSuccess) onSuccess(response.data) else onFailed(response.message ?: "")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onFailed("网络异常，请稍后再试")
            }
        })
}

/** Orders goods {goodsId} by {channel} (an unpaid order with its pay parameters). */
internal fun requestOrder(goodsId: String, channel: String, onSuccess: (PayEntity?) -> Unit, onFailed: (String) -> Unit) {
    val map = mutableMapOf("diamondId" to goodsId, "serverType" to channel, "clientRequestId" to ClickGuard.newRequestId())
    webApi().requestOrder(token(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map)))
        .answer(onSuccess, onFailed)
}
