package com.pridedex.interfaces.callback;

/** The answer of an asynchronous support call: its result, or the message it failed with. */
public interface IBaseCallback<T> {
    void onSuccess(T result);

    void onFailed(String msg);
}
