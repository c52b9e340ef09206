/*
 * Every method returns nothing, so the presenter and the IM push their answers into the chat
 * screen. Some replies carry a success flag with their data: the client, the cost check and gift
 * sends. Others are bare prompts for the screen to act on, such as onBalanceNotEnough,
 * onPayPopupShown and the call starters.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.ChatGiftEntity;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.CoverEntity;
import com.pridedex.interfaces.entities.FemaleCostEntity;
import com.pridedex.interfaces.entities.PayEventEntity;

import java.util.List;

/** The chat screen, as its presenter and the IM see it. */
public interface IConversationFragment {
    void toast(String message);

    void onClientResponse(boolean success, String message, ClientEntity client);

    void onHistoryMessagesResponse();

    void onLikeResponse(boolean isLike);

    void onMessageCards(int cardCount, int totalMessages);

    void onCheckCost(boolean success, String message, FemaleCostEntity cost);

    void onCoverUpdate(List<CoverEntity> coverList);

    void onFreeVideoTips(boolean isFree);

    void onTipsResponse(List<AdsEntity> data);

    void onGiftSendResponse(boolean success, int count, ChatGiftEntity bean);

    void onGiftCall(ChatGiftEntity bean);

    void onGiftListNumber(List<String> list);

    /**
     * Carries the next target's id; onNextImActView below carries none.
     */
    void onNextImAct(String targetId);

    void onNextImActView();

    /**
     * isOk is a boxed Boolean and can arrive null; unboxing a null throws.
     */
    void onRemarksName(Boolean isOk, String name);

    void onBalanceNotEnough(String message);

    void notificationRefreshFragment();

    void onPayPopupShown(PayEventEntity payEventEntity);

    /**
     * flag is boxed like onRemarksName's, so the same null check applies.
     */
    void onHarass(Boolean flag);

    void onVoiceCall();

    void onVideoCall();
}
