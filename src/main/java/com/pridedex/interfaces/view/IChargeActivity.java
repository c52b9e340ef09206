package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.CouponNumberEntity;
import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.PayEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The recharge screen as its presenter sees it. */
public interface IChargeActivity {
    /** The tiers, and the index of the default one among the tiers that are not one-time. */
    void onGoodsChanged(List<DiamondGoodsBean> goodList, int position);

    void onGoodsChangedError(String message);

    void onAgreementResponse(boolean success, SettingsResponse settings, String message);

    void onSettingsResponse(boolean success, SettingsResponse settings, String message);

    void onGetCouponNumber(CouponNumberEntity couponNumberEntity);

    void onStartPay(PayEntity payEntity);

    void onPayError(String message);

    void onInfoUpdated();
}
