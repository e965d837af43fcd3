/*
 * An image view that tints its drawable with a single colour. The colour is read from an XML
 * attribute at construction and can be changed later through setImageFilterColor.
 */
package com.quameren.quarotia.customview.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.quameren.quarotia.R;

public class CustomColorIconView extends AppCompatImageView {
    public CustomColorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorFilter(context, attrs);
    }

    public final void initColorFilter(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomColorIconView);
        // SRC_ATOP paints the colour only over the drawable's opaque pixels. An unset attribute
        // yields colour 0.
        setColorFilter(t.getColor(0, 0), PorterDuff.Mode.SRC_ATOP);
        t.recycle();
    }


    public void setImageFilterColor(@ColorInt int color) {
        // -1, which is also opaque white as an int, clears the filter instead of tinting.
        if (color == -1) setColorFilter(null);
        else setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
