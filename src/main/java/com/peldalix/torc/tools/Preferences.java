package com.peldalix.torc.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.utility.crypto.EncryptionUtilities;

/**
 * Helper class for dealing with {@link android.content.SharedPreferences}.
 */

public class Preferences {

	/**
	 * Cached for the whole process after the first lookup that has a context. It stays null until
	 * then.
	 */
	private static SharedPreferences preferences = null;

	/**
	 * (convenience) Set an integer, stored as a string, in SharedPreferences
	 * if it hasn't been set already.
	 * @param sp SharedPreferences to use
	 * @param edit Editor to use
	 * @param res The resources to use to get stuff out of the xml
	 * @param key Resource id of the key to use
	 * @param defval Value to set if it's not set already
	 */
	public static void setIfUnset(SharedPreferences sp, Editor edit, Resources res, int key, int defval
	) {
		String k = res.getString(key);
		if (!sp.contains(k)) {
			edit.putString(k, java.lang.Integer.toString(defval));
		}
	}

	public static void setIfUnset(SharedPreferences sp, Editor edit, Resources res, int key, boolean defval
	) {
		String k = res.getString(key);
		// Unlike the int variant, this also overwrites an existing value of another type. All
		// variants only stage on the editor, and the caller must commit.
		if (!sp.contains(k) || !(sp.getAll().get(k) instanceof Boolean)) {
			edit.putBoolean(k, defval);
		}
	}

	public static void setIfUnset(SharedPreferences sp, Editor edit, Resources res, int key, String defval
	) {
		String k = res.getString(key);
		if (!sp.contains(k) || !(sp.getAll().get(k) instanceof String)) {
			edit.putString(k, defval);
		}
	}

	/**
	 * Gets SharedPreferences (if hasn't been retrieved yet)
	 * @return SharedPreferences
	 */
	public static SharedPreferences getPrefs() {
		if (preferences != null) {
			return preferences;
		} else {
			Context context = TInjector.getContext();
			if (context != null) {
				try {
					// Any exception from getting or committing the default preferences switches to
					// a private file named "preferences" plus the process uid.
					preferences = PreferenceManager.getDefaultSharedPreferences(context);
					preferences.edit().commit();
				} catch (Exception e) {
					String PREFS_NAME = "preferences" + android.os.Process.myUid();
					preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				}
				return preferences;
			} else {
				// Returns null here. Every method below dereferences getPrefs() directly, so
				// without a context they throw NullPointerException.
				L.e("[SharedPreferences.getPrefs] Tinjector.getContext() returns null you should extend TApplication (not activity) inorder to use this preferences"); 
			}
			return null;
		}
	}

	/**
	 * (convenience) Returns true if this setting has been set
	 * @param k The name of the setting (normally grabbed from the res)
	 */
	public static boolean isSet(String k) {
		return getPrefs().contains(k);
	}

	/**
	 * Get a string value directly from preferences
	 * @param k The name of the setting (normally grabbed from the res)
	 */
	public static String getStringValue(String k) {
		String value = getPrefs().getString(k, null);
		return value;
	}
	
	public static String getStringValueEncrypted(String pKey)
	{
		String sEnc = null, sDec = null;
		sEnc = getPrefs().getString(pKey, null);
		if(sEnc != null)
		{
			try {
				// A missing key returns null. A failed decryption returns "".
				sDec = EncryptionUtilities.aesDecrypt(sEnc, "testPass");
			} catch (Exception e) {
				sDec = "";
				L.e("ENCRYPTION ERROR!!!");
			}
		}

		return sDec;
	}
	
	/**
	 * Get a string value directly from preferences
	 * @param resId The resource id to get the key to retrieve from
	 */
	public static String getStringValue(int resId) {
		// Uses the context directly, so a null context throws here, before getPrefs() is reached.
		Context context = TInjector.getContext();
		Resources res = context.getResources();
		String k = res.getString(resId);

		String value = getPrefs().getString(k, null);
		return value;
	}

	/**
	 * Get an int value from preferences. These values must still be stored as
	 * strings in the XML, but this lets you get at them more easily-
	 * 
	 * @param resId
	 *            The resource id to get the key to retrieve from
	 * @param defval
	 *            what to return if it can't find that key
	 */
	public static int getIntegerFromString(int resId, int defval) {
		Context context = TInjector.getContext();
		Resources res = context.getResources();
		String k = res.getString(resId);

		String value = getPrefs().getString(k, null);
		if (value == null)
			return defval;

		try {
			// A stored value that isn't a valid int returns defval.
			return Integer.parseInt(value);
		} catch (Exception e) {
			return defval;
		}
	}

