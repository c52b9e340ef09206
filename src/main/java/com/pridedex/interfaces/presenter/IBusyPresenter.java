package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.IBusyPopup;

/** The busy (callee offline) popup's presenter: the callee's name and the offline message. */
public interface IBusyPresenter {
    void onCreate(IBusyPopup view);

    void onDestroy(IBusyPopup view);

    void getName(String targetId);

    void sendOfflineMessages(String targetId);
}
