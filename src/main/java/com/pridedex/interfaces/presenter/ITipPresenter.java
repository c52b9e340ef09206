package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.ITipPopup;

/** Loads the settings (agreement addresses) the terms popup links to. */
public interface ITipPresenter {
    void onCreate(ITipPopup view);

    void onDestroy(ITipPopup view);

    void getSettings();
}
