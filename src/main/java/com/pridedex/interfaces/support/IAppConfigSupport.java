package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.DiamondGoodsBean;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The app settings the server serves, and the copy of them kept on the device. */
public interface IAppConfigSupport {
    SettingsResponse getSettingFromLocal();

    /** Fetches the settings, keeps them locally and answers them (the callback may be null). */
    void getSettingFromRemote(IBaseCallback<SettingsResponse> callback);

    /** The recharge tiers last fetched (null before the first fetch). */
    List<DiamondGoodsBean> getGoodsList();

    /** Fetches the recharge tiers, keeps them and answers them (a List of DiamondGoodsBean); tag is unused. */
    void getGoodsListFromRemote(IBaseCallback callback, Object tag);

    /** The total the signed-in client has recharged. */
    void getUserRechargeAmountRemote(IBaseCallback<Double> callback);
}
