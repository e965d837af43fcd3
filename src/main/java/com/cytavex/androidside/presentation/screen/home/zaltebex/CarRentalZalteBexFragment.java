/*
 * Shows the car rental reservation page in a WebView, sending the app session's currency and
 * language as cookies. initContent needs the bound views. It writes the cookies and configures the
 * WebView. It installs a client that tracks history and hides parts of matching pages, and routes
 * the hardware back key into page history. Only then does it load
 * AppConstants.RENT_CAR_RESERVATION_URL, so the cookies and client apply to the first request.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

import app.common.AppConstants;
import app.documents.urls.DocumentIds;
import app.shared.web.helper.WebSetupHelper;
import app.util.TextFormatter;

public class CarRentalZalteBexFragment extends CytavexFragment {

    @BindView(R.id.about_us_webView)
    public WebView webView;

    @BindView(R.id.back_imageView)
    public CytavexImageView backImg;

    @BindView(R.id.webview_title)
    public ConstraintLayout title;

    @Override
    public void onSetup() {

    }

    @Override
    public void initContent() {
        CookieManager cookieManager;
        // The sync manager is created from the WebView's context before the cookies are set, so
        // that sync below can flush them.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        cookieManager = WebSetupHelper.getCookieManager(true);
        // Pass the session's currency and language to the web page
        StringBuilder cookie = new StringBuilder();
        // Each setCookie call takes one name=value pair, so the two values go in two calls. With
        // currency EUR and language en, the strings are ob:Currency=EUR and ob:Culture=en.
        cookie.append("ob:Currency=");
        cookie.append(CytavexApplication.sInstance.session.currencyReferenceCode);
        cookieManager.setCookie("https://www.travelbooking.example/", cookie.toString());
        cookie = new StringBuilder();
        cookie.append("ob:Culture=");
        cookie.append(CytavexApplication.sInstance.session.selectedAppLanguage);
        cookieManager.setCookie("https://www.travelbooking.example/", cookie.toString());
        cookieSyncManager.sync();
        WebSettings webSettings = WebSetupHelper.configureWebSettings(webView, true, true, false, true);
        // Stops the WebView from offering to save passwords typed into the page.
        webSettings.setSavePassword(false);

        // The layout's title bar is hidden; the only in-screen navigation is the back image.
        title.setVisibility(View.GONE);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Checked on every resource load because navigation changes the history. With no
                // earlier page, the back image is removed from the layout.
                if (webView.canGoBack()) {
                    backImg.setVisibility(View.VISIBLE);
                } else {
                    backImg.setVisibility(View.GONE);
                }

                // Hide the site's own header, footer, brand and chat widget
                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    webView.loadUrl("javascript:$('.header').hide(); $('.footer').hide(); $('.brand').hide(); $('#zopimChatImage').hide();");
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pages whose URL contains DocumentIds.CYTAVEX_URL get the same hiding script once
                // loading ends. The script calls $, so it only works where the page defines
                // jQuery.
                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    webView.loadUrl("javascript:$('.header').hide(); $('.footer').hide(); $('.brand').hide(); $('#zopimChatImage').hide();");
                }
                // Alpha is restored for every page, which undoes the transparency set in
                // onPageStarted for matching URLs.
                webView.setAlpha(1);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    // Matching pages stay transparent from start to finish, so their header and
                    // footer are not seen before the script hides them.
                    webView.setAlpha(0);
                }

            }
        });
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled; the key-up of the same press falls through to return
            // false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            // Returning true consumes the press and keeps the fragment open. With
                            // no history, the break leads to false and the back key reaches the
                            // activity.
                            return true;
                        }
                        break;
                }
            }
            return false;
        });
        webView.loadUrl(AppConstants.RENT_CAR_RESERVATION_URL);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_support_web;
    }
}
