/*
 * Parses a JSON string with Gson's JsonParser and walks the tree recursively. At each step,
 * convert sends the element to convertObject, convertArray or convertPrimitive along with the Java
 * type expected at that spot. That type starts as Object and narrows as the walk descends, to a
 * field's generic type, a collection's element type or a map's value type. As a result, the same
 * JSON gives typed fields in one place and plain maps or boxed values elsewhere. Class lookups for
 * "__type" are memoised per converter in typeCache, and fields are set by reflection with access
 * checks turned off.
 */
package com.peldalix.torc.network.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns service JSON into objects. An object whose "__type" names a model class becomes an
 * instance of it, with its fields filled by JSON key = field name; an object in a field of a class
 * type becomes that class. Elsewhere an object becomes a LinkedHashMap, an array an Object[]
 * (an ArrayList in a List field), an integer an Integer (a Long when larger), a decimal a Double.
 */
public class DeserializedJsonToObjectConverter {

    /** Packages searched, in order, for the class a "__type" names. */
    private static final String[] MODEL_PACKAGES = {
            "com.peldalix.torc.network.model.base",
            "com.peldalix.torc.network.model",
            "com.obvevex.data",
            "com.obvevex.atlasjet.data",
            "com.peldalix.trace.model"
    };

    /**
     * Matches text such as "/Date(1234-0500)/": group 1 holds the signed milliseconds and group 2
     * an optional four-digit offset.
     */
    private static final Pattern DOTNET_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    /**
     * Keyed as "simpleName|expectedClassName"; misses are stored as null so a failed lookup is not
     * tried again.
     */
    private final Map<String, Class<?>> typeCache = new HashMap<>();

    public DeserializedJsonToObjectConverter() {
    }

    public Object convertJsonToObject(String json) {
        // Starting from Object.class means the top level follows the untyped rules unless it
        // carries a resolvable "__type".
        return convert(JsonParser.parseString(json), Object.class);
    }

    private Object convert(JsonElement element, Type type) {
        Class<?> raw = rawClass(type);
        if (element == null || element.isJsonNull()) {
            // JSON null for a primitive target goes through the number 0, so an int field gets 0
            // and a boolean field gets false; any other type gets null.
            return raw.isPrimitive() ? convertPrimitive(new JsonPrimitive(0), raw) : null;
        }
        if (element.isJsonObject()) {
            return convertObject(element.getAsJsonObject(), type, raw);
        }
        if (element.isJsonArray()) {
            return convertArray(element.getAsJsonArray(), type, raw);
        }
        return convertPrimitive(element.getAsJsonPrimitive(), raw);
    }

