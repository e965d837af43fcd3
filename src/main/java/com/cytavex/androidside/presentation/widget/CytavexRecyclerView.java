package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class CytavexRecyclerView extends RecyclerView {

    public CytavexRecyclerView(Context context) {
        super(context);
    }

    public CytavexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CytavexRecyclerView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Horizontal divider with margin, size and color taken from resource ids
    public void addDividerWithColor(int dimensionPixelSize, int sizePixels, int colorId) {
        g.s.a.e_2.a builder = new g.s.a.e_2.a(getContext());
        int leftMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        int rightMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        builder.mMarginProvider = new g.s.a.f_2(builder, leftMargin, rightMargin);
        int size = builder.a.getDimensionPixelSize(sizePixels);
        builder.mSizeProvider = new g.s.a.d_2(builder, size);
        int color = ContextCompat.getColor(builder.mContext, colorId);
        builder.mColorProvider = new g.s.a.c_2(builder, color);
        builder.a();
        addItemDecoration(new g.s.a.e_2(builder));
    }

    /**
     * Sets only the margin provider from one dimension resource. Size and color stay as the
     * builder has them. Repeated calls add further decorations.
     */
    public void setDivider(int dimensionPixelSize) {
        g.s.a.e_2.a builder = new g.s.a.e_2.a(getContext());
        int leftMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        int rightMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        builder.mMarginProvider = new g.s.a.f_2(builder, leftMargin, rightMargin);
        builder.a();
        addItemDecoration(new g.s.a.e_2(builder));
    }

    /**
     * Vertical counterpart of setDivider. The single dimension resource sets both the top and
     * bottom margins. Each call adds another decoration.
     */
    public void setVerticalDivider(int dimensionPixelSize) {
        g.s.a.g_2.a builder = new g.s.a.g_2.a(getContext());
        int topMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        int bottomMargin = builder.a.getDimensionPixelSize(dimensionPixelSize);
        builder.mMarginProvider = new g.s.a.h_2(builder, topMargin, bottomMargin);
        builder.a();
        addItemDecoration(new g.s.a.g_2(builder));
    }

}
