package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.entities.GiftEntity;
import com.pridedex.interfaces.view.IGiftPopup;

/** The gift panel's presenter: gifts, backpack, relation, wallet and the send. */
public interface IGiftPresenter {
    void onCreate(IGiftPopup view);

    void onDestroy(IGiftPopup view);

    void refreshClient();

    void requestGift(boolean refresh, String targetId);

    void requestKnapsack();

    void getRelation(String targetId);

    float getWallet();

    void sendGift(GiftEntity gift, String recipientId, int total, String giftFrom);
}
