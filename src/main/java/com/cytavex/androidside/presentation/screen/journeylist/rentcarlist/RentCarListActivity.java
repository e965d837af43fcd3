package com.cytavex.androidside.presentation.screen.journeylist.rentcarlist;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.common.AppConstants;

/**
 * The rental-car results: the search address built by the car search page (or a car banner),
 * handed over in AppConstants.RENT_CAR_URL_CONSTANT, opened in a web view.
 */
public class RentCarListActivity extends CytavexActivity {

    public WebView webView;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_car_list;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        webView = findViewById(R.id.rent_car_list_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(AppConstants.RENT_CAR_URL_CONSTANT));
    }
}
