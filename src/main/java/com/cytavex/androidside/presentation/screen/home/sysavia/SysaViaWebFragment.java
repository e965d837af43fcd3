/*
 * Shows the localized help and contact web site in a WebView inside a home-screen fragment.
 * initContent builds the URL from the selected language and sets currency and culture cookies from
 * the session. It then configures the WebView and installs a client that hides the site's own page
 * chrome, routes links and toggles the back image. refreshContent loads whatever url initContent
 * stored. File uploads from the page go through ImageFileChooserClient, which saves the page's
 * callback and photo Uri so that attachLauncher can answer when the chooser returns.
 */
package com.cytavex.androidside.presentation.screen.home.sysavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.ImageFileChooserClient;
import g.m.a.f.l.home.HomeCallbacks;
import app.documents.urls.DocumentIds;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

public class SysaViaWebFragment extends CytavexFragment implements HomeCallbacks {

    public String url;

    @BindView(R.id.about_us_webView)
    public WebView webView;

    @BindView(R.id.back_imageView)
    public CytavexImageView backImg;

    @BindView(R.id.help_title_textview)
    public CytavexTextView helpTitleTextView;

    /**
     * mPhotoUri and mFilePathCallback are set together in startChooserIntent and read by the
     * attachLauncher result handler.
     */
    public Uri mPhotoUri;

    public ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Registered as a field initializer, since the activity-result API must be registered before
     * the fragment is created.
     */
    public final ActivityResultLauncher<Intent> attachLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Each path answers the page's callback exactly once. It sends the picked content Uri if
        // the result carries one, else the photo Uri if set, else null, and a cancelled result
        // also gets null. For example, a camera shot that returns no data hands the page
        // [mPhotoUri].
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() == null) {
                mFilePathCallback.onReceiveValue(mPhotoUri != null ? new Uri[]{mPhotoUri} : null);
                return;
            }

            Uri[] results = null;

            Uri uri = result.getData().getData();
            if (uri != null) {
                results = new Uri[]{uri};
                mFilePathCallback.onReceiveValue(results);
            } else {
                if (mPhotoUri != null) {
                    results = new Uri[]{mPhotoUri};
                    mFilePathCallback.onReceiveValue(results);
                } else {
                    mFilePathCallback.onReceiveValue(results);
                }
            }

        } else {
            mFilePathCallback.onReceiveValue(null);
        }
    });


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_support_web;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void refreshContent() {
        // The null check covers calls made before the WebView is bound or after unbind has cleared
        // it.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }


    @Override
    public void initContent() {
        helpTitleTextView.setText(TextFormatter.translate("account_help_label"));
        // A language suffix is appended to the base contact URL: "tr" gives /hc/tr, "ro" gives
        // /ro-ro, and any other language gives /en-150.
        url = DocumentIds.CONTACT_URL;

        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")) {
            url = url + "/hc/tr";
        } else if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("ro")) {
            url = url + "/ro-ro";
        } else {
            url = url + "/en-150";
        }

        // Pass the session's currency and language to the site as cookies
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://www.tickets.example/",
                "ob:Currency=" + CytavexApplication.sInstance.session.currencyReferenceCode);
        cookieManager.setCookie("https://www.tickets.example/",
                "ob:Culture=" + CytavexApplication.sInstance.session.selectedAppLanguage);
        // Sync pushes the cookies set above to storage before the WebView loads the page.
        cookieSyncManager.sync();

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the jQuery snippets injected by the client below to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // On every resource load, the back image follows the WebView history and is
                // visible only while there is a page to go back to.
                if (webView.canGoBack()) {
                    backImg.setVisibility(View.VISIBLE);
                } else {
                    backImg.setVisibility(View.GONE);
                }
                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    // Hide the site's own header, footer, brand and chat widget
                    webView.loadUrl("javascript:$('.header').hide(); $('.footer').hide(); $('.brand').hide(); $('#zopimChatImage').hide();");
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                presenterHandler.hide();
                // The hiding snippet runs again when the page finishes, and only then is the
                // WebView made opaque. Because onPageStarted made contact-site pages transparent,
                // the site's chrome is not seen before it is hidden.
                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    webView.loadUrl("javascript:$('.header').hide(); $('.footer').hide(); $('.brand').hide(); $('#zopimChatImage').hide();");
                    webView.setAlpha(1.0f);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (url.contains(DocumentIds.CYTAVEX_URL)) {
                    webView.setAlpha(0.0f);
                }
            }

            // Always returns true, so the WebView never follows a link by itself. A URL with a
            // host outside the contact site opens externally. A contact-site URL is loaded only if
            // it also contains CYTAVEX_URL. "tel" URLs have no host, so they fall through to the
            // dialer.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(Uri.parse(url).getHost()) && !url.contains(DocumentIds.CONTACT_URL_WITHOUT_HTTP)) {
                    Context context = view.getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(Uri.parse(url).getHost())) {
                    if (url.contains(DocumentIds.CYTAVEX_URL)) {
                        webView.loadUrl(url);
                    }
                }

                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }

                return true;
            }
        });


        // Saves the callback and photo Uri before launching so that the result handler can reach
        // them. It returns false if the launch throws.
        webView.setWebChromeClient(new ImageFileChooserClient(requireContext()) {
            @Override
            public boolean startChooserIntent(Uri photoUri, ValueCallback<Uri[]> filePathCallback, Intent chooserIntent) {
                mFilePathCallback = filePathCallback;
                mPhotoUri = photoUri;
                try {
                    attachLauncher.launch(chooserIntent, null);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

        });

        // Back-key presses go to the WebView's history first. With no history, and for other keys
        // or key-up events, returning false leaves the event unconsumed for the host to handle.
        webView.setOnKeyListener((v, keyCode, event) -> {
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
    }
}
