/*
 * Wraps BottomSheetBehavior so that one public flag can switch off the sheet's response to user
 * gestures. The flag is checked on touch interception, on touch events and when a nested scroll
 * starts. While the flag is false, each override defers to the superclass unchanged.
 */
package com.cytavex.androidside.presentation.common;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour that the user can't drag while mLocked is true.
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Read afresh on every event, so a change takes effect with the next event; state changes made
     * in code go through methods not overridden here.
     */
    public boolean mLocked = false;

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // The short-circuit keeps the superclass from seeing the event at all while locked, so it
        // never starts tracking a drag.
        return !mLocked && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        return !mLocked && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returning false turns down nested scrolls, so a scrolling child inside the sheet can't
        // move it while locked.
        return !mLocked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
