package com.peldalix.torc.alert;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows a joker from a framework message in a dialog: html holds HTML source (type 0) or a page
 * address (type 1).
 */
public class JockerDialogFragment extends DialogFragment {
    public static String html;
    public int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        if (type == 1) {
            webView.loadUrl(html);
        } else {
            webView.loadData(html == null ? "" : html, "text/html; charset=utf-8", "UTF-8");
        }
        return webView;
    }
}
