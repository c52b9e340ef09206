package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.DiamondGoodsBean

/** The special offer: the limited-time goods a friend can pay for. */
class SuperValueViewModel : ViewModel() {
    val onGetFriendsGoodsListSuccessEvent = MutableLiveData<List<DiamondGoodsBean>?>()
    val onGetFriendsGoodsListFailedEvent = MutableLiveData<String>()

    fun getFriendsGoodsList() {
        webApi().getFriendsGoodsList(token()).answer(
            { onGetFriendsGoodsListSuccessEvent.value = it }, { onGetFriendsGoodsListFailedEvent.value = it })
    }
}
