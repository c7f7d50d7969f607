/*
 * Loads font files from the app's assets by path and applies them to TextViews. get is the single
 * loader. It keeps every Typeface it creates in a static, synchronized cache keyed by asset path,
 * so each file is read once per process and later callers share the same object. The other methods
 * each pick a path (the default, a caller's path, or one chosen by an integer code), pass it to
 * get and set the result on the view, keeping some or none of the view's current style.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.peldalix.torc.tools.L;

import java.util.Hashtable;

/**
 * Font utility class
 * Add fonts to the font folder and type their name into the appropriate variable
 * if you need to support more, create a new one.
 * Default is a must.
 */
public final class TypefaceHelpers {


    public static final String FILE_UNIVERSE_45_LIGHT = "font/universe45light.otf";
    public static final String FILE_UNIVERSE_45_ITALIC_LIGHT = "font/universe45light_italic.otf";
    public static final String FILE_UNIVERSE_47_CONDENSED_LIGHT = "font/universe47condensed_light.otf";
    public static final String FILE_UNIVERSE_57_CONDENSED = "font/universe57condensed.otf";
    /**
     * FILE_DEFAULT aliases the 57 condensed file, so the default font and
     * TYPEFACE_UNIVERSE_57_CONDENSED resolve to the same cached Typeface.
     */
    public static final String FILE_DEFAULT = FILE_UNIVERSE_57_CONDENSED;
    public static final String FILE_UNIVERSE_57_CONDENSED_ITALIC = "font/universe57condensed_italic.otf";
    public static final String FILE_UNIVERSE_65_BOLD = "font/universe65bold.otf";
    public static final String FILE_UNIVERSE_67_CONDENSED_BOLD = "font/universe67condensed_bold.otf";

    /**
     * Integer codes accepted by setTypeface(Context, int, TextView); each maps to the FILE_
     * constant of the same name, and any other value, negative or not, selects FILE_DEFAULT.
     */
    public final static int TYPEFACE_UNIVERSE_45_LIGHT = 0;
    public final static int TYPEFACE_UNIVERSE_45_ITALIC_LIGHT = 1;
    public final static int TYPEFACE_UNIVERSE_47_CONDENSED_LIGHT = 2;
    public final static int TYPEFACE_UNIVERSE_57_CONDENSED = 3;
    public final static int TYPEFACE_UNIVERSE_57_CONDENSED_ITALIC = 4;
    public final static int TYPEFACE_UNIVERSE_65_BOLD = 5;
    public final static int TYPEFACE_UNIVERSE_67_CONDENSED_BOLD = 6;

    /**
     * Keyed by asset path and holding only successful loads, so a path that fails is tried again
     * on every call; the synchronized block makes the check-then-put in get atomic across threads.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /**
     * Returns the cached Typeface for the path, creating it on first use; any exception from
     * createFromAsset yields null and leaves nothing in the cache.
     */
    public static Typeface get(Context context, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(
                            context.getAssets(), name);
                    cache.put(name, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(name);
        }
    }

    public static Typeface getDefault(Context context) {
        return get(context, FILE_DEFAULT);
    }

    public static void initTypeFace(TextView tv, Context context) {
        initTypeFace(tv, getDefault(context));
    }

    public static void initTypeFace(TextView tv, Context contex, String path) {
        initTypeFace(tv, get(contex, path));
    }

    /**
     * Shared by both public initTypeFace overloads: a null Typeface leaves the view untouched,
     * otherwise the old style value, including combined bold and italic, is passed through, and a
     * view with no typeface gets NORMAL.
     */
    private static void initTypeFace(TextView tv, Typeface tf) {
        if (tf != null) {
            Typeface oldTypeface = tv.getTypeface();
            if (oldTypeface != null) {
                tv.setTypeface(tf, oldTypeface.getStyle());
            } else {
                tv.setTypeface(tf, Typeface.NORMAL);
            }
        }
    }

    public static void setTypeface(Context context, int typefaceValue, TextView textView) {
        String fontPath;
        if (typefaceValue >= 0) {
            switch (typefaceValue) {
                case TYPEFACE_UNIVERSE_45_LIGHT:
                    fontPath = FILE_UNIVERSE_45_LIGHT;
                    break;
                case TYPEFACE_UNIVERSE_45_ITALIC_LIGHT:
                    fontPath = FILE_UNIVERSE_45_ITALIC_LIGHT;
                    break;
                case TYPEFACE_UNIVERSE_47_CONDENSED_LIGHT:
                    fontPath = FILE_UNIVERSE_47_CONDENSED_LIGHT;
                    break;
                case TYPEFACE_UNIVERSE_57_CONDENSED:
                    fontPath = FILE_UNIVERSE_57_CONDENSED;
                    break;
                case TYPEFACE_UNIVERSE_57_CONDENSED_ITALIC:
                    fontPath = FILE_UNIVERSE_57_CONDENSED_ITALIC;
                    break;
                case TYPEFACE_UNIVERSE_65_BOLD:
                    fontPath = FILE_UNIVERSE_65_BOLD;
                    break;
                case TYPEFACE_UNIVERSE_67_CONDENSED_BOLD:
                    fontPath = FILE_UNIVERSE_67_CONDENSED_BOLD;
                    break;
                default:
                    fontPath = FILE_DEFAULT;
                    break;
            }
        } else {
            fontPath = FILE_DEFAULT;
        }

        Typeface typeFace = get(context, fontPath);
        if (typeFace == null) {
            // When loading fails the view keeps its current font and only this log line records
            // it.
            L.e("Specified font(" + fontPath + ") cannot be used:");
        } else {
            Typeface oldTypeface = textView.getTypeface();
            if (oldTypeface != null) {
                // Only plain BOLD or plain ITALIC carries over; any other style, such as bold and
                // italic together, becomes NORMAL here, unlike initTypeFace, which passes the
                // style through unchanged.
                if (oldTypeface.getStyle() == Typeface.BOLD) {
                    textView.setTypeface(typeFace, Typeface.BOLD);
                } else if (oldTypeface.getStyle() == Typeface.ITALIC) {
                    textView.setTypeface(typeFace, Typeface.ITALIC);
                } else {
                    textView.setTypeface(typeFace, Typeface.NORMAL);
                }
            } else {
                textView.setTypeface(typeFace, Typeface.NORMAL);
            }
        }
    }

    /**
     * Falls back to the default font when the path gives null and does nothing if that also fails;
     * the one-argument setTypeface uses the loaded face as is, without the view's previous style.
     */
    public static void setTypeface(Context context, TextView textView, String fontPath) {
        Typeface typeFace = null;
        try {
            typeFace = get(context, fontPath);
        } catch (Exception e) {
            L.e("Could not get typeface:" + fontPath + "\n" + e.getMessage());
            e.printStackTrace();
        }

        if (typeFace == null) {
            typeFace = getDefault(context);
        }

        if (typeFace != null) {
            textView.setTypeface(typeFace);
        }
    }
}
