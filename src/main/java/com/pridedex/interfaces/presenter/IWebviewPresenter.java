package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.IWebviewActivity;

/** The web view screen's presenter. */
public interface IWebviewPresenter {
    void onCreate(IWebviewActivity view);

    void onDestroy(IWebviewActivity view);
}
