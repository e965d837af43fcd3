/*
 * A text view that, at construction, replaces its typeface with the one ProximaBoldFont holds for
 * this context, after the superclass has applied any XML styling.
 */
package com.quameren.quarotia.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.ui.font.ProximaBoldFont;

public class ProximaBoldTextView extends AppCompatTextView {
    public ProximaBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ProximaBoldFont.get(context).getTypeface());
    }
}
