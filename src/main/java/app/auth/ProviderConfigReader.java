/*
 * Reads one string setting from a content provider addressed by an authority and a path, and
 * implements ValueProvider. isAvailable resolves the provider once per instance and keeps the
 * answer. loadValue queries the content URI and caches the first row's "value" column. Both
 * results live in static fields, so every instance shares them, whatever its authority.
 */
package app.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public abstract class ProviderConfigReader implements ValueProvider {

    public static boolean providerAvailable;
    public String[] selectionArgs;
    public boolean checked = false;
    public static String cachedValue;
    public String authority;
    public String path;

    public ProviderConfigReader(String authority, String path) {
        this.authority = authority;
        this.path = path;
    }

    @Override
    public boolean isAvailable(Context context) {
        // checked belongs to the instance but providerAvailable is static, so another instance's
        // later check changes what this one returns.
        if (checked) return providerAvailable;
        if (context == null) return false;
        try {
            PackageManager pm = context.getPackageManager();
            // resolveContentProvider yields null when no provider with this authority is
            // installed.
            providerAvailable = pm != null && pm.resolveContentProvider(authority, 0) != null;
        } catch (Throwable throwable) {
            providerAvailable = false;
        }
        checked = true;
        return providerAvailable;
    }

    @Override
    public String loadValue(Context context) {
        // A null or empty cache triggers a query; any non-empty value is returned without asking
        // the provider again.
        if (TextUtils.isEmpty(cachedValue)) {
            try {
                Uri uri = Uri.parse("content://" + authority + "/" + path);
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null)) {
                    if (cursor != null) {
                        // An empty cursor or a missing "value" column makes getString throw; the
                        // catch then leaves the cache null.
                        cursor.moveToFirst();
                        cachedValue = cursor.getString(cursor.getColumnIndex("value"));
                    }
                }
            } catch (Throwable ignored) {
                cachedValue = null;
            }
        }
        return cachedValue;
    }

    @Override
    public boolean isSupported(Context context) {
        // Always true, regardless of the context.
        return true;
    }
}
