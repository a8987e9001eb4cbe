package com.milatec.tab.toolkit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson helpers. Parsing never throws: text that is not valid JSON for the type gives null.
 */
public final class GSONUtils {

    private static final Gson GSON = new Gson();

    private GSONUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }

    /**
     * For generic types, e.g. {@code new TypeToken<List<String>>(){}.getType()}.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
