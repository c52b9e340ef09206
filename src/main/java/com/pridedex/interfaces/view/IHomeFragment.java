/*
 * Callbacks for the home tab. Settings, banners, gift rolls and task state arrive as data, while
 * onSwitchTab, customerService and registerPortalMenu take no arguments and act only as signals.
 */
package com.pridedex.interfaces.view;

import android.view.MenuItem;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.GiftRollResponse;
import com.pridedex.interfaces.entities.PortalMenuItem;
import com.pridedex.interfaces.entities.SettingsResponse;

import java.util.List;

/** The home tab, as its presenter answers it. */
public interface IHomeFragment {
    void onSettingsResponse(boolean success, SettingsResponse settings, String message);

    void onAppVersionPermission();

    void onSwitchTab();

    void onGiftsPopupChanged(boolean success, List<GiftRollResponse> giftsList);

    void onGiftRoll(GiftRollResponse giftRoll);

    void onValentineEnableResponse(boolean data);

    void onFreeVideoTips(boolean data);

    void onNewFunctionConfig(boolean flag);

    void customerService();

    void registerPortalMenu();

    /**
     * Gets both the tapped MenuItem and the PortalMenuItem behind it.
     */
    void onPortletMenuItemClick(MenuItem view, PortalMenuItem portletItem);

    void onShowMsgNotifyPermission(boolean isFirst);

    /**
     * remainTimeStamp is a plain long, unlike IMineFragment.onTaskState, which takes a
     * TaskResponse.
     */
    void onTaskState(long remainTimeStamp);

    void onBannerChanged(List<AdsEntity> advertList);

    void onShowAwardPopup(String name);
}
