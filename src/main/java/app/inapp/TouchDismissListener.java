package app.inapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that marks the in-app view as clicked on any touch that is not a move.
 */
public class TouchDismissListener implements View.OnTouchListener {

    // Reference to the in-app view for state tracking
    public final InappWebView owner;

    /**
     * Constructor for TouchDismissListener.
     *
     * @param owner The in-app view to track touch state for
     */
    public TouchDismissListener(InappWebView owner) {
        this.owner = owner;
    }

    /**
     * Consumes move events; any other event marks the view as clicked.
     *
     * @param v     The view being touched
     * @param event The motion event
     * @return true to consume the event, false to allow normal handling
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes move events, so the view never receives them.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Movement - consume event, don't mark as click
            return true;
        } else {
            // Any other action - mark as click and allow normal handling
            owner.dismissType = 6;
            // Down, up and cancel alike set dismissType 6 and keepOnClick, since every non-move
            // action reaches this branch.
            owner.keepOnClick = true;
            return false;
        }
    }
}
