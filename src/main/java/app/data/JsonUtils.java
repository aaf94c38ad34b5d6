/*
 * One shared Gson for all conversions to and from JSON. Gson instances are thread-safe, so every
 * caller uses the same one.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON for intent extras, preferences and assets. Like the server's Gson, only @Expose fields are
 * read and written.
 */
public final class JsonUtils {

    public static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Use this overload for generic targets such as a list of AlarmData, whose type arguments a
     * Class object cannot carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }
}
