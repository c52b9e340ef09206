/*
 * Fetches the client's charge records of one type through the shared webApi(), token() and answer
 * helpers, and returns them through the caller's callback.
 */
package com.pridedex.lili.presenter

import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ChargeRecordEntity
import com.pridedex.interfaces.presenter.IExpendDetailPresenter
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.target.model.token
import com.pridedex.lili.target.model.webApi

/** The expenditure-details screen's presenter: the client's records from the server. */
class ExpendDetailPresenter : IExpendDetailPresenter {
    override fun getRecords(type: String, callback: IBaseCallback<List<ChargeRecordEntity>>) {
        // A null record list becomes an empty list, so onSuccess never receives null. Failures go
        // to callback.onFailed with whatever answer passes.
        webApi().getChargeRecords(token(), type).answer({ callback.onSuccess(it ?: emptyList()) }, callback::onFailed)
    }
}
