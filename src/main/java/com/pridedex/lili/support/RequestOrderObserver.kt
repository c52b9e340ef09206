/*
 * Turns an order-creation response into a funnel event and a LiveEventBus post. A successful
 * response posts its PayEntity, which may be null, on key_request_order. A server-side failure or
 * a transport error posts a message on key_request_order_error, so listeners must watch both keys.
 * The error path and the next path both record recharge_create_order with the request's channel
 * and goods id.
 */
package com.pridedex.lili.support

import com.jalnedor.base.base.BaseObserver
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

class RequestOrderObserver(
  private val tracker: RechargeFunnelTracker,
  private val serviceType: String,
  private val diamondId: String,
) : BaseObserver<BaseResponseEntity<PayEntity>> {
  override fun onSubscribe(d: Disposable) {
    super.onSubscribe(d)
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    tracker.track(
      "recharge_create_order",
      mapOf(
        "channel" to serviceType,
        "goods_id" to diamondId,
        "phase" to "fail",
        "err_msg" to (e.message ?: "network")
      )
    )
    // When the throwable has no message, the tracker logs "network" while the listener gets a
    // fixed fallback text.
    LiveEventBus.get<String>("key_request_order_error").post(e.message ?: "网络异常，请重试")
  }

  override fun onNext(response: BaseResponseEntity<PayEntity>) {
    super.onNext(response)
    if (response.isSuccess) {
      val datum = response.data
      RechargeSupportImpl.logger.info(datum)
      // orderId stays null when data or its order is absent, and is then tracked as null.
      val orderId = datum?.order?.id
      tracker.track(
        "recharge_create_order",
        mapOf(
          "channel" to serviceType,
          "goods_id" to diamondId,
          "phase" to "success",
          "order_id" to orderId
        )
      )
      LiveEventBus.get<PayEntity?>("key_request_order").post(datum)
    } else {
      tracker.track(
        "recharge_create_order",
        mapOf(
          "channel" to serviceType,
          "goods_id" to diamondId,
          "phase" to "fail",
          "err_msg" to response.message
        )
      )
      LiveEventBus.get<String>("key_request_order_error").post(response.message)
    }
  }

  override fun onComplete() {
    super.onComplete()
  }


}
