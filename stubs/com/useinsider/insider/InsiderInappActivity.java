// Stand-in for com.useinsider.insider.InsiderInappActivity (Insider mobile SDK, not served): the
// activity that an in-app opens a page in (extra "url"), and that app.inapp.TermsViewRunnable
// adds its terms view to.
package com.useinsider.insider;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class InsiderInappActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            WebView webView = new WebView(this);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            root.addView(webView);
        }
    }

    /** Closes the activity (the terms view's close button). */
    public static void close(InsiderInappActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
