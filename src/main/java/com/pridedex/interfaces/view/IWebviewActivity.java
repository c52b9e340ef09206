package com.pridedex.interfaces.view;

/** The web view screen, as its presenter and the update check answer it. */
public interface IWebviewActivity {
    void onOffLoading();
}
