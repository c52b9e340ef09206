// Stand-in for the one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the manager the app calls.
// It shows the authorisation page of the config it was given (AuthPageActivity) and never authenticates:
// a login attempt ends in a failure, reported through app.auth.AuthResultReporter (the SDK's own result
// callbacks in this app).
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.CheckBox;

import app.auth.AuthResultReporter;
import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.jalnedor.base.mvp.BaseApplication;

public class OneKeyLoginManager {
    /** The failure code reported for every attempt: this device has no operator authentication. */
    public static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final AuthCallbacks callbacks = new AuthResultReporter();
    private CheckBox privacyCheckBox;
    private ShanYanUIConfig config;
    private Activity authPage;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The privacy checkbox of the authorisation page. */
    public synchronized CheckBox getPrivacyCheckBox() {
        if (privacyCheckBox == null) {
            Context context = BaseApplication.getAppContext();
            privacyCheckBox = new CheckBox(context);
        }
        return privacyCheckBox;
    }

    public void setCheckBoxValue(boolean checked) {
        getPrivacyCheckBox().setChecked(checked);
    }

    /** The login button of the authorisation page: the attempt fails, as it does with no operator. */
    public void performLoginClick() {
        long now = SystemClock.uptimeMillis();
        callbacks.authFailed(1, CODE_UNAVAILABLE, "", "一键登录不可用", CODE_UNAVAILABLE, "{}",
                System.currentTimeMillis(), now, now);
    }

    /** The configuration the next authorisation page shows. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    ShanYanUIConfig getAuthThemeConfig() {
        return config;
    }

    /** Opens the authorisation page (AuthPageActivity) over the given context. */
    public void openLoginAuth(Context context) {
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The page now shown, with its own checkbox (null when it closes). */
    synchronized void setAuthPage(Activity page, CheckBox checkBox) {
        authPage = page;
        if (checkBox != null) privacyCheckBox = checkBox;
    }

    /** Closes the authorisation page, if one is open. */
    public void finishAuthActivity() {
        Activity page = authPage;
        if (page != null) page.finish();
    }
}
