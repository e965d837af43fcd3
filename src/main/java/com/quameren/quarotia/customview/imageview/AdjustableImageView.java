/*
 * An image view that, when adjust-view-bounds is on, sizes itself from the drawable's aspect ratio
 * whenever exactly one dimension is fixed. setAdjustViewBounds records the flag locally and also
 * passes it on; onMeasure reads that local flag. It falls back to the standard ImageView
 * measurement when there is no drawable, the flag is off, or both or neither dimension is exact.
 * isParentDelayingPressed decides whether the computed size may exceed the size offered.
 */
package com.quameren.quarotia.customview.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {

    public boolean adjustBounds;

    public AdjustableImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Walks up through the ViewGroup ancestors and returns true as soon as one reports
     * shouldDelayChildPressedState, as scrolling containers do. The walk stops at the first parent
     * that is not a ViewGroup.
     */
    public final boolean isParentDelayingPressed() {
        ViewParent parent = getParent();
        while (parent != null && (parent instanceof ViewGroup)) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();


        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustBounds) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            // Derive the free dimension from the fixed one, keeping the drawable's aspect ratio
            if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // The width scales with the fixed height: height 300 with a 200x100 drawable gives
                // 300*200/100 = 600. Integer division truncates any fraction.
                int width = heightSize * dw / dh;
                // Inside a delaying ancestor the full derived size is kept. Otherwise the width is
                // capped by the width offered, so 600 against 400 gives 400x300.
                if (isParentDelayingPressed()) {
                    setMeasuredDimension(width, heightSize);
                } else {
                    setMeasuredDimension(Math.min(width, widthSize),
                            Math.min(heightSize, heightSize));
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // The mirror case: the height follows the fixed width. Width 400 with a 200x100
                // drawable gives 200, which is capped by the offered height outside delaying
                // ancestors.
                int height = widthSize * dh / dw;
                if (isParentDelayingPressed()) {
                    setMeasuredDimension(widthSize, height);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSize),
                            Math.min(height, heightSize));
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustBounds) {
        this.adjustBounds = adjustBounds;
        // Forwarded so that the superclass keeps its own flag and behaviour in step with this one.
        super.setAdjustViewBounds(adjustBounds);
    }
}
