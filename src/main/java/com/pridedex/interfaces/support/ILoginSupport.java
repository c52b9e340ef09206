package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ClientEntity;

/** The signed-in client and its token, kept across starts; null client = nobody signed in. */
public interface ILoginSupport {
    ClientEntity getClient();

    String getToken();

    String getUserId();

    int getSex();

    /** Keeps what a login answered: the client and its token. */
    void login(ClientEntity client, String token);

    /** Reloads the signed-in client from the server, then answers true. */
    void refreshClientForRegister(IBaseCallback<Boolean> callback);

    void setTCMode(boolean tcMode);

    boolean isTCMode();

    boolean isRechargeHidden();

    /** Fetches the diamond goods tiers ahead of the recharge entries, which read them cached. */
    void getTargetDiamondGood();
}
