package com.jalnedor.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: asks for them, and tells granted from refused and refused for good. */
public class AccreditLauncher {
    public interface PermissionCallback {
        void onHasPermission();

        /** Refused, and the system will still ask again. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Refused with "don't ask again", or never asked: the system shows no rationale. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null || permissions == null || permissions.length == 0) return;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null) return;
        List<String> refused = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        String[] missing = refused.toArray(new String[0]);
        if (missing.length == 0) {
            callback.onHasPermission();
        } else if (rationale) {
            callback.onUserHasAlreadyTurnedDown(missing);
        } else {
            callback.onUserHasAlreadyTurnedDownAndDontAsk(missing);
        }
    }
}
