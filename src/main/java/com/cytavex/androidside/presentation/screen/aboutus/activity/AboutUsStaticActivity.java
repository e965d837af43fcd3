package com.cytavex.androidside.presentation.screen.aboutus.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.common.AppConstants;

/**
 * Shows one web page: the address comes in the WEB_VIEW_URL extra and the toolbar title in
 * WEB_VIEW_TITLE (the help pages of the account menu and of the ticket dialogs, the documents of
 * AboutUsActivity).
 */
public class AboutUsStaticActivity extends CytavexActivity {

    @BindView(R.id.about_us_webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_static;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        String title = getIntent().getStringExtra(AppConstants.WEB_VIEW_TITLE);
        if (title != null) {
            toolbar.setToolbarTitle(title);
        }
        toolbar.getNavigationImage().setVisibility(View.VISIBLE);
        toolbar.getNavigationImage().setOnClickListener(view -> onBackPressed());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(AppConstants.WEB_VIEW_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
