package com.lorrovo.coretravel.ui.utils;

import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

public class CoreWebViewFragmentData extends DataTransferObject {

	public String mUrl;
	public String mTitle;

	public CoreWebViewFragmentData(String pUrl, String pTitle) {
		this(pUrl, pTitle, false);
	}
	public CoreWebViewFragmentData(String pUrl, String pTitle, boolean isHttps) {
		super();
		mUrl = pUrl;
		mTitle = pTitle;

		if (!mUrl.contains("http")) {
			mUrl = (isHttps ? "https://" : "http://") + mUrl;
		}		
	}
}
