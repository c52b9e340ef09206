package com.pridedex.lili.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Whether the app went to the background (none of its activities started), and when it last did.
 * Fed by the activity lifecycle callbacks it registers on first use. Coming to the foreground, it posts
 * "key_clear_notify": the message notifications go and their counts start again.
 */
object AppVisibility {
    private var started = 0
    private var lastBackgroundAt = 0L
    private val oneShotListeners = LinkedHashSet<() -> Unit>()
    private var registeredApp: Application? = null

    /** Counts the activities of this app, from none started (a new app object starts the count again). */
    @JvmStatic
    fun register(app: Application) {
        if (registeredApp === app) return
        registeredApp = app
        started = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (started++ <= 0) LiveEventBus.get<Boolean>("key_clear_notify").post(true)
            }

            override fun onActivityStopped(activity: Activity) {
                started--
                if (started <= 0) {
                    started = 0
                    lastBackgroundAt = System.currentTimeMillis()
                    val listeners = oneShotListeners.toList()
                    oneShotListeners.clear()
                    listeners.forEach { it() }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun isInBackground(): Boolean = started <= 0

    /** When the app last went to the background (ms since the epoch), 0 = never. */
    fun getLastBackgroundAt(): Long = lastBackgroundAt

    fun addOneShotBackgroundListener(listener: () -> Unit) {
        oneShotListeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        oneShotListeners.remove(listener)
    }
}
