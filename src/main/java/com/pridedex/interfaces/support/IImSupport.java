package com.pridedex.interfaces.support;

import android.content.Context;

import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The IM side of the app (conversations, messages). */
public interface IImSupport {
    /** Connects the signed-in client to the IM (the token is the user id); posts "key_im_connected" on success. */
    void connect();

    /** Opens the private chat with the target. */
    void startConversation(Context context, String targetId);

    /** Starts a video call to targetId. */
    void startVideoCall(Context context, String targetId);

    void updateSystemUser();

    void sendMessage(String targetId, String content, MessageResourceType type);

    /** Sends each image file as an image message to the target. */
    void startSendImage(List<String> paths, String targetId);

    /** Reads the newest messages of the chat, then tells the chat screen. */
    void getHistoryMessages(String targetId, int count);

    /** Puts a gift sent (type 1) to the target into the chat, as the server already delivered it. */
    void insertGiftMessage(String targetId, int type, String giftName, String giftImg, int total, String giftId,
                           int diamondCount, String giftAe);

    /**
     * Puts the client's greeting to the target, with the client's greeting phrase, into the chat, as the server
     * already delivered it; with no phrase set there is nothing to put.
     */
    void insertGreetingMessage(String targetId);

    void insertNullAuthenticationMessages(String targetId);

    void insertAuthenticationMessages(String targetId);

    /** Inserts the customer service's auto-reply card into its chat. */
    void insertServiceAutoReplyMessage();

    List<SettingsResponse.SecretaryQA> getSecretaryQAList();

    /** Asks the customer service for a manual recharge. */
    void sendManualRechargeIntent(SettingsResponse.SecretaryQA item);

    /** Inserts the chosen FAQ item and its answer into the service chat. */
    void insertServiceEvaluateMessage(SettingsResponse.SecretaryQA item);
}
