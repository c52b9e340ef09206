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

    /** Reloads the signed-in client from the server and keeps it. */
    void refreshClient();

    /** The same reload, as the screens that changed the account call it. */
    void getUserInfo();

    /** A woman certified as a real person. */
    boolean isRealFemalePeople();

    /** The client promotes the app (sees the invitation entry). */
    boolean isPromotion();

    /** A guest account, not bound to a phone number yet. */
    boolean isVisitorMode();
    /** The signed-in client passed the real-person certification. */
    boolean isRealPeople();

    /** The signed-in client passed the ID-card certification. */
    boolean isIdCardAuth();

    /** The client the user is now dealing with (chat, notification). */
    void setTargetUser(ClientEntity targetUser);

    /** Fetches the diamond goods tiers ahead of the recharge entries, which read them cached. */
    void getTargetDiamondGood();
}
