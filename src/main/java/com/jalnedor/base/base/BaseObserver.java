package com.jalnedor.base.base;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Rx observer of server answers whose callbacks the caller overrides as it needs; failures are logged. */
public interface BaseObserver<T> extends Observer<T> {
    @Override
    default void onSubscribe(Disposable d) {
    }

    @Override
    default void onNext(T t) {
    }

    @Override
    default void onError(Throwable e) {
        Log.w("BaseObserver", "request failed", e);
    }

    @Override
    default void onComplete() {
    }
}
