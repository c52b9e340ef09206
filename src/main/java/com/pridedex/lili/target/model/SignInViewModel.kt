package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pridedex.interfaces.entities.SignInItemEntity

/** The daily sign-in days. */
class SignInViewModel : ViewModel() {
    class SignInListResponse(val list: List<SignInItemEntity>? = null)

    val onGetSignInListSuccessEvent = MutableLiveData<SignInListResponse>()
}
