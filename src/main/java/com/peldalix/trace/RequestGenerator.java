/*
 * Builds TRequest objects for server calls, each pairing a numeric request code with the current
 * session id and a parameter list. Each builder wraps its arguments in one parameter object.
 * Closing the session and fetching beacons and configurations send no parameter. The session id
 * sits in one static field that every builder shares. setSessionId must therefore be called before
 * requests are built, or they carry whatever value is stored, which is null at start.
 */
package com.peldalix.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.peldalix.torc.network.model.AddSegmentationDataRequest;
import com.peldalix.torc.network.model.ApplicationStatus;
import com.peldalix.torc.network.model.BeaconModel;
import com.peldalix.torc.network.model.BeaconRegionRequest;
import com.peldalix.torc.network.model.DeviceLocationModel;
import com.peldalix.torc.network.model.InsertLocationsRequest;
import com.peldalix.torc.network.model.InsertPushNotificationTokenRequest;
import com.peldalix.torc.network.model.NotificationResponseRequest;
import com.peldalix.torc.network.model.NotificationSuccessRequest;
import com.peldalix.torc.network.model.RegisterApiUserIdRequest;
import com.peldalix.torc.network.model.SegmentData;
import com.peldalix.torc.network.model.SegmentDataModel;
import com.peldalix.torc.network.model.SendBeaconPushRequest;
import com.peldalix.torc.network.model.base.TRequest;

import java.util.ArrayList;

public final class RequestGenerator {
	/**
	 * Static and unsynchronized. Every builder reads it through getSessionId, so it is shared by
	 * all callers in the process.
	 */
	private static String sessionId;
		
	/**
	 * Request code 1 with an empty parameter list. Each of the codes 1 through 12 is used by
	 * exactly one builder in this class.
	 */
	protected static TRequest closeSession() {
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		return new TRequest(1, getSessionId(), requestParameters);
	}
	
	protected static TRequest addTag(ArrayList<String> tags) {
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		// The whole tag list goes in as one parameter, not one parameter per tag.
		requestParameters.add(tags);
		return new TRequest(3, getSessionId(), requestParameters);
	}
	
	public static TRequest notification(String NotificationIdentity, ApplicationStatus NotificationState) {
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		NotificationResponseRequest notificationResponseParameters = new NotificationResponseRequest();
		
		notificationResponseParameters.NotificationIdentity = NotificationIdentity;
		// NotificationState must be non-null, because the result of its getValue is what gets
		// sent.
		notificationResponseParameters.ApplicationState = NotificationState.getValue();
		
		requestParameters.add(notificationResponseParameters);		
		return new TRequest(5, getSessionId(), requestParameters);
	}
	
	protected static TRequest trigger(String trigger) { 
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(trigger);
		return new TRequest(6, getSessionId(), requestParameters);
	}
	
	protected static TRequest insertLocation(double latitude, double longitude, long timeInMillis) {
		InsertLocationsRequest insertLocationModel = new InsertLocationsRequest();
		insertLocationModel.LocationList = new ArrayList<DeviceLocationModel>();
		
		DeviceLocationModel deviceLocationModel = new DeviceLocationModel();
		// Coordinates are narrowed to float, which keeps only about seven significant digits.
		deviceLocationModel.Latitude = (float)latitude;
		deviceLocationModel.Longitude = (float)longitude;
		// Milliseconds become whole seconds through integer division, so 1500 ms gives 1.
		deviceLocationModel.TimeInterval = timeInMillis / 1000;
		// Only one location is sent per request, although the model holds a list.
		insertLocationModel.LocationList.add(deviceLocationModel);
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(insertLocationModel);
		
		return new TRequest(4, getSessionId(), requestParameters);
	}
	
	/**
	 * Code 2 carries the push token in an InsertPushNotificationTokenRequest. Like every builder
	 * here, it still attaches the current session id.
	 */
	public static TRequest sendPushToken(String deviceToken) {
		InsertPushNotificationTokenRequest insertPushNotification = new InsertPushNotificationTokenRequest();
		insertPushNotification.NotificationToken = deviceToken;
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(insertPushNotification);
		
		return new TRequest(2, getSessionId(), requestParameters);
	}
	
