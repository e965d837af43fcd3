/*
 * A progress bar whose indeterminate drawable can be recoloured from a colour resource named in
 * XML. The colour is applied once, at construction.
 */
package com.quameren.quarotia.customview.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.quameren.quarotia.R;

public class ColorProgressBar extends ProgressBar {
    public int colorResId;

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ColorProgressBar, 0, 0);
        try {
            this.colorResId = typedArray.getResourceId(0, 0);

            // Resource id 0 means the attribute is absent, so the drawable keeps its default
            // colours.
            if (this.colorResId != 0) {
                // SRC_IN replaces the drawable's colour while keeping its shape and alpha.
                this.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(this.colorResId), PorterDuff.Mode.SRC_IN);
            }
        } finally {
            typedArray.recycle();
        }
    }
}
