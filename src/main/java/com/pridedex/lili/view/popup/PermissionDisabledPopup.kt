package com.pridedex.lili.view.popup

import android.app.Activity
import callback.ResultCallback
import com.hd.yunian.R

/** Says which refused permissions a job needs; true when the user chooses to open the settings. */
class PermissionDisabledPopup(activity: Activity, text: String, callback: ResultCallback<Boolean>) : ConfirmTipPopup(
    activity,
    text,
    activity.getString(R.string.checks_go_settings),
    { callback.onCallback(it) }
)
