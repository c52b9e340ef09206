package com.pridedex.lili.view.popup

import android.content.Context
import com.hd.yunian.R

/** Asks before leading to the system's notification settings; onChecked(true) when the user agrees. */
class NotifyPopup(context: Context, onChecked: (isChecked: Boolean) -> Unit) : ConfirmTipPopup(
    context,
    context.getString(R.string.checks_notify_content),
    context.getString(R.string.checks_go_settings),
    onChecked
)
