// Replacement backend: small JSON helpers shared by the handlers (builds reply objects, reads request fields).
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {

    private J() {
    }

    /** An object of the app's class {@code type}, with the given key/value pairs; null values are left out. */
    static Map<String, Object> obj(String type, Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (type != null) map.put("__type", type);
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The {@code SystemMessageData} the screens show in a dialog. */
    static Map<String, Object> message(String code, String text) {
        return obj("SystemMessageData", "code", code, "message", text);
    }

    static List<Object> list() {
        return new ArrayList<>();
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String key, String otherwise) {
        String s = str(o, key);
        return s == null ? otherwise : s;
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return new java.math.BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Upper-case ASCII form used to compare names: Turkish letters and accents folded, spaces trimmed. */
    static String fold(String s) {
        if (s == null) return "";
        String t = s.trim().replace('ı', 'i').replace('İ', 'I').replace('ğ', 'g').replace('Ğ', 'G')
                .replace('ş', 's').replace('Ş', 'S');
        t = Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return t.toUpperCase(Locale.ROOT);
    }

    /** Rounds a price to two decimals. */
    static double money(double value) {
        return Math.round(value * 100.0) / 100.0;
    }
}
