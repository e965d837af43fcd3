/*
 * Shows a dialog whose WebView loads either a URL or raw HTML passed in the fragment arguments,
 * with a close icon that dismisses it. Before loading, it stores the session's currency and
 * language as cookies for one fixed site and configures the WebView settings.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import app.common.AppConstants;
import app.dialog.BaseDialogFragment2;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import app.util.TextFormatter;

public class PaymentWebViewDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.dialog_webView) public WebView webView;
    @BindView(R.id.dialog_web_view_close_imageView) public CytavexImageView closeImageView;

    @Override
    public void onInitialized() {

    }

    @Override
    public void setupViews(View view) {
        closeImageView.setOnClickListener(view1 -> dismiss());

        // createInstance must come before CookieSyncManager.getInstance below, which otherwise
        // throws IllegalStateException.
        CookieSyncManager.createInstance(CytavexApplication.sInstance);
        CookieManager cookieManager = CookieManager.getInstance();
        // Two separate setCookie calls add two cookies for the same address rather than one
        // replacing the other.
        String cookie = "ob:Currency=" + CytavexApplication.sInstance.session.currencyReferenceCode;
        cookieManager.setCookie("https://www.ticketshop.example/", cookie);

        cookie = "ob:Culture=" + CytavexApplication.sInstance.session.selectedAppLanguage;
        cookieManager.setCookie("https://www.ticketshop.example/", cookie);

        CookieSyncManager.getInstance().sync();

        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled for the page; file access and password saving are
        // disabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);

        String url = getArguments().getString(AppConstants.WEB_VIEW_URL);

        // Without a URL the page is rendered from the given HTML source
        if (TextFormatter.isNullOrEmpty(url)) {
            String source = getArguments().getString(AppConstants.WEB_VIEW_SOURCE);
            // With a null encoding the data is not read as base64.
            webView.loadData(source, "text/html; charset=UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_web_view_dialog;
    }
}
