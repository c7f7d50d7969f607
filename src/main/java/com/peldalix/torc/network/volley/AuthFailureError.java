/*
 * Error for failed authentication that can carry an Intent for the user to act on.
 */
package com.peldalix.torc.network.volley;

import android.content.Intent;

@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {

	private Intent mResolutionIntent;

    public AuthFailureError() { }

	public AuthFailureError(Intent intent) {
		mResolutionIntent = intent;
	}

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public AuthFailureError(String exceptionMessage, Exception reason) {
        super(exceptionMessage, reason);
    }

	public Intent getResolutionIntent() {
		return mResolutionIntent;
	}

	@Override
	public String getMessage() {
		// Only the Intent constructor sets this field, so those errors return fixed text. Errors
		// built any other way fall back to the usual Exception message.
		if (mResolutionIntent != null) {
			return "User needs to (re)enter credentials.";
		}
		return super.getMessage();
	}

}
