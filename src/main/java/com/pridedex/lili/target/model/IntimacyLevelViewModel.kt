/*
 * Posts the relation to the success LiveData on the main thread, or the failure message to the
 * failed one. A success without data posts a RelationEntity built from targetId instead of null.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.RelationEntity

/** Loads the signed-in client's relation (intimacy) with a target. */
class IntimacyLevelViewModel : ViewModel() {
    val onGetRelationSuccessEvent = MutableLiveData<RelationEntity>()
    val onGetRelationFailedEvent = MutableLiveData<String>()

    fun getRelation(targetId: String) {
        webApi().getRelation(token(), targetId).answer(
            { onGetRelationSuccessEvent.value = it ?: RelationEntity(targetId) },
            { onGetRelationFailedEvent.value = it })
    }
}
