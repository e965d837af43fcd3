package app.inapp;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.useinsider.insider.Insider;

/**
 * Layout listener that adjusts the container position when the visible display height changes.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // Reference to the in-app view
    public final InappWebView owner;

    // Last known visible height for comparison
    public int lastHeight;

    // Root view to detect visible area changes
    public final View rootView;

    // Whether to use bottom-aligned positioning
    public final boolean bottomAligned;

    /**
     * Constructor for KeyboardLayoutListener.
     *
     * @param owner         The in-app view to adjust
     * @param rootView      The root view to monitor for size changes
     * @param bottomAligned Whether to use bottom-aligned layout
     */
    public KeyboardLayoutListener(InappWebView owner, View rootView, boolean bottomAligned) {
        this.owner = owner;
        this.rootView = rootView;
        this.bottomAligned = bottomAligned;
    }

    /**
     * Called whenever the layout changes.
     * Detects height changes and adjusts container position accordingly.
     */
    @Override
    public void onGlobalLayout() {
        try {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);

            int newHeight = rect.height();

            // A lastHeight of 0 means the first layout pass, which only records a baseline.
            // Without an activity, the height is still recorded.
            if (lastHeight != 0 && owner.activity != null) {
                // If the container is not found, nothing moves, but the new height is still saved
                // below.
                FrameLayout frameLayout = (FrameLayout) owner.activity.findViewById(IdRes.insiderLayout);
                if (frameLayout != null) {
                    // Equal heights do nothing, so repeated layout passes do not move the
                    // container again.
                    if (lastHeight > newHeight) {
                        // Visible height shrank
                        InappWebView.moveToTop(owner, frameLayout, bottomAligned);
                        InappWebView.notifyKeyboard(owner, true);
                    } else if (lastHeight < newHeight) {
                        // Visible height grew
                        InappWebView.applyTopMargin(owner, frameLayout, bottomAligned);
                        InappWebView.notifyKeyboard(owner, false);
                    }
                }
            }

            // Saved after any adjustment, so the next pass compares against this height.
            lastHeight = newHeight;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
