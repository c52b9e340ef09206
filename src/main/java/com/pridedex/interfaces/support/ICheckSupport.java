/*
 * Gathers the checks that run before chats, calls and certification-gated actions. The boolean
 * methods answer at once. The get methods return nothing and report later, through an
 * IBaseCallback, an OnGetConsumptionListener or neither.
 */
package com.pridedex.interfaces.support;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.FemaleCostEntity;

import java.util.List;

/** The checks that several parts of the app share: balance before chat and calls, certification, permissions. */
public interface ICheckSupport {
    List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList();

    void checkInstalledAccessibilityService();

    void stopCheckInstalledAccessibilityService();

    void checkDrawOverlaysPermission();

    boolean isStartNotificationSetting(Context context);

    void requestFloatWindowNeedPermission();

    void startNotificationSetting();

    boolean checkCallPermission();

    /** type: "text", "voiceCall" or "videoCall". */
    boolean checkConsumption(String targetId, String type);

    void getConsumption(String targetId, String type);

    void getChatConsumption(String targetId, String type);

    void getConsumptionCallback(String targetId, String type, IBaseCallback<FemaleCostEntity> callback);

    void getConsumptionFirst(String targetId, String type, OnGetConsumptionListener onGetConsumptionListener);

    /**
     * Writes the entry for a (targetId, type) pair; the two-argument getCost reads by the same
     * pair, and the no-argument one takes no target at all.
     */
    void updateCost(String targetId, String type, FemaleCostEntity entity);

    FemaleCostEntity getCost(String targetId, String type);

    FemaleCostEntity getCost();

    boolean checkRealCertify();

    boolean checkIncomeInfoRealCertify();

    boolean checkIsIdCardAuth();
}
