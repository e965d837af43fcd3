/*
 * Looks up the five text views of the alternate route row and assigns them to the holder's fields;
 * unbind sets them back to null.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexAlternativeRouteViewHolder_ViewBinding implements Unbinder {
    public RalriBexAlternativeRouteViewHolder target;

    /**
     * A missing id, or a view that is not a CytavexTextView, throws at once with the field named
     * in the message.
     */
    public RalriBexAlternativeRouteViewHolder_ViewBinding(RalriBexAlternativeRouteViewHolder target, View source) {
        this.target = target;

        target.originTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_textView, "field 'originTextView'", CytavexTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_textView, "field 'destinationTextView'", CytavexTextView.class);
        target.journeyCountTextView = Utils.findRequiredViewAsType(source, R.id.item_journey_count_textView, "field 'journeyCountTextView'", CytavexTextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'durationTextView'", CytavexTextView.class);
        target.itemGoText = Utils.findRequiredViewAsType(source, R.id.item_go_into_textView, "field 'itemGoText'", CytavexTextView.class);
    }

    /**
     * May run only once per binding; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        RalriBexAlternativeRouteViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call is caught even if a later line
        // fails.
        this.target = null;

        target.originTextView = null;
        target.destinationTextView = null;
        target.journeyCountTextView = null;
        target.durationTextView = null;
        target.itemGoText = null;
    }
}
