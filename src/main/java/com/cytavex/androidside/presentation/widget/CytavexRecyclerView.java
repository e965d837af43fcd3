/*
 * A RecyclerView with helpers that attach horizontal or vertical divider decorations built with
 * the flexible-divider library's builders.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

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
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        // Whatever the parameter names suggest, each value is a resource id handed to the builder,
        // not a pixel count.
        builder.marginResId(dimensionPixelSize);
        builder.sizeResId(sizePixels);
        builder.colorResId(colorId);
        // addItemDecoration appends, so calling this again stacks another divider on top.
        addItemDecoration(builder.build());
    }

    /**
     * Sets only the margin; divider size and color come from the builder's defaults.
     */
    public void setDivider(int dimensionPixelSize) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
        builder.marginResId(dimensionPixelSize);
        addItemDecoration(builder.build());
    }

    /**
     * Same as setDivider but builds a vertical divider decoration; the argument is likewise a
     * dimension resource id.
     */
    public void setVerticalDivider(int dimensionPixelSize) {
        VerticalDividerItemDecoration.Builder builder = new VerticalDividerItemDecoration.Builder(getContext());
        builder.marginResId(dimensionPixelSize);
        addItemDecoration(builder.build());
    }

}
