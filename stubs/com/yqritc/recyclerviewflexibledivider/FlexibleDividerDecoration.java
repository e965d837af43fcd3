// Stand-in for com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration (RecyclerView
// Flexible Divider, not served): a RecyclerView decoration drawing a line of the given size and
// colour between items, inset by the given margins. The horizontal and vertical dividers share it.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final int marginStart;
    protected final int marginEnd;
    protected final int size;
    protected final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        this.marginStart = builder.marginStart;
        this.marginEnd = builder.marginEnd;
        this.size = builder.size;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** The divider's rectangle below (horizontal) or beside (vertical) the child. */
    protected abstract Rect dividerBounds(RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            c.drawRect(dividerBounds(parent, child), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The library also handles grid layouts, where it leaves out the whole last row; this stub
        // leaves out only the last adapter position.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context context;
        protected final Resources resources;
        int marginStart;
        int marginEnd;
        int size = 2;
        /**
         * With no colour set, the library draws the theme's list divider drawable; this stub fills
         * a light grey rectangle instead.
         */
        int color = Color.LTGRAY;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }

        public T margin(int start, int end) {
            this.marginStart = start;
            this.marginEnd = end;
            return (T) this;
        }

        public T marginResId(int marginId) {
            int margin = resources.getDimensionPixelSize(marginId);
            return margin(margin, margin);
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(resources.getDimensionPixelSize(sizeId));
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(context, colorId));
        }
    }
}
