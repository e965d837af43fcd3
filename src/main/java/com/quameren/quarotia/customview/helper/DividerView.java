/*
 * Draws one dashed line through the middle of the view, either horizontal or vertical. The
 * constructor reads colour, dash length, gap, stroke width and orientation from XML attributes and
 * sets up one Paint that is reused for every draw. onDraw builds a new Path from the current size
 * each time it runs.
 */
package com.quameren.quarotia.customview.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quameren.quarotia.R;

public class DividerView extends View {
    public static int ORIENTATION_HORIZONTAL = 0;
    public Paint paint;
    public int orientation;

    public DividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        int dashWidth;
        int dashGap;
        int lineWidth;
        int lineColor;
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.DividerView,
                0, 0);
        try {
            // Styleable indices: 1 is dash length, 2 is gap and 3 is stroke width, all in pixels
            // with small defaults; 0 is colour (default black) and 4 is orientation (default
            // horizontal).
            dashWidth = typedArray.getDimensionPixelSize(1, 5);
            dashGap = typedArray.getDimensionPixelSize(2, 5);
            lineWidth = typedArray.getDimensionPixelSize(3, 3);
            lineColor = typedArray.getColor(0, Color.BLACK);
            orientation = typedArray.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            typedArray.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The intervals {dash, gap} alternate on and off along the path. Phase 0 starts with a
        // full dash at the path origin, so the defaults give 5 px on, then 5 px off.
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));

    }

    @Override
    public void onDraw(Canvas canvas) {
        Path lineView;
        // Any orientation other than ORIENTATION_HORIZONTAL draws vertically. For example, a view
        // 40 px tall puts the horizontal line at y = 20, spanning the full width.
        if (orientation == ORIENTATION_HORIZONTAL) {
            float center = getHeight() * 0.5f;
            lineView = new Path();
            lineView.moveTo(0, center);
            lineView.lineTo(getWidth(), center);
        } else {
            float center = getWidth() * 0.5f;
            lineView = new Path();
            lineView.moveTo(center, 0);
            lineView.lineTo(center, getHeight());
        }

        canvas.drawPath(lineView, paint);
    }
}
