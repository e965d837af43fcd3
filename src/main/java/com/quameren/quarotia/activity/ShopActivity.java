/*
 * Shows the shop page, the base url plus "shop", in a JavaScript-enabled web view; the back key
 * first walks back through pages visited inside it.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameren.quarotia.R;

/**
 * The shop page (drawer entry and quarotia://shop links) in a web view.
 */
public class ShopActivity extends DrawerBaseActivitiy {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // With a WebViewClient set, followed links load here, which is what lets canGoBack have
        // history to return to.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.api_base_url) + "shop");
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
