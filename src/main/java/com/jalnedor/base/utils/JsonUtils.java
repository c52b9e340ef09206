package com.jalnedor.base.utils;

import com.google.gson.Gson;

import java.util.Map;

/** JSON texts of request parameters. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String paramsMap2Json(Map<String, ?> params) {
        return GSON.toJson(params);
    }
}
