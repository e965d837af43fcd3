/*
 * Toggles an FAQ item between collapsed and expanded on each tap. It animates the item's height
 * with a ValueAnimator whose listener writes each frame into the pinned layout params, and rotates
 * the indicator between 0 and 90 degrees over the same duration.
 */
package com.quameren.quarotia.activity;

import android.animation.ValueAnimator;
import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final ExpandRunnable runnable;

    public ToggleClickListener(ExpandRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View view) {
        ExpandableItem item = runnable.item;

        if (item.expanded) {
            item.indicatorView.animate().rotation(0).setDuration(item.animationDuration).start();
            // Collapse starts from the current height, so a tap during an expand reverses smoothly
            // back to measuredHeight.
            ValueAnimator va = ValueAnimator.ofInt(item.itemView.getHeight(), item.measuredHeight);
            va.addUpdateListener(new CollapseUpdateListener(this));
            va.setDuration(item.animationDuration);
            va.start();
        } else {
            // Expand targets collapsed plus extra height, for example 48 + 130 = 178 px.
            ValueAnimator va = ValueAnimator.ofInt(item.itemView.getHeight(), item.measuredHeight + item.extraHeight);
            va.addUpdateListener(new ExpandUpdateListener(this));
            va.setDuration(item.animationDuration);
            va.start();
            item.indicatorView.animate().rotation(90).setDuration(item.animationDuration).start();
        }
        // The flag flips as soon as the animations start, so the next tap reverses direction even
        // mid-animation.
        item.expanded = !item.expanded;
    }
}
