package pelriren.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the web view the
 * 3D Secure step of a wallet call runs in.
 */
public class MasterPassWebView extends WebView {

    public MasterPassWebView(Context context) {
        super(context);
    }

    public MasterPassWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
