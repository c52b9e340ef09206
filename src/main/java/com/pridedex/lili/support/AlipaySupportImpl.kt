package com.pridedex.lili.support

import android.app.Activity
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.support.IAlipaySupport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Alipay's app pay: the order string goes to the Alipay SDK off the main thread; its answer is told to the user. */
class AlipaySupportImpl : IAlipaySupport {
    override fun payReq(activity: Activity, payEntity: PayEntity) {
        val orderInfo = payEntity.aliPayResult?.orderInfo ?: return
        Observable.fromCallable { PayTask(activity).payV2(orderInfo, true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val message = if (result["resultStatus"] == "9000") "支付成功" else "支付未完成：${result["memo"].orEmpty()}"
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }, { e -> Toast.makeText(activity, "支付未完成：${e.message.orEmpty()}", Toast.LENGTH_SHORT).show() })
    }
}
