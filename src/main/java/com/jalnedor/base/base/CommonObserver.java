/*
 * Adapts an RxJava Observer so subclasses write only onSuccess; subscription and completion do
 * nothing.
 */
package com.jalnedor.base.base;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Rx observer whose items arrive in onSuccess. */
public abstract class CommonObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Runs for each emitted item, so a multi-item stream calls onSuccess repeatedly.
        onSuccess(t);
    }

    public abstract void onSuccess(T data);

    @Override
    public void onError(Throwable e) {
        // Errors are only logged and never reach the subclass.
        Log.w("CommonObserver", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
