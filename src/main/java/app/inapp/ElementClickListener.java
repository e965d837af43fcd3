/*
 * Forwards a click on a styled element to a ZoneTapListener.
 */
package app.inapp;

import android.view.View;

public class ElementClickListener implements View.OnClickListener {

    public final ZoneTapListener callback;
    public final MessageConfig.StyleConfig element;

    public ElementClickListener(ZoneTapListener callback, MessageConfig.StyleConfig element) {
        this.callback = callback;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        // Always passes the fixed values 5 and 10 together with the element's value.
        callback.onZoneTap(5, 10, element.value);
    }
}
