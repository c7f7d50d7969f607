// Stand-in for the Hawk 1.x library (not served): typed values kept under string keys in a Storage.
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each value is kept as "kind|classes|json": the class of the value and, for a collection, of its
 * first element (for a map, of its first key and value), so that a List of CreditCard comes back
 * as a List of CreditCard.
 */
public final class Hawk {

    private static final String TAG = "Hawk";
    private static final Gson GSON = new Gson();

    private static Storage sStorage;
    private static LogLevel sLogLevel = LogLevel.NONE;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage storage, LogLevel logLevel) {
        sStorage = storage;
        sLogLevel = logLevel;
    }

    public static <T> boolean put(String key, T value) {
        // Stores the record as plain JSON behind its type prefix; Hawk encrypts each value before
        // storing it unless encryption is turned off.
        String record = value == null ? null : describe(value) + "|" + GSON.toJson(value);
        log("put " + key + " = " + record);
        return storage().put(key, record);
    }

    public static <T> T get(String key) {
        String record = storage().get(key);
        log("get " + key + " = " + record);
        if (record == null) {
            return null;
        }
        int kindEnd = record.indexOf('|');
        int typesEnd = record.indexOf('|', kindEnd + 1);
        try {
            Type type = toType(record.substring(0, kindEnd), record.substring(kindEnd + 1, typesEnd).split(",", -1));
            return GSON.fromJson(record.substring(typesEnd + 1), type);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Can't read " + key, e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value != null ? value : defaultValue;
    }

    private static Storage storage() {
        if (sStorage == null) {
            throw new IllegalStateException("Hawk is not built: call Hawk.init(context)...build() first");
        }
        return sStorage;
    }

    private static String describe(Object value) {
        if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            Object first = collection.isEmpty() ? null : collection.iterator().next();
            return "C|" + containerName(value) + "," + nameOf(first);
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Map.Entry<?, ?> first = map.isEmpty() ? null : map.entrySet().iterator().next();
            return "M|" + containerName(value) + "," + nameOf(first == null ? null : first.getKey())
                    + "," + nameOf(first == null ? null : first.getValue());
        }
        return "O|" + value.getClass().getName();
    }

    /**
     * The value's own class when it can be made empty and filled again, else a plain one.
     */
    private static String containerName(Object value) {
        try {
            value.getClass().getConstructor();
            return value.getClass().getName();
        } catch (NoSuchMethodException e) {
            return (value instanceof Map ? LinkedHashMap.class : value instanceof Set ? LinkedHashSet.class : ArrayList.class).getName();
        }
    }

    private static String nameOf(Object value) {
        return value == null ? Object.class.getName() : value.getClass().getName();
    }

    private static Type toType(String kind, String[] classNames) throws ClassNotFoundException {
        Class<?>[] classes = new Class<?>[classNames.length];
        for (int i = 0; i < classNames.length; i++) {
            classes[i] = Class.forName(classNames[i], false, Hawk.class.getClassLoader());
        }
        if (kind.equals("O")) {
            return classes[0];
        }
        Class<?>[] arguments = new Class<?>[classes.length - 1];
        System.arraycopy(classes, 1, arguments, 0, arguments.length);
        return TypeToken.getParameterized(classes[0], arguments).getType();
    }

    private static void log(String message) {
        if (sLogLevel == LogLevel.FULL) {
            Log.d(TAG, message);
        }
    }
}
