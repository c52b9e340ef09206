/*
 * Counts down audio playback on PersonalNewDetailActivity: it hands the activity the subscription,
 * shows the remaining count for each received value and stops play when the value equals the
 * duration.
 */
package com.pridedex.lili.view.activity.home

import com.jalnedor.base.base.CommonObserver
import io.reactivex.disposables.Disposable

class AudioCountObserver(
    private val audioDuration: Long,
    private val activity: PersonalNewDetailActivity
) : CommonObserver<Long>() {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.audioCountDispose = d
    }

    override fun onSuccess(data: Long) {
        if (data == audioDuration) {
            activity.stopPlay()
        } else {
            // Duration 10, value 3 shows 7.
            activity.tv_duration.text = (audioDuration - data).toString()
        }
    }

    override fun onComplete() {
        super.onComplete()
    }

}
