/*
 * Starts recharge order creation and customer-service QR sending as asynchronous web requests
 * authenticated by the logged-in token. Each call serialises its parameters into a JSON body, runs
 * the request on the RxJava io scheduler and hands the response to a dedicated observer on the
 * Android main thread, which reports the outcome. Order requests also log a request-phase funnel
 * event before the call is made.
 */
package com.pridedex.lili.support

import android.content.Context
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.JsonUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.lili.manager.RechargeFunnelTracker
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

@EBean(scope = EBean.Scope.Singleton)
open class RechargeSupportImpl(
  val context: Context
) : IRechargeSupport {

  companion object {
    val logger: Logger = Logger.getLogger(RechargeSupportImpl::class.java)
  }

  @Inject
  lateinit var loginService: ILoginSupport

  @Inject
  lateinit var webApi: WebApi

  /**
   * Injection runs during construction, so loginService and webApi are set before either request
   * method reads them.
   */
  init {
    ComponentUtils.inject(this, context)
  }

  override fun requestOrder(diamondId: String, serviceType: String) {
    val tracker = RechargeFunnelTracker.getInstance(context)
    tracker.track(
      "recharge_create_order",
      mapOf(
        "channel" to serviceType,
        "goods_id" to diamondId,
        "phase" to "request"
      )
    )
    // The body names its keys differently from the tracker: the value tracked as channel is sent
    // as serverType, and goods_id is sent as diamondId.
    val map = mutableMapOf(
      "diamondId" to diamondId,
      "serverType" to serviceType,
      "clientRequestId" to ClickGuard.newRequestId()
    )
    webApi.requestOrder(
      loginService.token,
      RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
    )
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(RequestOrderObserver(tracker, serviceType, diamondId))
  }

  override fun sendKefuPayQr(diamondId: String, onResult: (Boolean, String?) -> Unit) {
    val map = mutableMapOf(
      "diamondId" to diamondId
    )
    webApi.sendKefuPayQr(
      loginService.token,
      RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
    )
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(SendKefuPayQrObserver(onResult))
  }
}
