package com.gartalor.lite.net;

import com.google.gson.Gson;

/**
 * Writes one value as JSON text (a string comes back quoted), for form fields that carry JSON.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String encode(Object value) {
        return toJson(value);
    }
}
