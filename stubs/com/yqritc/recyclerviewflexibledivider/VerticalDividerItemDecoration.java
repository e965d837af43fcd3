// Stand-in for com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration (RecyclerView
// Flexible Divider, not served): a line right of each item of a horizontal list, inset top and
// bottom.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected Rect dividerBounds(RecyclerView parent, View child) {
        // The library also adds the child's right layout margin here; this stub starts the line at
        // the child's right edge.
        int left = child.getRight() + (int) child.getTranslationX();
        return new Rect(left, parent.getPaddingTop() + marginStart,
                left + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd);
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
