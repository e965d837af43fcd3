/*
 * A RecyclerView that leaves mostly horizontal drags to its children instead of intercepting them.
 * It also tracks whether a touch sequence it handles is still in progress. The down position saved
 * in onInterceptTouchEvent is the reference point for every later move in the same gesture.
 */
package com.quameren.quarotia.customview.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public boolean touching = false;
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float dX, dY;
        boolean allowIntercept = true;

        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dX = e.getX() - downX;
                dY = e.getY() - downY;

                if(dX < 0) {
                    dX *= -1;
                }
                if(dY < 0) {
                    dY *= -1;
                }

                // Moves flatter than 45 degrees are left to the children
                if(dX != 0 && !(Math.toDegrees(Math.atan(dY/dX)) >= 45)) {
                    allowIntercept = false;
                }

                break;
        }

        // Only a declined move returns false directly. Every other event, including down, still
        // passes through the superclass.
        return allowIntercept ? super.onInterceptTouchEvent(e) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // ACTION_UP and ACTION_CANCEL clear the flag; any other action counts as touching.
        if(e.getAction()!= MotionEvent.ACTION_UP && e.getAction()!= MotionEvent.ACTION_CANCEL){
            touching = true;
        }else{
            touching = false;
        }

        return super.onTouchEvent(e);
    }


    /**
     * Reflects the last action seen by onTouchEvent, not the events seen during interception.
     */
    public boolean isTouching() {
        return this.touching;
    }

}
