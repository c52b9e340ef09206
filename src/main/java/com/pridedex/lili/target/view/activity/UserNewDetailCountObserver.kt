/*
 * Runs an on-screen countdown for UserNewDetailActivity's audio: it hands its subscription to the
 * activity, then turns each received value into the remaining time or a stop.
 */
package com.pridedex.lili.target.view.activity

import com.jalnedor.base.base.CommonObserver
import io.reactivex.disposables.Disposable

internal class UserNewDetailCountObserver(private val audioDuration: Long,
                                          private val activity: UserNewDetailActivity) : CommonObserver<Long>() {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        activity.audioCountDispose = d
    }

    override fun onSuccess(data: Long) {
        // Only a value exactly equal to audioDuration stops playback; otherwise with a duration of
        // 30 a value of 12 shows "18".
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
