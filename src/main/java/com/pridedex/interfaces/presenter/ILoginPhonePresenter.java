package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.ILoginSmsActivity;

import io.reactivex.Observable;

/** Phone + SMS code login: asks for a code, signs in with it, completes a new client's nickname. */
public interface ILoginPhonePresenter {
    void onCreate(ILoginSmsActivity view);

    void onDestroy(ILoginSmsActivity view);

    void requestCode(String phone);

    /** Emits true once the client and token are kept; a refused login ends in an error carrying the server's message. */
    Observable<Boolean> login(String phone, String code, String inviteCode, String channelId);

    void getNicknameAndSubmit();
}
