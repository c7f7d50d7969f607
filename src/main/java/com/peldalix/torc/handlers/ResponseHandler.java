/*
 * Routes responses by MethodID. Only ID 0 is handled, by init, and only for status codes 0 to 5.
 * init reads the first InitResponse and stores the security code, the list of crypted method IDs,
 * the device ID and the client texts with their version. It then makes the loaded texts current in
 * LanguageSupportHandler. Any other ID or status, or empty data, makes init or handleResponse
 * return false. A helper writes a file's own name into that file on app-specific external storage.
 */
package com.peldalix.torc.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peldalix.torc.TActivity;
import com.peldalix.torc.TApplication;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.network.model.InitResponse;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.tools.Preferences;
import com.peldalix.torc.utility.LanguageUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Static repository and directory responses for multiple activities.
 * 
 * 
 */
public class ResponseHandler {

	/**
	 * Handle responses with given request ID and activity.
	 * 
	 * @param pDataSource
	 *            the TSource
	 * @param pActivity
	 *            the reference of TActivity
	 * @return true: request ID is covered any handler, false: request ID is not
	 *         covered.
	 */
	public static boolean handleResponse(final TResponse pDataSource,
			final TActivity pActivity) {
		// Starts as true; only the default branch turns it false.
		boolean _isHandlerHandled = true;
		switch (pDataSource.MethodID) {
		case 0:

			// init's result is not used, so ID 0 counts as handled even when init returns false.
			init(pDataSource, pActivity);
			break;

		default:
			_isHandlerHandled = false;
			break;
		}
		return _isHandlerHandled;
	}

	/**
	 * Call to init handler.
	 * 
	 * @param pDataSource
	 *            the datasource
	 * @param pActivity
	 *            the activity
	 * @return true, if successful
	 */
	private static boolean init(final TResponse pDataSource,
			final TActivity pActivity) {
		boolean _isResponseHandled = true;

		// compare request method ID to handler ID
		if (pDataSource.MethodID == 0) {
			int code = pDataSource.StatusCode;

			// Codes 0 through 5 share one path; any other status returns false without changing
			// stored state.
			switch (code) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:

				if ((pDataSource.getData() != null)
						&& (pDataSource.getData().size() > 0)) {
					final InitResponse response = (InitResponse) (pDataSource
							.getData().get(0));
					// String.valueOf turns a missing entry into the text "null", not a null
					// reference, which is why later checks compare against "null".
					final String updateUrl = String
							.valueOf(response.Params
									.get("UpdateURL"));
					final String deviceID = String
							.valueOf(response.Params
									.get("DeviceID"));
					final String newClientTextVersion = String
							.valueOf(response.Params
									.get("newClientTextVersion"));
					
					final String securityCode = response.SecurityCode;
					final TApplication application = (TApplication) TInjector
							.getContext().getApplicationContext();
					// The security code is kept on the application instance as httpHeaderKey.
					application.httpHeaderKey = securityCode;
					
					final Object langCode = response.Params
							.get("languageCode");
					
					final Object objCryptedMethods = response.Params
							.get("CryptedMethods");

					ArrayList<Integer> mCryptedMethods = new ArrayList<Integer>();

					// A missing entry leaves the list empty, and that empty list is still stored
					// below.
					final Object[] cryptedMethodArray = (Object[]) objCryptedMethods;
					if (cryptedMethodArray != null) {
						try {
							for (final Object cm : cryptedMethodArray) {
								mCryptedMethods.add((Integer) (cm));
							}
						} catch (Exception e) {
							// A non-Integer element sets the list to null, so the previous
							// cryptedMethods value is kept.
							mCryptedMethods = null;
						}
					}

					if (mCryptedMethods != null) {
						final TApplication tApplication = (TApplication) TInjector
								.getContext().getApplicationContext();
						TApplication.cryptedMethods = mCryptedMethods;
					}

					@SuppressWarnings("unchecked")
					final LinkedHashMap<String, String> languagePack = (LinkedHashMap<String, String>) response.Params
							.get("clientTexts");

					// deviceID is never null here, so the check that matters is the
					// case-insensitive "null" text.
					if ((deviceID != null) && (!deviceID.toLowerCase().equals("null"))) {
						String lastDeviceId = Preferences.getStringValue("key_torc_device_id");
						// Stores the ID when it is non-empty or when no ID was saved; "" with a
						// saved ID leaves the saved one in place.
						if (lastDeviceId == null || !TextUtils.isEmpty(deviceID)) {
							Preferences.setString("key_torc_device_id", deviceID);
						}
					}

					if (languagePack != null && languagePack.size() > 0) {
						// A missing languageCode becomes "null", and parseInt then throws
						// NumberFormatException.
						final int newLangauageCode = Integer.parseInt("" + langCode);
						// handleLanguage runs first with the new pack and version; loadLanguages
						// then supplies the texts made current under the same code.
						LanguageUtilities.handleLanguage(
								TInjector.getContext(), languagePack,
								newLangauageCode, newClientTextVersion);
						LanguageSupportHandler.setTexts(LanguageUtilities.loadLanguages(
										TInjector.getContext(),
										newLangauageCode), newLangauageCode);
						// Stores the version only when one was sent; a non-numeric value throws
						// here.
						if (!newClientTextVersion.equals("null")) {
							Preferences.setInt(
									"key_default_language_version",
									Integer.parseInt(newClientTextVersion));
						}

					} else {
						// Without a language pack, texts are reloaded for the stored default
						// language, which is 0 if none was saved.
						int langID = Preferences.getInt(
								"key_default_language", 0);
						LanguageSupportHandler.setTexts(LanguageUtilities.loadLanguages(
								TInjector.getContext(), langID), langID);
					}

				} else {
					// Empty or missing data ends the switch here with false.
					_isResponseHandled = false;
					break;
				}
				break;
			default:
				_isResponseHandled = false;
				break;
			}
		} else {
			_isResponseHandled = false;
		}
		return _isResponseHandled;
	}
	
	
    /* Writes the file name into a private file of that name on external storage */
    static void createExternalStoragePrivateFile(Context context,String filename) {
    	
        // Create a path where we will place our private file on external
        // storage.
        File file = new File(context.getExternalFilesDir(null), filename);
        
        
        // IOException from createNewFile or the write is caught below.
        try {
        	
        	if (!file.exists()) {
				  file.createNewFile();
				}

            OutputStream os = new FileOutputStream(file);
            try {
                // The bytes use the platform default charset, and FileOutputStream replaces any
                // earlier contents.
                os.write(filename.getBytes());
            } finally {
                // The stream is closed even when the write throws.
                os.close();
            }
        }
        catch (IOException e) {
            // The failure is only logged; callers get no sign that the write failed.
            Log.w("ExternalStorage", "Error writing " + file, e);
        }
    }
   

}
