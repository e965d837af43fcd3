package app.shared.web.helper;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The steps a payment web page is set up with: its cookie manager, the currency and culture
 * cookies, and the web settings.
 */
public class WebSetupHelper {

    public static CookieManager getCookieManager(boolean acceptCookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(acceptCookie);
        return cookieManager;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Completes the cookie begun in builder with value, sets it for url, and begins the next
     * cookie with nextCookie.
     */
    public static StringBuilder appendAndSetCookie(StringBuilder builder, String value, CookieManager cookieManager, String url, String nextCookie) {
        cookieManager.setCookie(url, builder.append(value).toString());
        return new StringBuilder(nextCookie);
    }

    public static WebSettings configureWebSettings(WebView webView, boolean javaScriptEnabled, boolean domStorageEnabled, boolean allowFileAccess, boolean loadWithOverviewMode) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setAllowFileAccess(allowFileAccess);
        settings.setLoadWithOverviewMode(loadWithOverviewMode);
        return settings;
    }
}
