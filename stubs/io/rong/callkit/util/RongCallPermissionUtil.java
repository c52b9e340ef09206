// Stands in for the RongCloud IM SDK's CallKit (not served): the overlay (floating window) permission check.
package io.rong.callkit.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class RongCallPermissionUtil {
    /** Before Android 6 the permission is granted at install. */
    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
