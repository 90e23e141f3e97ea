/*
 * One shared Gson instance does all the work. Both fromJson forms skip parsing for null or
 * whitespace-only input. parse is fromJson under another name, and toJson serializes any object.
 */
package utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects, with Gson. fromJson gives null for null or blank input.
 */
public final class JsonUtils {
  private static final Gson GSON = new Gson();

  private JsonUtils() {
  }

  public static <T> T fromJson(String json, Class<T> type) {
    if (json == null || json.trim().isEmpty()) {
      return null;
    }
    // Malformed JSON is not caught here, so Gson's exception reaches the caller.
    return GSON.fromJson(json, type);
  }

  public static <T> T parse(String json, Class<T> type) {
    return fromJson(json, type);
  }

  public static String toJson(Object value) {
    return GSON.toJson(value);
  }

  /** The error as one line of text, for the log. */
  public static String errorOf(Throwable error) {
    // String.valueOf turns a null error into "null" instead of throwing.
    return String.valueOf(error);
  }

  /** For generic types, e.g. a TypeToken's type. */
  public static <T> T fromJson(String json, java.lang.reflect.Type type) {
    if (json == null || json.trim().isEmpty()) {
      return null;
    }
    return GSON.fromJson(json, type);
  }
}
