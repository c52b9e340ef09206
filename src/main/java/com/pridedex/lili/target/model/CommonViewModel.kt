package com.pridedex.lili.target.model

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/** The base of the app's view models: requests made through it end with the view model. */
open class CommonViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
