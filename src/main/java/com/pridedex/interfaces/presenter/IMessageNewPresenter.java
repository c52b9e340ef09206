package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.IMessageNewFragment;

/** The message tab's presenter: attached for the fragment's lifetime. */
public interface IMessageNewPresenter {
    void onCreate(IMessageNewFragment view);

    void onDestroy(IMessageNewFragment view);
}
