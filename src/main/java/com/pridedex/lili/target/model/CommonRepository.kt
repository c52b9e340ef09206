package com.pridedex.lili.target.model

import com.pridedex.interfaces.entities.base.BaseResponseEntity

/** Hands a server answer on: the data of a success, else the message of the refusal. */
class CommonRepository {
    fun <T> executeRequest(response: BaseResponseEntity<T>, onSuccess: (T) -> Unit, onFailed: (String) -> Unit) {
        if (response.isSuccess) onSuccess(response.data) else onFailed(response.message ?: "")
    }
}
