/*
 * Each request fetches the token and calls WebApi through answer, which runs the call off the main
 * thread. The outcome is posted on the main thread to that request's own success or failed
 * LiveData. A failure carries the server's message or a fixed network-error text.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.lili.entity.AdvertisementsResponse
import com.pridedex.lili.entity.FeedbackRecordItemEntity

/** Loads the help entries (tip banner, hot questions, a category's questions) and the client's feedback records. */
class FeedbackViewModel : ViewModel() {
    val onRequestAdvertisementsSuccessEvent = MutableLiveData<AdvertisementsResponse>()
    val onRequestAdvertisementsFailedEvent = MutableLiveData<String>()
    val onGetFeedbackRecordsSuccessEvent = MutableLiveData<List<FeedbackRecordItemEntity>>()
    val onGetFeedbackRecordsFailedEvent = MutableLiveData<String>()

    fun requestAdvertisements(type: Int) {
        // A success with no data still posts, as an AdvertisementsResponse built from the
        // requested type.
        webApi().requestAdvertisements(token(), type).answer(
            { onRequestAdvertisementsSuccessEvent.value = it ?: AdvertisementsResponse(type) },
            { onRequestAdvertisementsFailedEvent.value = it })
    }

    fun getFeedbackRecords() {
        // Null records are posted as an empty list.
        webApi().getFeedbackRecords(token()).answer(
            { onGetFeedbackRecordsSuccessEvent.value = it ?: emptyList() },
            { onGetFeedbackRecordsFailedEvent.value = it })
    }
}
