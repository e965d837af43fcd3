/*
 * Check box that swaps in the typeface from the context's ScaleProvider when it is constructed, so
 * instances inflated from XML share that font.
 */
package com.quameren.quarotia.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.base.core.font.ScaleProvider;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(ScaleProvider.getInstance(context).getTypeface());
    }
}
