/*
 * Loads coupons and backpack gifts with the signed-in client's token through answer, which posts
 * on the main thread. Both successes post the reply's data as is. A reply without data therefore
 * reaches observers as null, even on the coupon event.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.lili.entity.MyBackpackItemEntity

/** The signed-in client's coupons and backpack gifts. */
class GiftWallViewModel : ViewModel() {
    val onGetCouponListSuccessEvent = MutableLiveData<CouponResponse>()
    val onGetCouponListFailedEvent = MutableLiveData<String>()
    val onGetMyBackpackSuccessEvent = MutableLiveData<List<MyBackpackItemEntity>?>()
    val onGetMyBackpackFailedEvent = MutableLiveData<String>()

    fun getCoupon() {
        webApi().getCoupon(token()).answer({ onGetCouponListSuccessEvent.value = it }, { onGetCouponListFailedEvent.value = it })
    }

    fun getMyBackpack() {
        webApi().getMyBackpack(token()).answer({ onGetMyBackpackSuccessEvent.value = it }, { onGetMyBackpackFailedEvent.value = it })
    }
}
