package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the app's layouts. Its constructors forward to the superclass so it can be used from
 * XML.
 */
public class CytavexButton extends AppCompatButton {
    public CytavexButton(Context context) {
        this(context, null);
    }

    public CytavexButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CytavexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
