/*
 * Shows an HTML page bundled as a raw resource in a WebView, but only when a network is available;
 * otherwise the activity closes at once.
 */
package com.quameren.quarotia.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.ui.common.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HoursActivity
        extends DrawerBaseActivitiy {

    @BindView(R.id.webView)
    public WebView webView;

    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String str = null;
        super.onCreate(bundle);
        setContentView(R.layout.activity_hours);
        ButterKnife.bind(this);
        // finish followed by return stops onCreate before the web view is set up or the resource
        // is read.
        if (!AppUtils.isNetworkAvailable(this)) {
            finish();
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.saatler);
            new BufferedReader(new InputStreamReader(inputStream, "windows-1252"));
            byte[] toRead = new byte[inputStream.available()];
            inputStream.read(toRead);
            inputStream.close();
            str = new String(toRead);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With a null base URL, the web view uses about:blank as the page origin.
        webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
    }
}
