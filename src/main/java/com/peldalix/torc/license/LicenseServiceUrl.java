/*
 * Describes the license endpoint as an HTTP method, a scheme flag and a path, and assembles its
 * full URL on request.
 */
package com.peldalix.torc.license;

import com.peldalix.torc.network.volley.Request;

public enum LicenseServiceUrl {
	LICENSE(Request.Method.POST, false, "/api/Validate");

	private final String licenseServerUrl = "license-host.example";
	private final int httpMethod;
	private final boolean httpSecurity;
	private final String httpUrl;

	LicenseServiceUrl(int method, boolean security, String url) {
		httpMethod = method;
		httpSecurity = security;
		httpUrl = url;
	}

	public int getHttpMethod() {
		return httpMethod;
	}

	public boolean getHttpSecurity() {
		return httpSecurity;
	}

	public String getHttpUrl() {
		// When the app.host system property is set, it replaces both scheme and host and is
		// prefixed to the path as it is. Otherwise the scheme is https when httpSecurity is true
		// and http when it is false, so LICENSE yields http, the fixed host, then /api/Validate.
		if (System.getProperty("app.host") != null) {
			return System.getProperty("app.host") + httpUrl;
		}
		if (httpSecurity) {
			return new StringBuilder().append("https://").append(licenseServerUrl).append(httpUrl).toString();
		} else {
			return new StringBuilder().append("http://").append(licenseServerUrl).append(httpUrl).toString();
		}
	}
}
