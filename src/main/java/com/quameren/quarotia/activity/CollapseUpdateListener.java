/*
 * Drives the collapse animation of an FAQ item: each frame writes the animator's current integer
 * into the item's pinned layout height and reapplies the params so the view relayouts at that
 * height.
 */
package com.quameren.quarotia.activity;

import android.animation.ValueAnimator;

public class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ToggleClickListener toggleListener;

    public CollapseUpdateListener(ToggleClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ExpandableItem item = toggleListener.runnable.item;
        int newHeight = (Integer) animation.getAnimatedValue();
        item.layoutParams.height = newHeight;
        item.itemView.setLayoutParams(item.layoutParams);
    }
}
