package com.lc.solontechnologiesapp.utils;

import com.google.gson.Gson;

/**
 * Gson mapping of response bodies to beans.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Throws on malformed JSON; callers catch it and return null.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
