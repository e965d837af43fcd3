/*
 * A text view that, at construction, replaces its typeface with the one ProximaRegularFont holds
 * for this context, after the superclass has applied any XML styling.
 */
package com.quameren.quarotia.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.ui.font.ProximaRegularFont;

public class ProximaRegularTextView extends AppCompatTextView {
    public ProximaRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ProximaRegularFont.get(context).getTypeface());
    }
}
