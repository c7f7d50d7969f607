/*
 * Keeps a process-wide license state in static fields. On the first status query while the state
 * is UNKOWN, it posts the package name and the stored default language id to the license service
 * through the shared request queue. getLicenseStatus reports GRANDED right after sending the
 * check. Later, the success listener switches the state to BLOCKED and stores the server message
 * when the reply says isActive is false. The error listener resets the state to UNKOWN, so the
 * next query sends the check again. All instances share this state, so the constructor that takes
 * a status sets it for every one of them.
 */
package com.peldalix.torc.license;

import android.text.TextUtils;

import com.peldalix.torc.TApplication;
import com.peldalix.torc.network.Connection;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.RequestQueue;
import com.peldalix.torc.network.volley.Response;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.network.volley.toolbox.JsonObjectRequest;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.tools.Preferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseController {

	protected static final String logTag = LicenseController.class.getSimpleName();

	/**
	 * Shared by all instances and written from the listeners; UNKOWN is the only value that makes
	 * getLicenseStatus send a new check.
	 */
	private static LicenseEnum license = LicenseEnum.UNKOWN;

	private static String licenseDescription = "";

	private final LicenseServiceUrl service = LicenseServiceUrl.LICENSE;

	private static final String licenseServerUserName = "LICENSE_USER";

	private static final String licenseServerPassword = "LICENSE_PASSWORD";

	private static final String contentType = "application/json";

	private static final Response.Listener successListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			L.d(logTag, "Success: " + response.toString());
			try {
				// A reply with isActive true leaves the state unchanged. A missing isActive key
				// throws before any change. A missing message key throws after the state is
				// already BLOCKED, so the previous description stays.
				boolean isActive = response.getBoolean("isActive");
				if (!isActive) {
					license = LicenseEnum.BLOCKED;
					licenseDescription = response.getString("message");
					if (TextUtils.isEmpty(licenseDescription)) {
						L.e(logTag, "License Description is empty");
					}
				}
			} catch (JSONException e) {
				L.e(logTag, e);
			}
		}
	};

	private static final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error, int methodId) {
			L.e(logTag, "Error: " + error.toString() + " - medhodId: " + methodId);
			license = LicenseEnum.UNKOWN;
		}
	};

	public LicenseController(LicenseEnum licenseStatus) {
		license = licenseStatus;
	}

	public LicenseController() {

	}

	public LicenseEnum getLicenseStatus() {

		// The check runs asynchronously; the license is granted until the server says otherwise.
		if (license == LicenseEnum.UNKOWN) {
			checkLicenseStatus();
			license = LicenseEnum.GRANDED;
		}

		return license;
	}

	public String getLicenseDescription() {
		return licenseDescription;
	}

	private void checkLicenseStatus() {

		// Instantiate the RequestQueue
		RequestQueue queue = Connection.applicationRequestQueue(TApplication.getAppContext());

		String packageName = TApplication.getAppContext().getPackageName();

		// Falls back to language id 1 when no default language is stored.
		int defaultLanguageId = Preferences.getInt("key_default_language", 1);

		JSONObject params = new JSONObject();
		try {
			params.put("PackageName", packageName);
			params.put("LanguageId", defaultLanguageId);
		} catch (JSONException e) {
			L.e(logTag, e);
		}

		// Request a JSON object response from the license service URL.
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(service.getHttpMethod(), service.getHttpUrl(), params,
				successListener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("UserName", licenseServerUserName);
				headers.put("Password", licenseServerPassword);
				return headers;
			}

			@Override
			public String getBodyContentType() {
				return contentType;
			}
		};

		// Add the request to the RequestQueue.
		queue.add(jsObjRequest);
	}
}
