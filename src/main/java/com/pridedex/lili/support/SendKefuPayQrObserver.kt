/*
 * Adapts the QR-sending response to a callback that takes a success flag and an error message.
 */
package com.pridedex.lili.support

import com.jalnedor.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.reactivex.disposables.Disposable

class SendKefuPayQrObserver(
  private val onResult: (Boolean, String?) -> Unit
) : BaseObserver<BaseResponseEntity<Any>> {

  override fun onSubscribe(d: Disposable) {
    super.onSubscribe(d)
  }

  override fun onError(e: Throwable) {
    super.onError(e)
    onResult(false, e.message ?: "网络异常，请重试")
  }

  override fun onNext(response: BaseResponseEntity<Any>) {
    super.onNext(response)
    // The message is null on success and the server's message on failure. Transport errors pass
    // the exception message, or a fixed fallback text when it has none.
    onResult(response.isSuccess, if (response.isSuccess) null else response.message)
  }

  override fun onComplete() {
    super.onComplete()
  }

}
