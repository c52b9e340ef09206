package com.pridedex.interfaces.view;

/** The phone login screen, as its presenter answers it. */
public interface ILoginSmsActivity {
    void requestLoginSmsResponse(boolean success, String message);

    void loginSmsResponse(String message);

    void onLoginSmsSuccess(boolean isSuccess);

    void getNicknameAndSubmitResponse(boolean success);

    void updateInfo(int type);
}
