/*
 * Makes a floating action button draggable inside its parent view by being its own touch listener,
 * which every constructor registers. A press stores the finger's raw position and the offset from
 * it to the button's corner. Each move places the button at the finger plus that offset, kept
 * inside the parent's bounds. A release counts as a click only if the finger stayed close to where
 * it went down.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The live-support button of the checkout and hotel screens: it can be dragged inside its parent;
 * a touch that does not move is a click and goes to the custom click listener.
 */
public class DraggableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Measured in raw pixels on each axis separately: a release 9 px right and 9 px down from the
     * press still clicks, while 10 px on either axis does not.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10f;

    private float downRawX;
    private float downRawY;
    private float dX;
    private float dY;
    private View.OnClickListener customClickListener;

    public DraggableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public DraggableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public DraggableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        this.customClickListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Kept between 0 and parent width minus button width, e.g. 0..912 for a 168 px
                // button in a 1080 px parent; if the button is wider than the parent, max pins it
                // at 0.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), event.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), event.getRawY() + dY));
                view.setX(newX);
                view.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    if (customClickListener != null) {
                        customClickListener.onClick(view);
                    } else {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
