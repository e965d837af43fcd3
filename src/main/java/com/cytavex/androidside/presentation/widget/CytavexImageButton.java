/*
 * Image button with no behaviour of its own: each constructor passes its arguments straight to
 * AppCompatImageButton, so it works just like that class wherever it is declared.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class CytavexImageButton extends AppCompatImageButton {

    //region CONSTRUCTOR

    public CytavexImageButton(Context context) {
        super(context);
    }

    public CytavexImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CytavexImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //endregion
}
