package app.auth;

import android.content.Context;

/** A source of one configuration value that may or may not be present on the device. */
public interface ValueProvider {
    boolean isAvailable(Context context);

    String loadValue(Context context);

    boolean isSupported(Context context);
}
