package com.pridedex.interfaces.presenter;

import io.reactivex.Observable;

/** The presenter of the one-key/code login screen (LoginNewActivity). */
public interface ILoginCodePresenter {
    /** Signs in as a new guest client; emits true once it is kept, a refused login ends in an error with the server's message. */
    Observable<Boolean> visitorLogin();

    /** Signs in with the one-key login's operator token, as visitorLogin answers. */
    Observable<Boolean> oneKeyLogin(String token);

    /** Signs in with the code of WeChat's authorisation answer, as visitorLogin answers. */
    Observable<Boolean> wechatLogin(String code);
}
