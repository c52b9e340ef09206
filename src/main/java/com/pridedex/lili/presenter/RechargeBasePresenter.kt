/*
 * Shared base for recharge presenters. It handles wallet refresh, fetching the coin tiers and
 * placing an order, and reports results through abstract hooks that each subclass maps onto its
 * own view. An order registers two bus observers, then asks the recharge support. Whichever key
 * answers first removes both observers and reaches startPay or payError.
 */
package com.pridedex.lili.presenter

import androidx.lifecycle.Observer
import com.jalnedor.base.mvp.BasePresenter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IRechargeSupport
import javax.inject.Inject

/**
 * What the recharge screen and the pay popup ask alike: the client's wallet, the coin tiers and an
 * order. An order is asked of IRechargeSupport.requestOrder, whose answer comes on the bus keys
 * key_request_order / key_request_order_error; only the presenter that asked takes it.
 */
abstract class RechargeBasePresenter<V> : BasePresenter<V>() {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    @Inject
    lateinit var chargeService: IRechargeSupport

    /**
     * Removes both observers first, so one answer ends the order. A null PayEntity counts as a
     * failed order and gets the fixed retry message.
     */
    private val payObserver = Observer<PayEntity?> { pay ->
        endOrder()
        view.get()?.let { if (pay == null) payError(it, "下单失败，请重试") else startPay(it, pay) }
    }
    /**
     * A null error message is replaced by the same fixed retry message.
     */
    private val errorObserver = Observer<String?> { message ->
        endOrder()
        view.get()?.let { payError(it, message ?: "下单失败，请重试") }
    }

    /**
     * Hooks are called only while view.get() returns a view. Otherwise the result is dropped.
     */
    protected abstract fun infoUpdated(view: V)
    protected abstract fun goodsChanged(view: V, goods: List<DiamondGoodsBean>)
    protected abstract fun goodsError(view: V, message: String)
    protected abstract fun startPay(view: V, payEntity: PayEntity)
    protected abstract fun payError(view: V, message: String)

    fun refreshClient() {
        // Calls infoUpdated on any success, whatever the Boolean result is. Failures are ignored.
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                view.get()?.let { infoUpdated(it) }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    fun requestDiamondGood(refresh: Boolean) {
        appConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
            override fun onSuccess(result: List<DiamondGoodsBean>?) {
                val v = view.get() ?: return
                // A null or empty tier list is reported as an error, not as an empty list.
                if (result.isNullOrEmpty()) goodsError(v, "暂无充值档位") else goodsChanged(v, result)
            }

            override fun onFailed(msg: String?) {
                view.get()?.let { goodsError(it, msg.orEmpty()) }
            }
        }, null)
    }

    /**
     * Returns 0f when there is no signed-in client or no wallet.
     */
    fun loadWallet(): Float = loginService.getClient()?.wallet?.diamondCount ?: 0f

    fun confirmCharge(channel: String, goods: DiamondGoodsBean) {
        // Clears any registration left by an earlier order before registering again.
        endOrder()
        // The observers are registered before requestOrder, so an answer posted straight away is
        // not missed. observeForever has no lifecycle owner, so the observers stay until endOrder
        // runs.
        LiveEventBus.get("key_request_order", PayEntity::class.java).observeForever(payObserver)
        LiveEventBus.get("key_request_order_error", String::class.java).observeForever(errorObserver)
        chargeService.requestOrder(goods.id, channel)
    }

    /**
     * Removing an observer that is not registered does nothing, so this can run with no order
     * pending.
     */
    private fun endOrder() {
        LiveEventBus.get("key_request_order", PayEntity::class.java).removeObserver(payObserver)
        LiveEventBus.get("key_request_order_error", String::class.java).removeObserver(errorObserver)
    }
}
