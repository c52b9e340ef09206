/*
 * Turns a map into a JSON string with one shared Gson instance, which is thread-safe.
 */
package com.jalnedor.base.utils;

import com.google.gson.Gson;

import java.util.Map;

/** JSON helpers for request bodies. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String paramsMap2Json(Map<String, ?> map) {
        return GSON.toJson(map);
    }
}
