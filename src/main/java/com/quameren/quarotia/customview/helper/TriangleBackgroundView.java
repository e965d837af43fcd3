/*
 * Paints a background colour over the whole view, then a filled right triangle covering one
 * diagonal half of it. Both colours and the corner choice come from XML attributes in the
 * constructor. readAttributes must run before initPaints, because the paints copy the colour
 * fields only once. The setters only store new values: a changed colour shows after initPaints and
 * a redraw, while a changed position shows on the next draw.
 */
package com.quameren.quarotia.customview.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quameren.quarotia.R;

public class TriangleBackgroundView extends View {
    public Paint trianglePaint;
    public Paint bgPaint;
    /**
     * The initial values of both colour fields are replaced by readAttributes, which defaults each
     * to transparent.
     */
    public int bgColor = 0;
    public int triangleColor = Color.RED;

    /**
     * Selects the triangle's right-angle corner: 0 is bottom-left, 1 top-left, 2 bottom-right and
     * 3 top-right. Any other value draws only the background.
     */
    public int position = 0;

    public TriangleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    public final void initPaints() {

        trianglePaint = new Paint();
        trianglePaint.setStrokeWidth(1);
        trianglePaint.setAntiAlias(true);
        trianglePaint.setStrokeCap(Paint.Cap.SQUARE);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(this.triangleColor);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(this.bgColor);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TriangleBackgroundView, 0, 0);
        try {
            // Styleable indices: 0 is the background colour, 2 the triangle colour and 1 the
            // position.
            this.bgColor = typedArray.getColor(0, Color.TRANSPARENT);
            this.triangleColor = typedArray.getColor(2, Color.TRANSPARENT);
            this.position = typedArray.getInt(1, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getPosition() {
        return this.position;
    }

    public int getTriangleColor() {
        return this.triangleColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = this.getMeasuredHeight();
        float width = this.getMeasuredWidth();
        // The background is painted first so that the triangle lands on top of it.
        canvas.drawRect(0, 0, width, height, bgPaint);

        // The position selects which half of the view, split along a diagonal, is filled
        Path path = new Path();
        switch (position)
        {
            // Each case traces three corners and then returns to the start. For example, case 0 on
            // a 100x50 view joins (0,50), (100,50) and (0,0), filling the lower-left half.
            case 0:
                path.moveTo(0,height);
                path.lineTo(width,height);
                path.lineTo(0,0);
                path.lineTo(0,height);
                break;
            case 1:
                path.moveTo(0,height);
                path.lineTo(width,0);
                path.lineTo(0,0);
                path.lineTo(0,height);
                break;
            case 2:
                path.moveTo(0,height);
                path.lineTo(width,height);
                path.lineTo(width,0);
                path.lineTo(0,height);
                break;
            case 3:
                path.moveTo(0,0);
                path.lineTo(width,height);
                path.lineTo(width,0);
                path.lineTo(0,0);
                break;
        }
        // For a position outside 0 to 3 the path stays empty, so nothing is filled.
        path.close();
        canvas.drawPath(path, trianglePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTriangleColor(int triangleColor) {
        this.triangleColor = triangleColor;
    }
}
