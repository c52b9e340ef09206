package com.jalnedor.base.utils;

import android.app.Activity;

/** Leads the user to the system page where the app's permissions are turned on. */
public class PermissionManagerUtil {
    public static void GoToEditSetting(Activity activity) {
        AccreditUtils.openAccredit(activity);
    }
}
