package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.view.IPayPopup;

/** The pay popup's presenter: tiers, wallet and the order. */
public interface IPayPresenter {
    void onCreate(IPayPopup view);

    void onDestroy(IPayPopup view);

    void requestDiamondGood(boolean refresh);

    void refreshClient();

    float loadWallet();

    void confirmCharge(String channel, DiamondGoodsBean goods);
}
