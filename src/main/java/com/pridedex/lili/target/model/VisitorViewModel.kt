/*
 * Drives binding a phone number to a guest account: it requests a bind SMS code, runs a resend
 * countdown on a CountDownTimer, and submits the phone and code, posting each outcome to its own
 * LiveData. The single timer field is shared by startCountDown, cancelCountDown and onCleared, so
 * at most one countdown runs and none outlives the ViewModel.
 */
package com.pridedex.lili.target.model

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Binds a phone number to a guest account: the SMS code, its countdown and the binding. */
class VisitorViewModel : ViewModel() {
    val getCountDownStartEvent = MutableLiveData<Boolean>()
    val getCountDownStopEvent = MutableLiveData<Boolean>()
    /** The seconds left. */
    val getCountDownEvent = MutableLiveData<Long>()
    val getSmsCodeSuccessEvent = MutableLiveData<Boolean>()
    val getSmsCodeFailedEvent = MutableLiveData<String>()
    val getGoogleEmailCodeSuccessEvent = MutableLiveData<Boolean>()
    val getGoogleEmailCodeFailedEvent = MutableLiveData<String>()
    val onBindPhoneSuccessEvent = MutableLiveData<Boolean>()
    val onBindPhoneFailedEvent = MutableLiveData<String>()

    private var timer: CountDownTimer? = null

    /** Counts [count] down to 0 in steps of [step] seconds, then reports the stop. */
    fun startCountDown(count: Long, step: Long) {
        // Cancels any running timer first, so a second start restarts the countdown instead of
        // running two at once.
        cancelCountDown()
        getCountDownStartEvent.value = true
        // The full count is posted at once, so the label shows it before the first tick.
        getCountDownEvent.value = count
        timer = object : CountDownTimer(count * 1000, step * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: with 59400 ms left, (59400 + 999) / 1000 gives 60,
                // so the label never reads one second short.
                getCountDownEvent.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                // Cleared so that a later cancelCountDown finds nothing left to cancel.
                timer = null
                getCountDownStopEvent.value = true
            }
        }.start()
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    fun getSmsCode(phone: String) {
        webApi().requestBindSmsCode(token(), mapOf("phone" to phone)).answer(
            { getSmsCodeSuccessEvent.value = true }, { getSmsCodeFailedEvent.value = it })
    }

    fun bindPhone(phone: String, code: String) {
        webApi().bindPhone(token(), mapOf("phone" to phone, "code" to code)).answer(
            { onBindPhoneSuccessEvent.value = true }, { onBindPhoneFailedEvent.value = it })
    }

    /**
     * Stops the timer so its callbacks stop posting to LiveData once the ViewModel is cleared.
     */
    override fun onCleared() {
        cancelCountDown()
    }
}
