/*
 * Builds a focusable PopupWindow in the constructor, holding a padded TextView with white text on
 * dark gray. show drops it below the anchor view, and isShowing reports whether it is open.
 */
package common.ui.kit.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A short explanation shown in a popup under the view it explains; a touch outside closes it. */
public class Tooltip {

    private final View anchor;
    private final PopupWindow popup;

    public Tooltip(View anchor, Activity activity, String text) {
        this.anchor = anchor;
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // 8 dp in pixels, truncated, for example 24 px at density 3.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // The final true makes the popup focusable, so it takes touches and the back key while
        // shown.
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable set together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        popup.setOutsideTouchable(true);
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
