/*
 * Keeps open activities in creation order so the newest one can be fetched.
 */
package com.jalnedor.base.mvp

import android.app.Activity

/** The activities that are open, newest last. */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Null when no activity is open.
     */
    fun getLastActivity(): Activity? = activities.lastOrNull()
}
