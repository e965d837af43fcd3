/*
 * Shows a ferry journey page inside a WebView. observeSession reads the page URL from the
 * launching intent and stores currency and language cookies for a fixed site. It then configures
 * the WebView and installs a page client and a key listener, and only after all of that does it
 * load the URL. After every finished page load the client runs cbotJavaScriptCode in the page, and
 * the back key walks the WebView's own history before passing to the activity. webView and
 * ferryTabTitleTextView are assigned by FerryJourneyListActivity_ViewBinding.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import app.util.TextFormatter;

public class FerryJourneyListActivity extends CytavexActivity {

    @BindView(R.id.about_us_webView)
    public WebView webView;

    @BindView(R.id.ferry_tab_title_textview)
    public CytavexTextView ferryTabTitleTextView;

    public String ferryUrl;

    /**
     * Polls every 100 ms until window.zE exists, then blanks the id of the page's first datalist
     * element and cancels the interval. If window.zE never appears, polling goes on for the life
     * of the page. Because it is injected on every onPageFinished, each loaded page starts its own
     * poll.
     */
    public static String cbotJavaScriptCode = "               var cb = setInterval(function () {\n" +
            "               if (window.zE) {\n" +
            "                   var list = document.querySelector('datalist');\n" +
            "                   list.id = '';\n" +
            "                   clearInterval(cb);\n" +
            "               }\n" +
            "           }, 100);";

    @Override
    public int getToolbarTitleId() {
        return R.raw.sea_loading;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ferry_journey_list;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // Read first but used only by the final loadUrl, once cookies, settings and the client are
        // in place.
        ferryUrl = getIntent().getStringExtra(AppConstants.FERRY_URL_CONSTANT);
        ferryTabTitleTextView.setText(TextFormatter.translate("home_tab_title_ferry"));

        CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String url = "https://www.ticketsite.example/";
        // Both cookie values are taken from the session when the screen starts and are set for the
        // same site before the first load, so the initial request can carry them. A later change
        // of currency or language in the session is not reflected until this method runs again.
        String cookieCurrency = "ob:Currency=" + CytavexApplication.sInstance.session.currencyReferenceCode;
        cookieManager.setCookie(url, cookieCurrency);
        String cookieCulture = "ob:Culture=" + CytavexApplication.sInstance.session.selectedAppLanguage;
        cookieManager.setCookie(url, cookieCulture);

        // Pushes the cookies just set to storage before the page request is issued.
        CookieSyncManager.getInstance().sync();
        configureWebView();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs the polling script after each page finishes; it only has an effect because
                // configureWebView enables JavaScript.
                webView.evaluateJavascript(cbotJavaScriptCode,null);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        webView.setOnKeyListener((v, keyCode, event) -> {

            // Only key-down is handled, and the matching key-up returns false. The back key is
            // consumed only when the WebView has history; otherwise false leaves the key to the
            // activity.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }

            return false;
        });

        webView.loadUrl(ferryUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    void configureWebView(){
        WebSettings settings = webView.getSettings();
        // JavaScript is required for the injected script; DOM storage lets loaded pages use web
        // storage APIs.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
    }

}
