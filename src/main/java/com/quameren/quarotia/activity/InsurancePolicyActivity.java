/*
 * Shows one fixed web page in a WebView and tints the status bar and top bar from the launching
 * intent's int extra "pickerType": 1 picks busRed, 2 planeBlue, 3 idoGreen, and any other value,
 * including the default 0 when the extra is missing, keeps the layout's own colors. Views must be
 * bound after setContentView, and the colors are applied before the network check. With no
 * connection the screen closes before anything loads. While a page loads, the base class's
 * progress dialog is shown by the WebViewClient and hidden when the page finishes.
 */
package com.quameren.quarotia.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.ui.common.util.AppUtils;

public class InsurancePolicyActivity extends BaseActivity {

    /**
     * Fields are public so that InsurancePolicyActivity_ViewBinding can assign them directly when
     * ButterKnife.bind runs.
     */
    @BindView (R.id.backButton) public View backButton;
    @BindView (R.id.topBar) public LinearLayout topBar;
    @BindView (R.id.webView) public WebView webView;

    /**
     * Handles both the system back key and taps on backButton, because the binding routes the
     * button's click to this method.
     */
    @Override
    @OnClick (R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_policy);
        // Must follow setContentView, because the required lookups search the inflated layout and
        // would fail on an empty window.
        ButterKnife.bind(this);
        // condition is set to change color
        int pickerType = getIntent().getIntExtra("pickerType", 0);
        // status bar color on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from Lollipop on, hence the version guard around this
            // branch.
            if (pickerType == 1) {
                Window window = getWindow();
                // The status bar color applies only when the window draws system bar backgrounds
                // and translucent status is cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.busRed));
            } else if (pickerType == 2) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.planeBlue));
            } else if (pickerType == 3) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.idoGreen));
            }
        }
        // condition for change toolbar color
        if (pickerType == 1) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.busRed));

        } else if (pickerType == 2) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.planeBlue));

        } else if (pickerType == 3) {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.idoGreen));

        }
        // Close the screen when there is no internet connection
        if (!AppUtils.isNetworkAvailable(this)) {
            // finish() does not end onCreate, so the return is needed to skip configuring the
            // WebView and starting the load.
            finish();
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Called for each page that starts loading, so every later navigation shows the
                // dialog again and onPageFinished hides it.
                showProgressDialog(getString(R.string.generic_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
        // Loaded only after the client is set, so the first page's start and finish reach the
        // callbacks above.
        webView.loadUrl("https://www.travelshop.example/seyahat-sigortasi?uygulamadaGoster=true");
    }
}
