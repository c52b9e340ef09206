package com.jalnedor.base.mvp

import java.lang.ref.WeakReference

/** A presenter serves one view at a time: onCreate attaches it, onDestroy of that view lets it go. */
abstract class BasePresenter<V> {
    protected var view: WeakReference<V> = WeakReference(null)

    open fun onCreate(view: V?) {
        this.view = WeakReference(view)
    }

    open fun onDestroy(view: V?) {
        if (this.view.get() === view) {
            this.view = WeakReference(null)
        }
    }
}
