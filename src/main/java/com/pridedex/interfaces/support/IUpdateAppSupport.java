package com.pridedex.interfaces.support;

/** Asks the server for the app's latest version and offers the update dialog when it is newer. */
public interface IUpdateAppSupport {
    void getUpdateVersionHome();

    void getUpdateVersionWebView();

    void hideAccredit();
}
