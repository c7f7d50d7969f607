/*
 * Shows a URL in a WebView under a titled top bar, taking the URL and title from a
 * CoreWebViewFragmentData delivered through onDataReceived. Setting up the view locks the screen
 * and starts the load 500 ms later. A chrome client unlocks the screen 1 s after progress first
 * reaches 100. Link clicks load in the same WebView. The data must arrive before
 * getConfigurationsForFragment and onCreateTopBar run, because both read mData.mTitle directly.
 */
package com.lorrovo.coretravel.ui.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.R;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

/**
 *  Tarayici ekranini açan fragmenttir..!
 *  
 *  Tüm acilmasi gereken webview'leri bunun üzerinden açarsanız
 *  sitenin loadingini fullscreen locklar.
 */
public class CoreWebViewFragment extends CoreFragment implements OnBackListener {
	
	public static final String TAG = CoreWebViewFragment.class.getSimpleName();
	
	/**
	 * Ignores its parameters and returns a new fragment; the URL and title arrive later through
	 * onDataReceived.
	 */
	public static TFragment getInstance(Object... pParameters) {
		return new CoreWebViewFragment();
	}
	
	/**
	 * Id passed to generateMidContent for the title content of the top bar.
	 */
	private static final int ID_MID_CONTENT = 3;
	
	private CoreWebViewFragmentData mData;
	private WebView mWebView;
	
	/**
	 * Set at the first 100% progress event, so later events never schedule another unlock; it is
	 * never reset.
	 */
	private boolean isLoaded = false;
	WebChromeClient progressTracker = new WebChromeClient(){
		@Override
		public void onProgressChanged (WebView view, int newProgress){
			if(newProgress == 100 && !isLoaded){
				isLoaded = true;
				
				// Yukleme bittikten bir sure sonra ekran kilidi kaldirilir
				mWebView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The delayed run may fire after the fragment has left its activity, when
						// getCoreActivity returns null.
						if(getCoreActivity() != null){
							getCoreActivity().unlockScreen();
						}
					}					
				}, 1000);
				
			}
		}
	};

	@Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment pfc) {
        pfc.layoutID = R.layout.fragment_webview;

        pfc.topBarConfig.pageTitle = mData.mTitle;
        pfc.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }
	
    @Override
    protected void onDataReceived(DataTransferObject pDataTransferObject, boolean pIsFirstExecution) {

    	// Stored before super is called, so mData is already set when superclass code runs. Any
    	// other DataTransferObject subtype throws ClassCastException here.
    	mData = (CoreWebViewFragmentData) pDataTransferObject;
        super.onDataReceived(pDataTransferObject, pIsFirstExecution);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without data, the WebView is never configured and the screen is never locked.
        if(mData != null){
        	
        	mWebView = (WebView) view.findViewById(R.id.webview_root);
        	// Registers this fragment for back presses, which onBackPressed always answers with
        	// false.
        	getCoreActivity().setOnBackListener(this);
        	
        	// The matching unlockScreen runs only from progressTracker, so the lock lasts until
        	// the page first reports 100% progress.
        	getCoreActivity().lockScreen();
        	
        	WebSettings webSettings = mWebView.getSettings();
        	webSettings.setJavaScriptEnabled(true);
        	webSettings.setNeedInitialFocus(true);

        	mWebView.setWebChromeClient(progressTracker);
        	mWebView.setWebViewClient(new WebViewClient() {

        		@Override
        		public boolean shouldOverrideUrlLoading(WebView view, String url) {
        			// Loads every requested URL in this same view and returns true, so links stay
        			// inside the fragment.
        			view.loadUrl(url);
                	return true;
        		}
        	});
        	
        	// Url yuklemesi kisa bir gecikmeyle baslatilir
        	mWebView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Verilen linki webview'a yukler
		            if (!TextUtils.isEmpty(mData.mUrl)){
		            	mWebView.loadUrl(mData.mUrl);
		            }
				}
			}, 500);
           
        }
    }
    
	@Override
	protected void onCreateTopBar(TopBar topBar) {

		TopBarDefaultContent defaultContent = topBar.generateMidContent(ID_MID_CONTENT);
		
		// Titles under 30 characters are shown as they are. Longer ones keep their first 29
		// characters plus "...", so a 40-character title becomes 32 characters.
		if (mData.mTitle.length() < 30) {
			defaultContent.contentText = mData.mTitle + "";
		} else {
			defaultContent.contentText = mData.mTitle.substring(0, 29) + "...";
		}
		defaultContent.contentImageColorized = false;
		topBar.setMidContent(defaultContent);
	}

	@Override
	protected void onTopBarContentClicked(View mCurrentClickedView, int mCurrentClickedItemId) {
	}

	@Override
	public boolean onBackPressed() {
		// Returns false for every back press; the activity that calls it decides what that means.
		return false;
	}  
}
