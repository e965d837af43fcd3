/*
 * Loads the campaigns page, the base url plus "kampanyalar", in a web view with JavaScript on;
 * back steps through the page history before leaving the screen.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameren.quarotia.R;

/**
 * The campaigns page (drawer entry) in a web view.
 */
public class CampaignsActivity extends DrawerBaseActivitiy {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns_quarotia);
        // A plain WebViewClient keeps link taps inside this web view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.api_base_url) + "kampanyalar");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
