package com.pridedex.lili

import com.jalnedor.base.mvp.BaseApplication

/** The app's Application: the base module's context and activity stack, then the app's own init. */
class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
