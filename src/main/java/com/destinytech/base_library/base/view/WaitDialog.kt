package com.destinytech.base_library.base.view

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A small modal spinner shown while a request runs; it cannot be cancelled by the user. */
class WaitDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    fun showDialog() {
        if (!isShowing) show()
    }

    fun dismissDialog() {
        if (isShowing) dismiss()
    }
}
