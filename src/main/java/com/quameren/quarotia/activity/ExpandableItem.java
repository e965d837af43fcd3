package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A collapsible FAQ row set up in two posted passes. This pass fixes the collapsed height;
 * ExpandRunnable then measures the text once it is visible.
 */
public class ExpandableItem implements Runnable {
    public final FaqActivity activity;
    public final View itemView;
    public final TextView contentView;
    public final ImageView indicatorView;

    public int measuredHeight;       // collapsed height of the item view
    public int extraHeight;          // height added to the item view when expanded
    public boolean expanded;         // current expanded state of the item view
    public long animationDuration;   // duration of the expand and collapse animations
    public LinearLayout.LayoutParams layoutParams;

    public ExpandableItem(FaqActivity activity,
                          View itemView,
                          TextView contentView,
                          ImageView indicatorView) {
        this.activity = activity;
        this.itemView = itemView;
        this.contentView = contentView;
        this.indicatorView   = indicatorView;
        animationDuration = 300;
        expanded = false;
    }

    @Override
    public void run() {
        // The height is read before the content is made visible, so it is the collapsed height.
        // Pinning it in the params keeps the row that size once the text shows.
        measuredHeight = itemView.getHeight();
        layoutParams   = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = measuredHeight;
        itemView.setLayoutParams(layoutParams);
        contentView.setVisibility(View.VISIBLE);
        // Posted so the now-visible text is laid out before its height is read.
        contentView.post(new ExpandRunnable(this));
    }
}
