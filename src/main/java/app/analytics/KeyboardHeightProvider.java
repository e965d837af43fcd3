/*
 * Measures the soft keyboard's height by showing a zero-width, full-height popup that resizes with
 * the input method, then comparing the bottom of its visible frame with the screen height. The
 * constructor registers a global-layout listener on the popup's content. start() shows the popup
 * once the activity's content view is attached, and each later layout pass reports a changed
 * height to observer. close() drops the observer before dismissing the popup.
 */
package app.analytics;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup window over the activity: when
 * the popup's visible area shrinks, the difference is the keyboard height, which is handed to the
 * observer as onRangeChanged(keyboardHeight, screenHeight) (0 when the keyboard closes).
 */
public class KeyboardHeightProvider extends PopupWindow {

    public RangeListener observer;
    public final Activity activity;
    public final View popupView;
    public final View parentView;
    public int keyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new FrameLayout(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens. That moves the
        // bottom of the visible frame that handleOnGlobalLayout reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight, while the MATCH_PARENT height lets its frame
        // span the screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> handleOnGlobalLayout());
    }

    public void start() {
        // showAtLocation needs a window token, so calling start() before the content view is
        // attached does nothing; a second call while the popup is showing is ignored too.
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        dismiss();
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // Example: a screen height of 2000 and a visible bottom of 1200 give 800. A bottom below
        // the screen height clamps to 0 instead of a negative height.
        int height = Math.max(0, screenSize.y - rect.bottom);
        // Only changes are reported, so repeated layout passes with the same height don't call the
        // observer again.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onRangeChanged(height, screenSize.y);
            }
        }
    }
}
