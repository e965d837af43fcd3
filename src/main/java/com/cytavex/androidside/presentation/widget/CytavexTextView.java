package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import d.b.q.x;

/**
 * Adds nothing; its constructors forward to the superclass so it can be used from XML.
 */
public class CytavexTextView extends x {
    public CytavexTextView(Context context) {
        this(context, null);
    }

    public CytavexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
