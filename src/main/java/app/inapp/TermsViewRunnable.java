/*
 * When run, adds a terms page to container: a WebView loading termsUrl with JavaScript enabled and
 * a close label that closes the in-app activity, placed below the status bar.
 */
package app.inapp;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderInappActivity;

public class TermsViewRunnable implements Runnable {

    public final InsiderInappActivity activity;
    public final String termsUrl;
    public final ViewGroup container;

    @Override
    public void run() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View termsView = inflater.inflate(LayoutIds.ins_lay_xcv_terms_view, null);
            WebView webView = termsView.findViewById(IdRes.termsView);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(termsUrl);

            TextView closeView = termsView.findViewById(IdRes.closeView);
            Typeface tf = SdkUtils.getTypeface(activity, "insider.ttf");
            // Size 18 is in scaled pixels, the default unit of setTextSize.
            closeView.setTextSize(18);
            closeView.setText("");
            closeView.setTypeface(tf);
            // Raising the label above its siblings keeps it visible and tappable over the WebView.
            closeView.bringToFront();

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InsiderInappActivity.close(activity);
                    } catch (Exception e) {
                        Insider.Instance.putException(e);
                    }
                }
            });

            container.addView(termsView);
            // The layout was inflated without a parent, so its params come from addView as the
            // container's defaults; the cast expects container to be a FrameLayout, and any other
            // type throws and is logged.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) termsView.getLayoutParams();
            // A top margin of the status bar height keeps the page from starting under the status
            // bar.
            params.setMargins(0, SdkUtils.getStatusBarHeight(container), 0, 0);
            termsView.setLayoutParams(params);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public TermsViewRunnable(InsiderInappActivity activity, String termsUrl, ViewGroup container) {
        this.activity = activity;
        this.termsUrl = termsUrl;
        this.container = container;
    }
}