	protected static TRequest addSegmentation(String pageIdentity, ArrayList<SegmentData> segmentDataList) {
		AddSegmentationDataRequest addSegmentationDataRequest = new AddSegmentationDataRequest();
		
		ArrayList<SegmentDataModel> segmentDataModelsList = new ArrayList<SegmentDataModel>();
		// The page identity and segment list are wrapped in a single SegmentDataModel inside a
		// one-element list.
		SegmentDataModel segmentDataModel = new SegmentDataModel();
		segmentDataModel.PageIdentity = pageIdentity;
		segmentDataModel.SegmentDataList = segmentDataList;
		segmentDataModelsList.add(segmentDataModel);
		addSegmentationDataRequest.SegmentDatas = segmentDataModelsList;

		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(addSegmentationDataRequest);		
		return new TRequest(7, getSessionId(), requestParameters);
	}
	
	/**
	 * Code 8, like closeSession, sends an empty parameter list, so only the session id goes with
	 * it.
	 */
	protected static TRequest getBeaconsAndConfigurations() {
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		return new TRequest(8, getSessionId(), requestParameters);
	}
	
	/**
	 * The beacon fields go into a BeaconModel nested in the request, and the UUID string is passed
	 * as given.
	 */
	public static TRequest beaconRegion(String proximityUUID, int major, int minor) {
		BeaconRegionRequest BeaconRegionRequest = new BeaconRegionRequest();
		BeaconRegionRequest.Beacon = new BeaconModel();
		BeaconRegionRequest.Beacon.ProximityUUID = proximityUUID;
		BeaconRegionRequest.Beacon.Major = major;
		BeaconRegionRequest.Beacon.Minor = minor;
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(BeaconRegionRequest);
		
		return new TRequest(9, getSessionId(), requestParameters);
	}

	protected static TRequest registerUser(String userId) {
		RegisterApiUserIdRequest registerApiUserIdRequest = new RegisterApiUserIdRequest();
		registerApiUserIdRequest.UserId = userId;
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(registerApiUserIdRequest);
		
		return new TRequest(10, getSessionId(), requestParameters);
	}
	
	public static TRequest sendBeaconInRange(Context context, String proximityUUID, int major, int minor, boolean registrationStatus) {
		SendBeaconPushRequest SendBeaconPushRequest = new SendBeaconPushRequest();
		// The device id is read from the default shared preferences under key_device_id. It is an
		// empty string when that key has never been stored.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SendBeaconPushRequest.DeviceID = pref.getString("key_device_id", "");
		SendBeaconPushRequest.Beacon = new BeaconModel();
		SendBeaconPushRequest.Beacon.ProximityUUID = proximityUUID;
		SendBeaconPushRequest.Beacon.Major = major;
		SendBeaconPushRequest.Beacon.Minor = minor;
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(SendBeaconPushRequest);
		
		return new TRequest(11, getSessionId(), requestParameters);
	}
	
	protected static TRequest notificationSuccess(String NotificationIdentity) {
		NotificationSuccessRequest NotificationSuccessRequest = new NotificationSuccessRequest();
		NotificationSuccessRequest.NotificationIdentity = NotificationIdentity;
		
		ArrayList<Object> requestParameters = new ArrayList<Object>();
		requestParameters.add(NotificationSuccessRequest);
		return new TRequest(12, getSessionId(), requestParameters);
	}
	
	public static void setSessionId(String sessionId) {
		// Replaces the shared id for every request built afterwards, including requests built on
		// other threads.
		RequestGenerator.sessionId = sessionId;
	}
	
	public static String getSessionId() {
		// A null or empty id is not rejected here, and the id is returned as stored.
		if(TextUtils.isEmpty(sessionId)) {
			//SESSION ID IS EMPTY
		}
		return sessionId;
	}

}
