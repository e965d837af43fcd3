package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box. Callers use only the plain check box API (checked state, text, listeners).
 */
public class CytavexCheckBox extends AppCompatCheckBox {

    public CytavexCheckBox(Context context) {
        super(context);
    }

    public CytavexCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CytavexCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
