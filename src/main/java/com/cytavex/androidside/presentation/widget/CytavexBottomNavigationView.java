/*
 * Adds nothing to BottomNavigationView: its three constructors pass their arguments straight to
 * the matching superclass ones, so the view can be built in code or inflated from XML, with or
 * without a default style attribute.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom tab bar of the home screen and the result screens.
 */
public class CytavexBottomNavigationView extends BottomNavigationView {

    public CytavexBottomNavigationView(Context context) {
        super(context);
    }

    public CytavexBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CytavexBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
