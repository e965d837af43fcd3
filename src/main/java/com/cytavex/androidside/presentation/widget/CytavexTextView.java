/*
 * An AppCompatTextView subclass with no behaviour of its own; the shorter constructors chain to
 * the three-argument one with a null attribute set and default style 0.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CytavexTextView extends AppCompatTextView {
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
