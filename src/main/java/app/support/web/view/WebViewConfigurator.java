/*
 * Writes four caller-chosen flags onto a web view's own settings object and returns that same
 * object, so callers can change more settings afterwards.
 */
package app.support.web.view;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies the settings the app's web views share and returns them for further changes.
 */
public final class WebViewConfigurator {

    private WebViewConfigurator() {
    }

    public static WebSettings applySettings(WebView webView, boolean javaScriptEnabled, boolean domStorageEnabled, boolean supportZoom, boolean loadWithOverviewMode) {
        // These settings belong to this view, so each setter below takes effect on it with no
        // further call.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(javaScriptEnabled);
        webSettings.setDomStorageEnabled(domStorageEnabled);
        webSettings.setSupportZoom(supportZoom);
        webSettings.setLoadWithOverviewMode(loadWithOverviewMode);
        return webSettings;
    }
}
