package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ClientEntity;
import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.DisplaySwitch;
import com.pridedex.interfaces.entities.RechargeBonusEntity;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The app settings the server serves, and the copy of them kept on the device. */
public interface IAppConfigSupport {
    SettingsResponse getSettingFromLocal();

    /** Fetches the settings, keeps them locally and answers them (the callback may be null). */
    void getSettingFromRemote(IBaseCallback<SettingsResponse> callback);

    /** The coin tiers kept on the device from the last fetch (null before any). */
    List<DiamondGoodsBean> getGoodsList();

    /** Fetches the coin tiers, keeps them locally and answers them. */
    void getGoodsListFromRemote(IBaseCallback callback, Object extra);

    void getRechargeBonusList(IBaseCallback<RechargeBonusEntity> callback);

    /** Claims today's first-recharge sign-in award. */
    void rechargeBonus(IBaseCallback<Boolean> callback);

    /** The total the signed-in client has recharged. */
    void getUserRechargeAmountRemote(IBaseCallback<Double> callback);

    /** Which pay channels are shown ("Y"). */
    void getPaymentDisplay(IBaseCallback<DisplaySwitch> callback);

    /** Keeps the users a recommend list showed, in order, for the profile's next user. */
    void setTargetRecommendList(List<ClientEntity> users);

    /** The user after targetId in the recommend list kept last (null when none follows). */
    ClientEntity getTargetRecommendNextOne(String targetId);
}
