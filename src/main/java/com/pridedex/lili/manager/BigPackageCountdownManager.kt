package com.pridedex.lili.manager

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The countdown of the one-time (big package) offer: counts down to the end of the day the count
 * started, ticking every second to its listeners as hours, minutes and seconds.
 */
class BigPackageCountdownManager private constructor() {
    companion object {
        private val instance = BigPackageCountdownManager()

        @JvmStatic
        fun getInstance(): BigPackageCountdownManager = instance
    }

    /** Each tick: hours, minutes and seconds left; the seconds left; and the time left as "HH:MM:SS". */
    interface OnBigPackageListener {
        fun onTick(hour: String, minute: String, second: String) {}

        fun onTicking(second: Long) {}

        fun onTicking(second: String) {}
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<OnBigPackageListener>()
    private var endAt = 0L
    private var onFinish: (() -> Unit)? = null
    private val tick = object : Runnable {
        override fun run() {
            val left = ((endAt - SystemClock.elapsedRealtime()) / 1000).coerceAtLeast(0)
            val parts = arrayOf(left / 3600, left % 3600 / 60, left % 60).map { String.format("%02d", it) }
            listeners.toList().forEach {
                it.onTick(parts[0], parts[1], parts[2])
                it.onTicking(left)
                it.onTicking(parts.joinToString(":"))
            }
            if (left > 0) handler.postDelayed(this, 1000) else onFinish?.invoke()
        }
    }

    /** Starts the count once (later calls replace the finish callback and tick at once). */
    fun startCount(finish: () -> Unit) {
        onFinish = finish
        if (endAt == 0L) {
            val now = java.util.Calendar.getInstance()
            val secondsToday = now.get(java.util.Calendar.HOUR_OF_DAY) * 3600 +
                now.get(java.util.Calendar.MINUTE) * 60 + now.get(java.util.Calendar.SECOND)
            endAt = SystemClock.elapsedRealtime() + (24 * 3600 - secondsToday) * 1000L
        }
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun addListener(listener: OnBigPackageListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnBigPackageListener) {
        listeners.remove(listener)
    }
}
