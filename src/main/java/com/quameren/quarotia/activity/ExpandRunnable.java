/*
 * Runs one frame after the FAQ answer is made visible. It records how much taller the item must
 * grow to show the answer, then installs the click listener that toggles it.
 */
package com.quameren.quarotia.activity;

import app.ui.common.util.AppUtils;

public class ExpandRunnable implements Runnable {
    public final ExpandableItem item;

    public ExpandRunnable(ExpandableItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Extra height is the answer's laid-out height plus a 5dp margin, for example a 120px
        // answer at density 2 gives 130.
        item.extraHeight = item.contentView.getHeight() + (int)AppUtils.dpToPx(5, item.activity);
        item.itemView.setOnClickListener(new ToggleClickListener(this));
    }
}
