package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.SignInItemEntity

/** The daily sign-in days. */
class SignInViewModel : ViewModel() {
    class SignInListResponse(val list: List<SignInItemEntity>? = null)

    val onGetSignInListSuccessEvent = MutableLiveData<SignInListResponse>()
    val onSignInSuccessEvent = MutableLiveData<SignInItemEntity>()
    val onSignInFailedEvent = MutableLiveData<String>()

    fun getSignInList() {
        webApi().getSignInList(token()).answer({ it?.let { list -> onGetSignInListSuccessEvent.value = list } }, {})
    }

    /** Signs in for today; the answer is the day signed, with its reward. */
    fun signIn() {
        webApi().signIn(token()).answer({ it?.let { day -> onSignInSuccessEvent.value = day } }, { onSignInFailedEvent.value = it })
    }
}
