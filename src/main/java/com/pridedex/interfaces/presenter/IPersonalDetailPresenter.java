/*
 * Serves another user's profile screen. onCreate and onDestroy take the IPersonDetailActivity the
 * presenter works for, and the other calls act on a target user, given by id or entity. Every call
 * but getLastMomentTotal returns nothing, so nothing comes back to the caller directly.
 */
package com.pridedex.interfaces.presenter;

import android.content.Context;

import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.support.MessageResourceType;
import com.pridedex.interfaces.view.IPersonDetailActivity;

/** The user-detail screens' presenter. */
public interface IPersonalDetailPresenter {
    void onCreate(IPersonDetailActivity view);

    void onDestroy(IPersonDetailActivity view);

    void getAlbum(String targetId);

    void getClient(String targetId);

    void getProfile(String targetId);

    void getFriendCircle(String targetId);

    void refreshMoment(String targetId);

    /** The number of moments the last refreshMoment answered. */
    int getLastMomentTotal();

    void getShortVideo(String targetId);

    /** Leaves the signed-in client's footprint on targetId's profile. */
    void lookClient(String targetId);

    void like(ClientEntity client);

    void setRemarksName(String name, String targetId);

    void joinBlacklist(String targetId);

    void checkConsumption(String targetId, String type);

    void smsContact(Context context, ClientEntity client);

    /**
     * Same as the overload above, but it also takes a MessageResourceType naming where the text is
     * sent from.
     */
    void smsContact(Context context, ClientEntity client, MessageResourceType type);

    void audioContact(Context context, ClientEntity client);

    void videoContact(Context context, ClientEntity client);

    void strangerHi(String targetId);

    void dynamicComment(String momentId, String content, String targetId);

    void deleteMoment(String momentId);
}
