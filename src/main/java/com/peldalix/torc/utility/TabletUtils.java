/*
 * Reports the device form factor from resource values picked by the platform's resource
 * qualifiers: a boolean resource for tablet versus phone, and a string resource compared against
 * labels for smallest-width buckets.
 */
package com.peldalix.torc.utility;

import com.peldalix.torc.R;
import com.peldalix.torc.TApplication;

public class TabletUtils {
	private static final String DEVICE_PHONE = "android";
	private static final String DEVICE_TABLET = "android tablet";

	public static boolean isTablet() {
		return TApplication.getInstance().getResources().getBoolean(R.bool.isTablet);
	}

	public static String getDeviceType() {
		return isTablet() ? DEVICE_TABLET : DEVICE_PHONE;
	}

	public static boolean isSw600() {
		// Exact string equality, so the resource text must match spaces and case.
		return (TApplication.getInstance().getString(R.string.value_type).equals("values - sw600dp"));
	}

	public static boolean isSw720() {
		return (TApplication.getInstance().getString(R.string.value_type).equals("values - sw720dp"));
	}
}
