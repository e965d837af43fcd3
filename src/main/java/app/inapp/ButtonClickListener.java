/*
 * Forwards a button tap's position, action and helper tags to a ZoneTapListener and, 800 ms later,
 * sends the button's tagged event and attributes through TagEventRunnable.
 */
package app.inapp;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final ZoneTapListener callback;

    public ButtonClickListener(ZoneTapListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        v.getHandler().postDelayed(new TagEventRunnable(v), 800);

        callback.onZoneTap((Integer) v.getTag(IdRes.button_position), (Integer) v.getTag(IdRes.action),
                (String) v.getTag(IdRes.action_helper));
    }
}