	public static Float getFloatFromString(int resId) {
		Context context = TInjector.getContext();
		Resources res = context.getResources();
		String k = res.getString(resId);

		// The default "" makes parseFloat throw, so both a missing key and an unparsable value
		// give null.
		String value = getPrefs().getString(k, "");
		Float f = null;
		try {
			f = Float.parseFloat(value);
		} catch (Exception e1) {
		}
		return f;

	}

	/**
	 * Set a string setting value
	 * 
	 * @param resId
	 *            identifier for the resource in res/values/strings.xml
	 * @param value
	 *            value to set
	 */
	public static void setString(int resId, String value) {
		setString(TInjector.getContext().getString(resId), value);
	}

	/**
	 * Set a string setting value
	 * @param key key for the string
	 * @param value value to set
	 */
	public static void setString(String key, String value) {
		Editor ed = getPrefs().edit();
		ed.putString(key, value);
		// commit() writes synchronously. Its boolean result is not checked.
		ed.commit();
	}
	
	public static void setStringEncrypted(String pKey, String pValue)
	{
		String sEnc = "";
		try {
			// A failed encryption stores "" under the key, replacing any previous value.
			sEnc = EncryptionUtilities.aesEncrypt(pValue, "testPass");
		} catch (Exception e) {
			sEnc = "";
			L.e("ENCRYPTION ERROR!!!");
		}

		Editor ed = getPrefs().edit();
		ed.putString(pKey, sEnc);
		ed.commit();
	}

	/**
	 * Set a string setting value that is uses for an integer
	 * 
	 * @param resId
	 *            identifier for the resource in res/values/strings.xml
	 * @param value
	 *            value to set
	 */
	public static void setStringFromInteger(int resId, int value) {
		Editor ed = getPrefs().edit();
		ed.putString(TInjector.getContext().getString(resId), Integer.toString(value));
		ed.commit();
	}

	/**
	 * (convenience) get a boolean setting value
	 * @param key key for the setting
	 * @param defval value to use if it can't be found
	 */
	public static boolean getBoolean(String key, boolean defval) {
		try {
			return getPrefs().getBoolean(key, defval);
		} catch (ClassCastException e) {
			// Only getBoolean catches a type mismatch. getInt and getLong throw ClassCastException
			// for values stored as strings, e.g. by setStringFromInteger.
			return defval; // stored value is not a boolean
		}
	}

	public static boolean getBoolean(int key, boolean defval) {
		return getBoolean(TInjector.getContext().getString(key), defval);
	}

	/**
	 * (convenience) Set a boolean setting
	 * @param resId identifier for the resource in res/values/strings.xml
	 * @param value value to set
	 */
	public static void setBoolean(int resId, boolean value) {
		setBoolean(TInjector.getContext().getString(resId), value);
	}

	/**
	 * Set a boolean setting
	 * @param key key of the setting
	 * @param value value to set
	 */
	public static void setBoolean(String key, boolean value) {
		Editor ed = getPrefs().edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

	public static void setSerialObject(String key, Object value) {
		Editor ed = getPrefs().edit();
		Gson gson = new Gson();
		String strValue = gson.toJson(value);
		ed.putString(key, strValue);
		ed.commit();
	}

	public static Object getSerialObject(String key, Class type) {
		Gson gson = new Gson();
		// A missing key is parsed as an empty string rather than skipped.
		String value = getPrefs().getString(key, "");
		return gson.fromJson(value, type);
	}

	/**
	 * (convenience) get a int value from preferences
	 * 
	 * @param key
	 *            key of the setting
	 * @param defval
	 *            default value
	 */
	public static int getInt(String key, int defval) {
		return getPrefs().getInt(key, defval);
	}

	/**
	 * (convenience) Set a int value
	 * 
	 * @param key
	 *            key of the setting
	 * @param value
	 *            value to set
	 */
	public static void setInt(String key, int value) {
		Editor ed = getPrefs().edit();
		ed.putInt(key, value);
		ed.commit();
	}

	/**
	 * (convenience) get a long value from preferences
	 * 
	 * @param key
	 *            key of the setting
	 * @param defval
	 *            default value
	 */
	public static long getLong(String key, long defval) {
		return getPrefs().getLong(key, defval);
	}

	/**
	 * (convenience) Set a long value
	 * 
	 * @param key
	 *            key of the setting
	 * @param value
	 *            value to set
	 */
	public static void setLong(String key, long value) {
		Editor ed = getPrefs().edit();
		ed.putLong(key, value);
		ed.commit();
	}

	/**
	 * (convenience) clear a  value
	 * 
	 * @param key
	 *            key of the setting to clear
	 */
	public static void clear(String key) {
		Editor ed = getPrefs().edit();
		ed.remove(key);
		ed.commit();
	}
}
