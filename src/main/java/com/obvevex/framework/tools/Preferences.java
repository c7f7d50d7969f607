package com.obvevex.framework.tools;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.peldalix.torc.TInjector;

/**
 * Static wrapper around the app's SharedPreferences.
 */
public class Preferences {

    /** The SharedPreferences object being managed by Preferences. */
    private static SharedPreferences preferences = null;

    /**
     * Utility routine used to add an integer preference value to an editor object if not already defined.
     *
     * @param preferences  SharedPreferences in which to search for the preference value
     * @param editor       Editor that will be used to commit the preference if needed
     * @param resources    Resources used to resolve the preference key
     * @param resourceID   ID of the preference whose existence is being checked
     * @param defaultValue Default value that will be used if the preference has not yet been set
     */
    public static void setIfUnset(SharedPreferences preferences, SharedPreferences.Editor editor, Resources resources, int resourceID, int defaultValue) {
        // The int default is written as a String, e.g. 5 becomes "5", so read it with
        // getStringValue; getInt on it throws ClassCastException. Unlike the boolean and String
        // versions, an existing value of another type is kept.
        String key = resources.getString(resourceID);
        if (!preferences.contains(key)) {
            // Only queued on the editor; nothing is stored until the caller commits or applies it.
            editor.putString(key, Integer.toString(defaultValue));
        }
    }

    /**
     * Utility routine used to add a boolean preference value to an editor object if not already defined (OR if redefining to new type).
     *
     * @param preferences  SharedPreferences in which to search for the preference value
     * @param editor       Editor that will be used to commit the preference if needed
     * @param resources    Resources used to resolve the preference key
     * @param resourceID   ID of the preference whose existence is being checked
     * @param defaultValue Default value that will be used if the preference has not yet been set
     */
    public static void setIfUnset(SharedPreferences preferences, SharedPreferences.Editor editor, Resources resources, int resourceID, boolean defaultValue) {
        String key = resources.getString(resourceID);
        // Also replaces a value of another type, e.g. a stored "true" string becomes a real
        // Boolean.
        if(!preferences.contains(key) || !(preferences.getAll().get(key) instanceof Boolean)) {
            editor.putBoolean(key, defaultValue);
        }
    }

    /**
     * Utility routine used to add a String preference value to an editor object if not already defined (OR if redefining to new type).
     *
     * @param preferences  SharedPreferences in which to search for the preference value
     * @param editor       Editor that will be used to commit the preference if needed
     * @param resources    Resources used to resolve the preference key
     * @param resourceID   ID of the preference whose existence is being checked
     * @param defaultValue Default value that will be used if the preference has not yet been set
     */
    public static void setIfUnset(SharedPreferences preferences, SharedPreferences.Editor editor, Resources resources, int resourceID, String defaultValue) {
        String key = resources.getString(resourceID);

        // Likewise a non-String value, such as an int, is overwritten with the default.
        if(!preferences.contains(key) || !(preferences.getAll().get(key) instanceof String)) {
            editor.putString(key, defaultValue);
        }
    }

    /**
     * Return the app's SharedPreferences object.
     *
     * @return SharedPreferences object for the app, the default one of the app's context on first use
     */
    public static SharedPreferences getPrefs() {
        return preferences !=null ? preferences : (preferences = PreferenceManager.getDefaultSharedPreferences(TInjector.getContext()));
    }

    /**
     * Tests to see if a preference exists.
     *
     * @param key name of the preference that is being checked
     *
     * @return true if the preference val is contained in the app preference store, false otherwise
     */
    public static boolean isSet(String key) {
        // Every accessor below calls through getPrefs(), which sets the store up on first use.
        return(getPrefs().contains(key));
    }

    /**
     * Loads a String value from the app preference store.
     *
     * @param key preference name used to store the string
     *
     * @return String value retrieved from the app preference store. May be null if the preference name cannot be found.
     */
    public static String getStringValue(String key) {
        return (getPrefs().getString(key, null));
    }

    /**
     * Sets a String value in the app preference store.
     *
     * @param key        preference name used to store the string
     * @param eventValue preference value to be stored into the app preference store
     */
    public static void setString(String key, String eventValue) {
        SharedPreferences.Editor commitPref = getPrefs().edit();
        commitPref.putString(key, eventValue);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        commitPref.commit();
    }

    /**
     * Loads a Boolean value from the app preference store.
     *
     * @param key preference name used to store the boolean
     *
     * @return boolean value retrieved from the app preference store, defaultValue if the preference name cannot be found or cannot be read.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            // Catches the ClassCastException thrown when the key holds a non-boolean, and returns
            // defaultValue instead.
            result = getPrefs().getBoolean(key, defaultValue);
        } catch (Exception ds) {

        }
        return (result);
    }

    /**
     * Sets a Boolean value in the app preference store.
     *
     * @param key        preference name used to store the boolean
     * @param preference preference value to be stored into the app preference store
     */
    public static void setBoolean(String key, boolean preference) {
        SharedPreferences.Editor commitPref = getPrefs().edit();
        commitPref.putBoolean(key, preference);
        commitPref.commit();
    }

    /**
     * Loads an Integer value from the app preference store.
     *
     * @param key          preference name used to store the int
     * @param defaultValue default value returned if the key is not preset.
     *
     * @return int value retrieved from the app preference store, defaultValue if the preference name cannot be found.
     */
    public static int getInt(String key, int defaultValue) {
        // No such guard here or in getLong. A key holding another type throws, such as the String
        // written by the int setIfUnset.
        return (getPrefs().getInt(key, defaultValue));
    }

    /**
     * Sets an Integer value in the app preference store.
     *
     * @param key        preference name used to store the integer
     * @param eventValue preference value to be stored into the app preference store
     */
    public static void setInt(String key, int eventValue) {
        SharedPreferences.Editor commitPref = getPrefs().edit();
        commitPref.putInt(key, eventValue);
        commitPref.commit();
    }

    /**
     * Loads a Long value from the app preference store.
     *
     * @param key          preference name used to store the long
     * @param defaultValue default value returned if the key is not preset.
     *
     * @return long value retrieved from the app preference store, defaultValue if the preference name cannot be found.
     */
    public static long getLong(String key, long defaultValue) {
        return (getPrefs().getLong(key, defaultValue));
    }

    /**
     * Sets a Long value in the app preference store.
     *
     * @param key        preference name used to store the Long.
     * @param eventValue preference value to be stored into the app preference store
     */
    public static void setLong(String key, long eventValue) {
        SharedPreferences.Editor commitPref = getPrefs().edit();
        commitPref.putLong(key, eventValue);
        commitPref.commit();
    }

    /**
     * Clears a preference value (if set) from the app preference store.
     *
     * @param key        preference name to remove
     */
    public static void clear(String key) {
        SharedPreferences.Editor commitPref = getPrefs().edit();
        commitPref.remove(key);
        commitPref.commit();
    }
}
