/*
 * A text view that, at construction, replaces its typeface with the one ScaleProvider returns for
 * this context, after the superclass has applied any XML styling.
 */
package com.quameren.quarotia.customview.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.core.font.ScaleProvider;

public class ProximaCondRegularTextView extends AppCompatTextView {
    public ProximaCondRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ScaleProvider.get(context).getTypeface());
    }
}
