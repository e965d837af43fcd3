/*
 * A SwitchCompat subclass with no behaviour of its own; each constructor passes its arguments
 * straight to the matching super constructor.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CytavexSwitchView extends SwitchCompat {
    public CytavexSwitchView(Context context) {
        super(context);
    }

    public CytavexSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CytavexSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
