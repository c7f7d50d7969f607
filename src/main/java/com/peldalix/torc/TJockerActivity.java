package com.peldalix.torc;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a joker sent by the server in a framework message: HTML source in extra "key", or a page
 * address in extra "url".
 */
public class TJockerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            String html = getIntent().getStringExtra("key");
            webView.loadData(html == null ? "" : html, "text/html; charset=utf-8", "UTF-8");
        }
    }
}
