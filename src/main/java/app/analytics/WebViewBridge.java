/*
 * Receives strings posted by web page JavaScript and routes them into the host activity's session.
 */
package app.analytics;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.cytavex.androidside.presentation.activity.CytavexActivity;

public class WebViewBridge {

    public CytavexActivity activity;

    public WebViewBridge(CytavexActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // A digits-only message while chat is dismissed adds exactly one unread message, whatever
        // number it holds; every other message goes to setWebviewHandler.
        if (TextUtils.isDigitsOnly(message) && activity.session.chatDismissed) {
            int count = activity.session.unreadMessagesCount.getValue();
            activity.session.setUnreadMessagesCount(count + 1);
            return;
        }
        activity.session.setWebviewHandler(message);
    }
}
