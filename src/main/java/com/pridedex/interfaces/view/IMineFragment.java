/*
 * Callbacks the mine tab receives, all returning nothing. The profile, withdraw and settings
 * replies carry a success flag and a message beside their data, while the others carry bare
 * counts, lists or entities.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.AdsEntity;
import com.pridedex.interfaces.entities.AvatarFrameEntity;
import com.pridedex.interfaces.entities.CertifyStatusEntity;
import com.pridedex.interfaces.entities.ProfileEntity;
import com.pridedex.interfaces.entities.SettingsResponse;
import com.pridedex.interfaces.entities.TaskResponse;
import com.pridedex.interfaces.entities.WithdrawEntity;

import java.util.List;

/** What the mine presenter reports back to the mine tab. */
public interface IMineFragment {
    void onBannerChanged(List<AdsEntity> advertList);

    void onBindPhotoSuccess();

    void onInfoUpdated();

    void onProfileResponse(boolean success, ProfileEntity profile, String message);

    void onShowMsgNotifyPermission(boolean show);

    void onGetPenalizeListResponse(boolean success, List<String> list);

    void onTaskState(TaskResponse data);

    void onResponseWithdraw(boolean success, WithdrawEntity withdrawEntity, String message);

    void onStatusChanged(CertifyStatusEntity data);

    void onSettingsResponse(boolean success, SettingsResponse settings, String message);

    /**
     * Arrives as a plain int with no success flag, like onMomentNumberResponse below.
     */
    void onCouponNumberResponse(int number);

    void onMomentNumberResponse(int number);

    /**
     * Four figures in one call: total is an int, while the rate and both incomes are floats and so
     * can hold fractions.
     */
    void onDetailResponse(int total, float rate, float totalIncome, float todayIncome);

    void onAvatarFrameResponse(List<AvatarFrameEntity> data);
}
