package com.pridedex.lili.target.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pridedex.lili.target.http.TargetRetrofitClient
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The base of the app's view models: requests made through it end with the view model. */
open class CommonViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    /** The coroutine side of the server's API. */
    protected val mService: TargetRetrofitClient.Service by lazy { TargetRetrofitClient.getService() }

    protected val mCommonRepository = CommonRepository()

    /** Runs block on the main thread, cancelled when the view model ends. */
    protected fun launchOn(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
