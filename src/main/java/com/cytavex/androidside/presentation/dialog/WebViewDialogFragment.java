/*
 * Shows web content in a DialogFragment, either by loading a URL or by rendering an HTML string,
 * both read from the fragment arguments. isFullScreen must be set before onCreate. onCreate uses
 * it to pick the full-screen style, and onStart uses it to size the window: full width and height
 * when true, full width and content height when false. onCreateView inflates and binds the views,
 * makes the close icon dismiss, configures the WebView, and then chooses between the two sources.
 */
package com.cytavex.androidside.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

import androidx.fragment.app.DialogFragment;

import app.support.web.view.WebViewConfigurator;
import app.common.AppConstants;
import app.util.TextFormatter;

public class WebViewDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_webView)
    public WebView webView;
    @BindView(R.id.dialog_web_view_close_imageView)
    public CytavexImageView closeImageView;
    public String url;
    public boolean isFullScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is built, so the style is chosen here
        // rather than in onStart.
        if (isFullScreen) {
            setStyle(0, R.style.FullScreenDialogFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_web_view_dialog, container, false);
        ButterKnife.bind(this, view);
        closeImageView.setOnClickListener(v -> dismiss());
        WebSettings webSettings = WebViewConfigurator.applySettings(webView,
                true,
                true,
                false,
                true);
        // Stops the WebView from offering to store passwords typed into the page.
        webSettings.setSavePassword(false);
        // getArguments() must be non-null; a fragment created without arguments throws
        // NullPointerException here.
        url = getArguments().getString(AppConstants.WEB_VIEW_URL);
        if (TextFormatter.isNullOrEmpty(url)) {
            // Without a URL the arguments carry raw HTML to render instead
            url = getArguments().getString(AppConstants.WEB_VIEW_SOURCE);
            // The string is rendered as text/html in UTF-8 with no base URL. If WEB_VIEW_SOURCE is
            // also absent, null is passed as the data.
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            return view;
        }
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog exists by then. A null window skips
        // sizing and keeps the theme's default.
        Window window = getDialog().getWindow();
        if (window != null) {
            if (isFullScreen) {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

}
