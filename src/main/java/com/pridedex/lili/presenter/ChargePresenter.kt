/*
 * Connects the recharge screen to its data. The base class's callbacks for info, goods, payment
 * and errors are forwarded to the screen, the agreement comes from the remote settings, and the
 * coupon count comes from the web API. Goods are passed whole, with the default index worked out
 * among the tiers that are not one-time.
 */
package com.pridedex.lili.presenter

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.view.IChargeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The recharge screen's presenter; the tiers it hands on come with the default one's index among the tiers shown. */
class ChargePresenter : RechargeBasePresenter<IChargeActivity>(), IChargePresenter {
    @Inject
    lateinit var webApi: WebApi

    override fun infoUpdated(view: IChargeActivity) = view.onInfoUpdated()

    override fun goodsChanged(view: IChargeActivity, goods: List<DiamondGoodsBean>) {
        // The screen leaves the one-time tiers out, so the default is counted among the others.
        val shown = goods.filter { !it.only_once }
        // For goods [A one-time, B default, C], shown is [B, C] and the index is 0. With no
        // default, indexOfLast gives -1, which is clamped to 0. With two defaults, the later one
        // wins.
        view.onGoodsChanged(goods, shown.indexOfLast { it.default == 1 }.coerceAtLeast(0))
    }

    override fun goodsError(view: IChargeActivity, message: String) = view.onGoodsChangedError(message)

    override fun startPay(view: IChargeActivity, payEntity: PayEntity) = view.onStartPay(payEntity)

    override fun payError(view: IChargeActivity, message: String) = view.onPayError(message)

    override fun getAgreement() {
        // On failure the screen is still answered, with the given message, or a fixed fallback
        // text when that message is null.
        appConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(result: SettingsResponse?) {
                view.get()?.onAgreementResponse(true, result, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onAgreementResponse(false, null, msg ?: "获取协议失败")
            }
        })
    }

    /**
     * Null when no client is signed in or the client has no avatar.
     */
    override fun loadSignedAvatar(): String? = loginService.getClient()?.avatar

    override fun getCouponNumber() {
        webApi.getCouponNumber(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<CouponNumberEntity>> {
                override fun onNext(response: BaseResponseEntity<CouponNumberEntity>) {
                    val number = response.data
                    // A failure, missing data or a network error sends nothing to the screen here.
                    if (response.isSuccess && number != null) view.get()?.onGetCouponNumber(number)
                }
            })
    }
}
