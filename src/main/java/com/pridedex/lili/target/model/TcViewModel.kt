/*
 * Fetches the VIP goods list and places orders. The answer's success callback sets one LiveData
 * and its failure callback sets another, and screens observe them; nothing is kept between calls
 * beyond the last posted value.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity

/** The VIP centre: the VIP goods and their orders. */
class TcViewModel : ViewModel() {
    /**
     * Gets whatever list answer delivers, which the nullable type allows to be null.
     */
    val onGetVipGoodsListSuccessEvent = MutableLiveData<List<DiamondGoodsBean>?>()
    val onGetVipGoodsListFailedEvent = MutableLiveData<String>()
    val onRequestOrderSuccessEvent = MutableLiveData<PayEntity>()
    val onRequestOrderFailedEvent = MutableLiveData<String>()

    fun getVipGoodsList() {
        webApi().getVipGoodsList(token()).answer({ onGetVipGoodsListSuccessEvent.value = it }, { onGetVipGoodsListFailedEvent.value = it })
    }

    /**
     * Calls the package-level four-argument requestOrder, not itself, and forwards the returned
     * PayEntity or the error text to the matching LiveData.
     */
    fun requestOrder(goodsId: String, channel: String) {
        requestOrder(goodsId, channel, { onRequestOrderSuccessEvent.value = it }, { onRequestOrderFailedEvent.value = it })
    }
}
