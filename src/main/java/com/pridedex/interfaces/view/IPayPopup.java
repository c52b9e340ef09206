/*
 * The pay popup's side of IPayPresenter: the tiers, a started payment or pay error, settings and
 * toasts come back here.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.PayEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The pay popup as its presenter sees it. */
public interface IPayPopup {
    /**
     * Unlike IChargeActivity.onGoodsChanged, no default index comes with the list.
     */
    void onGoodsChanged(List<DiamondGoodsBean> goodList);

    void onInfoUpdated();

    void onStartPay(PayEntity payEntity);

    void onPayError(String message);

    void onSettingsResponse(boolean success, SettingsResponse settings, String message);

    void toast(String message);
}
