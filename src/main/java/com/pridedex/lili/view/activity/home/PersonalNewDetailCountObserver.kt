/*
 * Counts down PersonalNewDetailActivity's audio: the subscription is stored on the activity, and
 * each value updates tv_duration or stops playback.
 */
package com.pridedex.lili.view.activity.home

import com.jalnedor.base.base.CommonObserver
import io.reactivex.disposables.Disposable

internal class PersonalNewDetailCountObserver(private val audioDuration: Long,
                                              private val activity: PersonalNewDetailActivity) : CommonObserver<Long>() {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.audioCountDispose = d
    }

    override fun onSuccess(data: Long) {
        // When the value reaches the duration, playback stops; for a duration of 20 and a value of
        // 5, the text becomes "15".
        if (data == audioDuration) {
            activity.stopPlay()
        } else {
            activity.tv_duration.text = (audioDuration - data).toString()
        }
    }

    override fun onComplete() {
        super.onComplete()
    }
}
