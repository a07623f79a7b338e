// Stand-in for the shop's server: JSON helpers (Gson) for answers, seed data and paging.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Ordered map from key/value pairs: obj("a", 1, "b", "x"). Null values are left out of the JSON. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** Money as the app shows it: "12.50". */
    public static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * One page of a list, as the app's paged results read it:
     * {current_page, per_page, total, last_page, <key>: [...]}; key is "data" or "list".
     */
    public static Map<String, Object> page(List<?> all, int page, int perPage, String key) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 10;
        int total = all.size();
        int from = Math.min((page - 1) * perPage, total);
        int to = Math.min(from + perPage, total);
        return obj("current_page", page, "per_page", perPage, "total", total,
                "last_page", Math.max(1, (total + perPage - 1) / perPage),
                key, new ArrayList<>(all.subList(from, to)));
    }

    public static Map<String, Object> page(List<?> all, int page, int perPage) {
        return page(all, page, perPage, "data");
    }

    // --- reading seed objects ------------------------------------------------------------

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    public static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Objects of an array field. */
    public static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    /** Strings of an array field. */
    public static List<String> strs(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : arr(o, key)) if (e.isJsonPrimitive()) list.add(e.getAsString());
        return list;
    }
}
