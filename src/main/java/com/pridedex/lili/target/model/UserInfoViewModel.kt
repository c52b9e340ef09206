/*
 * Fetches one user's short videos with the session token and posts them to a success LiveData, or
 * posts the error text to a failure LiveData.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.CoverEntity

/** Loads a user's short videos. */
class UserInfoViewModel : ViewModel() {
    val onGetShortVideoSuccessEvent = MutableLiveData<List<CoverEntity>>()
    val onGetShortVideoFailedEvent = MutableLiveData<String>()

    fun getShortVideo(targetId: String) {
        // A null list from the server is posted as an empty list, so observers of the success
        // event get a non-null list.
        webApi().getUserShortVideo(token(), targetId).answer(
            { onGetShortVideoSuccessEvent.value = it ?: emptyList() },
            { onGetShortVideoFailedEvent.value = it })
    }
}
