/*
 * Turns the remote recharge total from IAppConfigSupport into a RechargeBonusEntity for the chat
 * host. appConfigSupport must be injected before getRechargeBonus runs.
 */
package com.pridedex.lili.presenter

import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import javax.inject.Inject

/** The chat host's presenter: a client has recharged when its recharge total is above 0. */
class ConversationPresenter : IConversationPresenter {
    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    override fun getRechargeBonus(callback: IBaseCallback<RechargeBonusEntity>) {
        appConfigSupport.getUserRechargeAmountRemote(object : IBaseCallback<Double> {
            override fun onSuccess(result: Double) {
                // Only a total strictly above 0 counts: 0.0 gives false and 0.01 gives true. A
                // failure's message is passed on unchanged.
                callback.onSuccess(RechargeBonusEntity(result > 0))
            }

            override fun onFailed(msg: String?) {
                callback.onFailed(msg)
            }
        })
    }
}
