/*
 * Loads a target's exclusive-member status and places exclusive-member orders through the
 * repository and service inherited from CommonViewModel, and reports each outcome through
 * LiveData. Each request runs inside launchOn. Results go to a success stream and error strings go
 * to a failed stream, with one pair per operation. A thrown exception is turned into a message
 * with showCustomMsg and posted to that operation's failed stream.
 */
package com.pridedex.lili.qiyu

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.jalnedor.base.ext.showCustomMsg
import com.jalnedor.base.utils.ClickGuard
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.lili.target.model.CommonViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

class QyExclusiveMemberViewModel : CommonViewModel() {

    private val _onStatusSuccessEvent = MutableLiveData<ExclusiveMemberStatusEntity>()
    val onStatusSuccessEvent: MutableLiveData<ExclusiveMemberStatusEntity>
        get() = _onStatusSuccessEvent

    private val _onStatusFailedEvent = MutableLiveData<String>()
    val onStatusFailedEvent: MutableLiveData<String>
        get() = _onStatusFailedEvent

    private val _onOrderSuccessEvent = MutableLiveData<PayEntity>()
    val onOrderSuccessEvent: MutableLiveData<PayEntity>
        get() = _onOrderSuccessEvent

    private val _onOrderFailedEvent = MutableLiveData<String>()
    val onOrderFailedEvent: MutableLiveData<String>
        get() = _onOrderFailedEvent

    fun loadStatus(targetId: String) {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.getExclusiveMemberStatus(targetId),
                    {
                        // postValue can be called from any thread. If several posts arrive before
                        // the main thread runs, observers receive only the last one.
                        _onStatusSuccessEvent.postValue(it)
                    },
                    {
                        _onStatusFailedEvent.postValue(it)
                    }
                )
            } catch (e: Throwable) {
                // Exceptions thrown outside executeRequest's error callback end up here. They
                // reach observers as plain strings, just like server errors.
                _onStatusFailedEvent.postValue(e.showCustomMsg)
            }
        }
    }

    /** 独立专属会员下单 */
    fun requestOrder(targetId: String, serverType: String) {
        // A new clientRequestId is created once per call, before the coroutine starts, so repeated
        // calls send different ids.
        val payload = mapOf(
            "targetId" to targetId,
            "serverType" to serverType,
            "clientRequestId" to ClickGuard.newRequestId()
        )
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.requestExclusiveMemberOrder(
                        RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            GsonUtils.toJson(payload)
                        )
                    ),
                    { _onOrderSuccessEvent.postValue(it) },
                    { _onOrderFailedEvent.postValue(it) }
                )
            } catch (e: Throwable) {
                _onOrderFailedEvent.postValue(e.showCustomMsg)
            }
        }
    }
}
