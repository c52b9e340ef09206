// Stand-in for PermissionGate of PictureSelector's permissions package (not in the served PictureSelector
// v2.7.3-rc10): asks the system for permissions on behalf of an activity and reports whether all were granted.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionGate {
    public interface Callback {
        void onResult(boolean granted);
    }

    private PermissionGate() {
    }

    /** Shows the system request; the callback hears true when every permission was granted. */
    public static void request(FragmentActivity activity, String[] permissions, Callback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_gate").commitNowAllowingStateLoss();
    }

    /** A fragment without a view that holds one request. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean granted = results.length == names.length && results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) callback.onResult(granted);
        }
    }
}
