/*
 * Loads the friend goods list and places orders. Each result is posted on the main thread to its
 * own success or failed LiveData.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity

/** The special offer: the limited-time goods a friend can pay for. */
class SuperValueViewModel : ViewModel() {
    val onGetFriendsGoodsListSuccessEvent = MutableLiveData<List<DiamondGoodsBean>?>()
    val onGetFriendsGoodsListFailedEvent = MutableLiveData<String>()
    val onRequestOrderSuccessEvent = MutableLiveData<PayEntity?>()
    val onRequestOrderFailedEvent = MutableLiveData<String>()

    fun getFriendsGoodsList() {
        webApi().getFriendsGoodsList(token()).answer(
            { onGetFriendsGoodsListSuccessEvent.value = it }, { onGetFriendsGoodsListFailedEvent.value = it })
    }

    fun requestOrder(goodsId: String, channel: String) {
        // This calls the top-level requestOrder in ApiRequests, not itself, because only that
        // overload takes four arguments. That function sends goodsId, channel and a new client
        // request id.
        requestOrder(goodsId, channel, { onRequestOrderSuccessEvent.value = it }, { onRequestOrderFailedEvent.value = it })
    }
}
