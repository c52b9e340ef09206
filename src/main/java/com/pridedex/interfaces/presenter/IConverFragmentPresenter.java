/*
 * Sets out what the chat screen asks its presenter to do. onCreate and onDestroy bracket the
 * IConversationFragment's lifetime, and the other calls belong between them. They act on the chat
 * partner, named by a targetId or passed as a ClientEntity.
 */
package com.pridedex.interfaces.presenter;

import android.content.Context;

import com.pridedex.interfaces.entities.ChatGiftEntity;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.view.IConversationFragment;

/** The chat screen's presenter: the partner's card, likes, remark, costs, cards, gifts and calls. */
public interface IConverFragmentPresenter {
    void onCreate(IConversationFragment view);

    void onDestroy(IConversationFragment view);

    void getClient(String targetId);

    void getAlbum(String targetId);

    void getMessageCards();

    void checkConsumption(String targetId, String type);

    void freeVideo(String targetId);

    void like(ClientEntity client);

    void setRemarksName(String name, String targetId);

    /**
     * count is how many of the gift are sent to targetId in one call.
     */
    void sendGift(String targetId, int count, ChatGiftEntity gift);

    void audioContact(Context context, ClientEntity client);

    void videoContact(Context context, ClientEntity client);
}
