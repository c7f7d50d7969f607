/*
 * Builds the TRequest envelopes sent to the server, each wrapping a payload list with a numeric
 * request code and TApplication.sessionId. Init fills one InitRequest with the app version, screen
 * metrics, SDK level, language, connection type, NFC and GPS support, a dashed Android ID and the
 * stored device ID. GetAllLanguages sends an empty list, and setLanguage sends only the language
 * code. Init and setLanguage both read the language from the "key_default_language" int
 * preference, defaulting to 1, so they send the same code.
 */
package com.peldalix.torc.tools;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.peldalix.torc.TApplication;
import com.peldalix.torc.TInjector;
import com.peldalix.torc.network.model.DeviceInformation;
import com.peldalix.torc.network.model.DynamicDeviceInformations;
import com.peldalix.torc.network.model.InitRequest;
import com.peldalix.torc.network.model.SetLanguageRequest;
import com.peldalix.torc.network.model.base.TRequest;
import com.peldalix.torc.utility.AndroidUtilities;
import com.peldalix.torc.utility.TabletUtils;

import java.util.ArrayList;

public final class RequestGenerator {
	
	public static TRequest Init(){
		ArrayList<Object> requests = new ArrayList<Object>();
		int deviceLangCode = 1;
		
		DeviceInformation deviceinfo = new DeviceInformation();
		DynamicDeviceInformations ddeviceinfo = new DynamicDeviceInformations();
		InitRequest initRequest = new InitRequest();

		// Any failure reading the package info falls back to the version the application object
		// reports.
		try {
			initRequest.ApplicationVersion = TApplication.getInstance().getPackageManager()
					.getPackageInfo(TApplication.getInstance().getPackageName(),0).versionName;

		} catch (Exception e1) {
			initRequest.ApplicationVersion = TApplication.getInstance().getApplicationVersion();
		}
					
    	final DisplayMetrics metrics = TApplication.getAppContext().getResources()
    			.getDisplayMetrics();
    	if(metrics!=null){
    		// The cast drops the fraction, so a density of 2.75 is sent as 2 and 1.5 as 1.
    		deviceinfo.ScreenDensity = (int) metrics.density;
            deviceinfo.ScreenHeight = metrics.heightPixels;
            deviceinfo.ScreenWidth = metrics.widthPixels;
            
        }else{
        	L.e("[RequestGenerator.Init()] - metrics is null it shouldn't be null");
        }
    	deviceinfo.OperationSystemVersion = String.valueOf(Build.VERSION.SDK_INT);
    	deviceinfo.DeviceCode = "android-phone";
    	deviceinfo.DeviceOSType = TApplication.getInstance()
    			.getApplicationOSType();
    	
    	deviceLangCode = Preferences.getInt("key_default_language", 1);
    	initRequest.LanguageCode = deviceLangCode;    	
    	
    	initRequest.LanguageVersion = 0 ;
    	
    	
    	// Without a context, ConnectionType keeps whatever default the model gives it.
    	if(TInjector.getContext()!=null){
	       	ddeviceinfo.ConnectionType = AndroidUtilities.connectionType(TInjector.getContext());
    	}else{
    		L.e("[RequestGenerator.Init()] - TInjector.getContext() returns null !");
    	}
    	
    	deviceinfo.DeviceManufacturer = String.valueOf(Build.MANUFACTURER);
    	
    	PackageManager pm = TApplication.getInstance().getPackageManager();
    	deviceinfo.SupportNFC = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
    	deviceinfo.SupportGPS = pm.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    	deviceinfo.DeviceType = TabletUtils.getDeviceType();
    	
    	//set Android_ID, padded to 32 characters and formatted like a UUID
		String Android_ID = Settings.Secure.getString(TApplication.getAppContext().getContentResolver(),
				Settings.Secure.ANDROID_ID); 
		if (!TextUtils.isEmpty(Android_ID)) {
			StringBuilder andId = new StringBuilder();

			// Shorter IDs are padded on the right with '0' up to 32 characters, and longer ones
			// are kept whole; a 16-character ID gains 16 zeros. The padding guarantees at least 23
			// characters for the dash inserts below.
			for (int i = Android_ID.length(); i < 32; i++) {
				Android_ID += "0";
			}

			andId.append(Android_ID);
			// Each offset adds the dashes already inserted, giving positions 8, 13, 18 and 23 and
			// an 8-4-4-4-12 layout, so a 32-character ID becomes 36 characters.
			andId.insert(8, "-");
			andId.insert(8 + "-".length() + 4, "-");
			andId.insert(8 + "-".length() + 4 + "-".length() + 4, "-");
			andId.insert(8 + "-".length() + 4 + "-".length() + 4 + "-"
					.length() + 4, "-");
			deviceinfo.AndroidId = andId.toString();
		} else {
			deviceinfo.AndroidId = "";
		}
    	
		String deviceID = Preferences.getStringValue("key_torc_device_id");
		// A missing or empty stored device ID is sent as an empty string, never null.
		if (TextUtils.isEmpty(deviceID)) {
			deviceID = "";
		}
		initRequest.DeviceID = deviceID;
		
		initRequest.IsDebug = L.IS_DEBUG ;
		
		initRequest.DeviceInfo = deviceinfo;
		initRequest.DynamicDeviceInfo = ddeviceinfo;
		
		
		
		requests.add(initRequest);
		// Init uses request code 0, with the single InitRequest as its payload.
		TRequest mTRequest = new TRequest(0,TApplication.sessionId , requests);
		
		return mTRequest;
	}	
	public static TRequest GetAllLanguages(){
		ArrayList<Object> requests = new ArrayList<Object>();
		// Code 7000 carries no payload items.
		TRequest mTRequest = new TRequest(7000,TApplication.sessionId , requests);
		
		return mTRequest;
	}
	
	public static TRequest setLanguage(){
		
		int languageCode = Preferences.getInt("key_default_language", 1);
		
		SetLanguageRequest mSetLanguageRequest = new SetLanguageRequest();
		mSetLanguageRequest.LanguageCode = languageCode;
		
		ArrayList<Object> requests = new ArrayList<Object>();
		requests.add(mSetLanguageRequest);
		// Code 7001 carries the one SetLanguageRequest.
		TRequest mTRequest = new TRequest(7001,TApplication.sessionId , requests);
		
		return mTRequest;
	}
}
