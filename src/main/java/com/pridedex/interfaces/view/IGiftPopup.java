/*
 * Receives the gift panel's data. The gift and knapsack lists each arrive whole, the selectable
 * counts come as strings, and send results come as a bare success flag.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.GiftEntity;
import com.pridedex.interfaces.entities.RelationEntity;

import java.util.List;

/** The gift panel as its presenter sees it. */
public interface IGiftPopup {
    void onGiftListChanged(List<GiftEntity> giftList);

    void onGiftCountListChanged(List<String> giftCounts);

    void onGiftDisabled(boolean disabled);

    void onKnapsackListChanged(List<GiftEntity> giftList);

    void onGiftSendResponse(boolean success);

    void onRelationResponse(boolean success, RelationEntity bean);

    void onInfoUpdated();

    void onBalanceNotEnough(String message);

    /**
     * Same prompt as the overload above, plus needDiamonds.
     */
    void onBalanceNotEnough(String message, int needDiamonds);

    void toast(String message);
}
