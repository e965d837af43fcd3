/*
 * Shows the page at AppConstants.FERRY_PNR_URL in a WebView, passing the app session's currency
 * and language as cookies first. initContent hides the layout's title bar, writes both cookies and
 * configures the WebView. It installs a client that shows the back image only while page history
 * exists, and routes the hardware back key into that history before loading the start URL.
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
import app.shared.web.helper.WebSetupHelper;
import app.util.TextFormatter;

public class FerryZalteBexFragment extends CytavexFragment {

    @BindView(R.id.about_us_webView)
    public WebView webView;

    @BindView(R.id.back_imageView)
    public CytavexImageView backImg;

    @BindView(R.id.webview_title)
    public ConstraintLayout title;

    @Override
    public int getLayoutResId() {
        // Shares the live-support web layout, which supplies the WebView, back image and title bar
        // bound above.
        return R.layout.fragment_live_support_web;
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void initContent() {
        // Hidden before anything loads, so the title bar never appears alongside the page.
        title.setVisibility(View.GONE);
        CookieManager cookieManager;
        // The sync manager is created before the cookies are set, so that sync below can flush
        // them to storage.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        cookieManager = WebSetupHelper.getCookieManager(true);
        // Pass the session's currency and language to the web page
        StringBuilder cookie = new StringBuilder();
        // One name=value pair per setCookie call. With currency TRY and language tr, the values
        // are ob:Currency=TRY and ob:Culture=tr.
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

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Re-evaluated on each resource load, since navigation changes the history; with
                // no earlier page the back image is removed from the layout.
                if (webView.canGoBack()) {
                    backImg.setVisibility(View.VISIBLE);
                } else {
                    backImg.setVisibility(View.GONE);
                }

            }

            // No script is injected and alpha is never changed on this screen, so these two
            // overrides behave like the base class.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled; the matching key-up reaches return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            // Consumes the back press while history exists. Otherwise false lets
                            // the activity handle it, which leaves this screen.
                            return true;
                        }
                        break;
                }
            }
            return false;
        });
        // Loaded last, so the cookies, settings and client above all apply to the first request.
        webView.loadUrl(AppConstants.FERRY_PNR_URL);
    }
}
