// Stand-in for com.useinsider.insider.InsiderView (Insider mobile SDK, not served): the WebView
// that an in-app's HTML or page is drawn in, clipped to its corner radii, with the listener
// interface its popups implement.
package com.useinsider.insider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.inapp.InappWebView;
import app.inapp.InsiderLogger;

public class InsiderView extends WebView {

    /** Listener of an in-app's popup. */
    public interface PopupListener {
    }

    public PopupListener popupListener;
    /** Radii of the four corners, x and y each, as Path.addRoundRect takes them. */
    public float[] cornerRadii;

    public InsiderView(Context context) {
        super(context);
    }

    public InsiderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the inapp's content: a page when it is a URL, else its HTML. */
    public void loadContent(String content, boolean isForm, InappWebView inapp, String logData) {
        getSettings().setJavaScriptEnabled(true);
        if (content.startsWith("http://") || content.startsWith("https://")) {
            loadUrl(content);
        } else {
            loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        InsiderLogger.logInfo("inapp", isForm ? "Form content loaded." : "Content loaded.", logData, "InsiderView-loadContent");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadii != null) {
            Path clip = new Path();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
