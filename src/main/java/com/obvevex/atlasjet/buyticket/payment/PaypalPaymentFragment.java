/*
 * Shows a PayPal checkout page in a web view and turns the URLs it navigates to into a payment
 * result. onDataReceived stores the URLs before onViewCreated sets up the web view and loads the
 * PayPal URL. The web view client then checks each navigation and parses the token, PayerID and
 * ppcancel values with the three static parsers. On reaching the cancel or success URL, it stores
 * a PaypalPaymentResult under key 2 and finishes the activity. Confirming exit stores an empty
 * result under the same key, just as a cancel does.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.data.datatransferobjects.PaypalPaymentFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.PaypalPaymentResult;
import com.peldalix.torc.TFragment;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.base.CoreSimpleFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class PaypalPaymentFragment extends BaseTicketStepsFragment {
    @Bind(R.id.paypal_webView)
    WebView paypalWV;
    @Bind(R.id.paypalloadingLayout)
    LinearLayout loadingLayout;

    /**
     * Holds the PayPal, success and cancel URLs; it stays null if no data arrived, and
     * onViewCreated then leaves the page.
     */
    private PaypalPaymentFragmentData mData;

    public static TFragment getInstance() {
        return new PaypalPaymentFragment();
    }


    @Override
    public String getScreenName() {
        return getText("GAI_PaymentWithPaypalScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_paypal_payment;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;

    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean fragmentIsResumingAndTransactionHasBeenPoped) {
        mData = (PaypalPaymentFragmentData) dataTransferObject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without data there are no URLs to load or match, so the page goes back before touching
        // the web view.
        if (mData == null) {
            goBackToPreviousPage();
            return;
        }

        paypalWV.getSettings().setJavaScriptEnabled(true);
        paypalWV.setBackgroundColor(0);
        paypalWV.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PaypalPaymentResult paypalResult;
                String currentUrl = url;
                L.i("View View URL Changed-URL: currentUrl :" + currentUrl + " successUrl : " + mData.mSuccessUrl + " cancelUrl : " + mData.mCancelUrl);

                String token = "";
                String payerID = "";
                String ppCancel = "";

                // Any exception while parsing resets all three values to empty strings, so the
                // branches below still run with blank parameters.
                try {
                    token = parseURL(currentUrl);
                    payerID = parsePayerID(currentUrl);
                    ppCancel = parsePpCancel(currentUrl);
                    L.i("URL Parse result Token :" + token + "PayerID :" + payerID + " ppCancel: " + ppCancel);
                } catch (Exception e) {
                    token = "";
                    payerID = "";
                    ppCancel = "";
                }

                // The cancel test runs first, so a URL that matches both URLs, or a success URL
                // that carries ppcancel=1, counts as a cancel; a cancel stores a result built with
                // no values.
                if (currentUrl.contains(mData.mCancelUrl) || ppCancel.equals("1")) {
                    L.i("Cancel Url Donduruldu...");
                    paypalResult = new PaypalPaymentResult();

                    addClientData(2, paypalResult);
                    getActivity().finish();
                } else if (currentUrl.contains(mData.mSuccessUrl)) {
                    L.i("Success Url Donduruldu...");
                    paypalResult = new PaypalPaymentResult(1, token, payerID, ppCancel);

                    addClientData(2, paypalResult);
                    getActivity().finish();
                }

                // Neither branch stops the navigation: the default client's answer is returned,
                // which lets the web view keep loading while the activity finishes.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // The fields can be null once the views are unbound, since a page load may
                    // finish after the fragment's view is gone; the catch keeps a late callback
                    // from crashing.
                    if (loadingLayout != null && paypalWV != null) {
                        loadingLayout.setVisibility(View.GONE);
                        paypalWV.setVisibility(View.VISIBLE);
                        L.i(CoreSimpleFragment.TAG + "  " + url);
                    }
                } catch (Exception e) {
                    L.e(e);
                }

            }
        });


        paypalWV.getSettings().setLoadWithOverviewMode(true);
        paypalWV.getSettings().setUseWideViewPort(true);
        paypalWV.getSettings().setBuiltInZoomControls(true);
        paypalWV.loadUrl(mData.mPaypalUrl);

    }

    /**
     * Returns the text between the first '=' after the first "token" and the next '&' or the end.
     * For "a?token=XY", "token" sits at 2, so the search starts at 3; '=' is at 7, the value
     * starts at 8, and with no '&' it ends at length 10, giving "XY". An absent "token" leaves son
     * at -1 and returns an empty string; a null URL throws inside the try and gives the same
     * result.
     */
    public static String parseURL(String result) {
        L.i("Parsin URL " + result);
        String temp = "";
        int bas = -1;
        int son = -1;
        try {

            bas = result.indexOf("token") + 1;
            if (bas > 0) {
                bas = result.indexOf('=', bas) + 1;
                son = result.indexOf("&", bas);
                if (son < 0)
                    son = result.length();
            }
        } catch (Exception ex) {
        }
        if (son > 0 && son > bas) {
            temp = result.substring(bas, son);
        }
        return temp;
    }

    /**
     * Same search as parseURL but keyed on the case-sensitive "PayerID"; "a?PayerID=P1&x=1" finds
     * '=' at 9 and '&' at 12, yielding "P1".
     */
    public static String parsePayerID(String result) {
        String temp = "";
        int bas = -1;
        int son = -1;

        L.i("Parsin Payer ID  url: " + result);
        try {
            bas = result.indexOf("PayerID") + 1;
            if (bas > 0) {
                bas = result.indexOf('=', bas) + 1;
                son = result.indexOf("&", bas);
                if (son < 0)
                    son = result.length();
            }
        } catch (Exception ex) {
        }
        if (son > 0 && son > bas) {
            temp = result.substring(bas, son);
        }
        return temp;
    }

    /**
     * Same search for "ppcancel", matched case-sensitively; the caller treats only the exact value
     * "1" as a cancel.
     */
    public static String parsePpCancel(String result) {
        String temp = "";
        int bas = -1;
        int son = -1;
        try {
            bas = result.indexOf("ppcancel") + 1;
            if (bas > 0) {
                bas = result.indexOf('=', bas) + 1;
                son = result.indexOf("&", bas);
                if (son < 0)
                    son = result.length();
            }
        } catch (Exception ex) {
        }
        if (son > 0 && son > bas) {
            temp = result.substring(bas, son);
        }
        return temp;
    }

    @Override
    protected boolean onExitConfirmed() {
        // Confirming exit reports the same empty result a cancel URL does, so the caller sees an
        // abandoned payment either way.
        PaypalPaymentResult paypalResult = new PaypalPaymentResult();
        addClientData(2, paypalResult);

        getActivity().finish();

        return true;
    }
}
