package com.pridedex.interfaces.router;

import android.content.Context;

import java.util.Map;

/** Opens the screen a path names; the map's entries travel as the screen's intent extras. */
public interface IRouterManager {
    void routeToPath(Context context, String path);

    void routeToPath(Context context, String path, Map<String, ?> params);
}