    private Object convertObject(JsonObject object, Type type, Class<?> raw) {
        Class<?> target = null;
        JsonElement typeName = object.get("__type");
        // "__type" overrides the declared type, but only when findType finds a class assignable to
        // raw.
        if (typeName != null && typeName.isJsonPrimitive()) {
            target = findType(typeName.getAsString(), raw);
        }
        // Without a usable "__type", a declared class that is not a Map, not Object and not an
        // interface is instantiated directly.
        if (target == null && !Map.class.isAssignableFrom(raw) && raw != Object.class && !raw.isInterface()) {
            target = raw;
        }
        if (target == null) {
            // Map values take type argument 1, e.g. Integer for Map<String, Integer>; an untyped
            // Object or Map gives Object, so values follow the untyped rules.
            Type valueType = typeArgument(type, 1);
            // A LinkedHashMap, which keeps JSON key order, is used whenever the target accepts one
            // (Object, Map, HashMap, LinkedHashMap); otherwise a HashMap.
            Map<String, Object> map = raw.isAssignableFrom(LinkedHashMap.class)
                    ? new LinkedHashMap<String, Object>() : new HashMap<String, Object>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        Object instance = instantiate(target);
        // Keys with no settable field of that name, including "__type" itself, are skipped without
        // error.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            Field field = findField(target, entry.getKey());
            if (field != null) {
                try {
                    // Recursing with the field's generic type is what turns the elements of an
                    // ArrayList<DeviceLocationModel> into DeviceLocationModel objects.
                    field.set(instance, convert(entry.getValue(), field.getGenericType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return instance;
    }

    private Object convertArray(JsonArray array, Type type, Class<?> raw) {
        if (Collection.class.isAssignableFrom(raw)) {
            // Elements take type argument 0, or Object for a raw collection. List, Collection and
            // ArrayList get an ArrayList; sets and deques get the first listed class they accept;
            // any other collection class needs a no-argument constructor.
            Type elementType = typeArgument(type, 0);
            @SuppressWarnings("unchecked")
            Collection<Object> list = raw.isAssignableFrom(ArrayList.class) ? new ArrayList<Object>()
                    : raw.isAssignableFrom(LinkedHashSet.class) ? new LinkedHashSet<Object>()
                    : raw.isAssignableFrom(TreeSet.class) ? new TreeSet<Object>()
                    : raw.isAssignableFrom(ArrayDeque.class) ? new ArrayDeque<Object>()
                    : (Collection<Object>) instantiate(raw);
            for (JsonElement element : array) {
                list.add(convert(element, elementType));
            }
            return list;
        }
        // Non-collection targets become a Java array of the field's component type, or Object[]
        // when the target is not an array.
        Class<?> componentType = raw.isArray() ? raw.getComponentType() : Object.class;
        Object result = Array.newInstance(componentType, array.size());
        for (int i = 0; i < array.size(); i++) {
            // Only the component Class is passed on, so element generics are lost; Array.set
            // unboxes into primitive arrays such as int[].
            Array.set(result, i, convert(array.get(i), componentType));
        }
        return result;
    }

    private Object convertPrimitive(JsonPrimitive value, Class<?> raw) {
        if (raw == String.class || raw == CharSequence.class) {
            return value.getAsString();
        }
        if (raw == int.class || raw == Integer.class) {
            // Booleans map to 1 or 0; text is parsed as a double and truncated toward zero, so
            // "3.9" gives 3 and "-3.9" gives -3.
            return value.isBoolean() ? (value.getAsBoolean() ? 1 : 0) : (int) Double.parseDouble(value.getAsString());
        }
        if (raw == long.class || raw == Long.class) {
            // Everything after the first dot is dropped, so "12.9" gives 12 without passing the
            // value through a double.
            return Long.parseLong(value.getAsString().split("\\.")[0]);
        }
        if (raw == double.class || raw == Double.class) {
            return Double.parseDouble(value.getAsString());
        }
        if (raw == float.class || raw == Float.class) {
            return Float.parseFloat(value.getAsString());
        }
        if (raw == short.class || raw == Short.class) {
            // The cast wraps on overflow, the same way as for byte below: 300 as a byte gives 44.
            return (short) Double.parseDouble(value.getAsString());
        }
        if (raw == byte.class || raw == Byte.class) {
            return (byte) Double.parseDouble(value.getAsString());
        }
        if (raw == boolean.class || raw == Boolean.class) {
            // True for JSON true, for the string "true" in any case, or for "1"; anything else is
            // false.
            return value.isBoolean() ? value.getAsBoolean()
                    : "true".equalsIgnoreCase(value.getAsString()) || "1".equals(value.getAsString());
        }
        if (raw == char.class || raw == Character.class) {
            String text = value.getAsString();
            // An empty string gives '\0'; longer text keeps only its first character.
            return text.isEmpty() ? '\0' : text.charAt(0);
        }
        if (raw == Date.class) {
            return parseDate(value);
        }
        if (raw.isEnum()) {
            Object[] constants = raw.getEnumConstants();
            if (value.isNumber()) {
                // A number is taken as an ordinal index, e.g. 1 gives ApplicationStatus.INACTIVE.
                return constants[value.getAsInt()];
            }
            for (Object constant : constants) {
                if (((Enum<?>) constant).name().equals(value.getAsString())) {
                    return constant;
                }
            }
            // A name that matches no constant gives null.
            return null;
        }
        // untyped position
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.isNumber()) {
            String text = value.getAsString();
            // Untyped numbers with a dot or exponent become Double, e.g. "1.5" or "2e3".
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                return Double.parseDouble(text);
            }
            long number = Long.parseLong(text);
            // Integer when the value fits in an int: "42" gives Integer 42, while "3000000000"
            // stays a Long.
            if (number == (int) number) {
                return (int) number;
            }
            return number;
        }
        // Untyped strings, date-like ones included, stay strings.
        return value.getAsString();
    }

    /** "/Date(ms+zone)/", milliseconds, or ISO 8601 local date-time. */
    private static Date parseDate(JsonPrimitive value) {
        if (value.isNumber()) {
            // A JSON number is read as milliseconds since the epoch.
            return new Date(value.getAsLong());
        }
        String text = value.getAsString();
        Matcher matcher = DOTNET_DATE.matcher(text);
        // find() also accepts the pattern embedded in longer text; only the milliseconds group
        // builds the Date.
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        // The date-time pattern is tried first and is read in the device's default zone; parse
        // reads from the start and ignores trailing text such as fractional seconds.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getDefault());
                return format.parse(text);
            } catch (Exception e) {
                // next pattern
            }
        }
        // Text that matches neither form gives a null Date.
        return null;
    }

    private Class<?> findType(String simpleName, Class<?> expected) {
        String key = simpleName + "|" + expected.getName();
        if (typeCache.containsKey(key)) {
            return typeCache.get(key);
        }
        Class<?> found = null;
        List<String> packages = new ArrayList<>();
        // The expected class's own package is searched first, ahead of MODEL_PACKAGES; a class
        // with no package skips this step.
        if (expected.getPackage() != null) {
            packages.add(expected.getPackage().getName());
        }
        for (String modelPackage : MODEL_PACKAGES) {
            packages.add(modelPackage);
        }
        for (String modelPackage : packages) {
            try {
                Class<?> candidate = Class.forName(modelPackage + "." + simpleName);
                // A class of that name that does not fit the expected type is passed over, and the
                // search goes on to the next package.
                if (expected.isAssignableFrom(candidate)) {
                    found = candidate;
                    break;
                }
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        typeCache.put(key, found);
        return found;
    }

    private static Object instantiate(Class<?> type) {
        try {
            // The constructor of a non-static inner class takes the enclosing instance as its
            // first parameter; null is passed for it.
            if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                Constructor<?> constructor = type.getDeclaredConstructor(type.getEnclosingClass());
                constructor.setAccessible(true);
                return constructor.newInstance(new Object[]{null});
            }
            // Needs a no-argument constructor of any visibility; a failure becomes an
            // IllegalStateException that names the class.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        // Walks up to, but not including, Object, so a subclass field hides a same-named field of
        // its superclass.
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(name);
                // A static or final match ends the search with null; the superclasses are not
                // checked.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    return null;
                }
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // superclass
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Wildcards, type variables and generic array types fall back to Object.
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        // A raw type or a missing argument gives Object.
        return Object.class;
    }
}
