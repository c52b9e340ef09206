package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.lili.entity.AdvertisementsResponse

/** Loads the help entries (tip banner, hot questions, a category's questions). */
class FeedbackViewModel : ViewModel() {
    val onRequestAdvertisementsSuccessEvent = MutableLiveData<AdvertisementsResponse>()
    val onRequestAdvertisementsFailedEvent = MutableLiveData<String>()

    fun requestAdvertisements(type: Int) {
        webApi().requestAdvertisements(token(), type).answer(
            { onRequestAdvertisementsSuccessEvent.value = it ?: AdvertisementsResponse(type) },
            { onRequestAdvertisementsFailedEvent.value = it })
    }
}
