package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.view.IChargeActivity;

/** The recharge screen's presenter: tiers, wallet, agreement, coupon count and the order. */
public interface IChargePresenter {
    void onCreate(IChargeActivity view);

    void onDestroy(IChargeActivity view);

    void refreshClient();

    void requestDiamondGood(boolean refresh);

    void getAgreement();

    void confirmCharge(String channel, DiamondGoodsBean goods);

    String loadSignedAvatar();

    float loadWallet();

    void getCouponNumber();
}
