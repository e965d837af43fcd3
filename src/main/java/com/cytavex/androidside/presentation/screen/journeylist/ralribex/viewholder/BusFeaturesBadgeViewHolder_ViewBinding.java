/*
 * Looks up the three badge views in the item layout and stores them on a
 * BusFeaturesBadgeViewHolder; unbind clears them again.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusFeaturesBadgeViewHolder_ViewBinding implements Unbinder {
    public BusFeaturesBadgeViewHolder target;

    /**
     * Each lookup throws if the id is missing or the view has another type, naming the field in
     * the message, so a layout mismatch fails at construction.
     */
    public BusFeaturesBadgeViewHolder_ViewBinding(BusFeaturesBadgeViewHolder target, View source) {
        this.target = target;

        target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.item_badge_layout, "field 'badgeLayout'", LinearLayout.class);
        target.badgeTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_badge_title_textView, "field 'badgeTitleTextView'", CytavexTextView.class);
        target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.item_badge_imageView, "field 'badgeImageView'", CytavexImageView.class);
    }

    /**
     * May run only once: the first call nulls target, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        BusFeaturesBadgeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.badgeLayout = null;
        target.badgeTitleTextView = null;
        target.badgeImageView = null;
    }
}
