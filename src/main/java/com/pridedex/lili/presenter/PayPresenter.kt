/*
 * Implements RechargeBasePresenter's hooks by forwarding each one to the pay popup passed into the
 * call, not to a stored view.
 */
package com.pridedex.lili.presenter

import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.view.IPayPopup

/** The pay popup's presenter. */
class PayPresenter : RechargeBasePresenter<IPayPopup>(), IPayPresenter {
    override fun infoUpdated(view: IPayPopup) = view.onInfoUpdated()

    override fun goodsChanged(view: IPayPopup, goods: List<DiamondGoodsBean>) = view.onGoodsChanged(goods)

    /**
     * A blank message produces no toast. For example, "" or "  " is dropped, while "failed" is
     * shown.
     */
    override fun goodsError(view: IPayPopup, message: String) {
        if (message.isNotBlank()) view.toast(message)
    }

    override fun startPay(view: IPayPopup, payEntity: PayEntity) = view.onStartPay(payEntity)

    override fun payError(view: IPayPopup, message: String) = view.onPayError(message)
}
