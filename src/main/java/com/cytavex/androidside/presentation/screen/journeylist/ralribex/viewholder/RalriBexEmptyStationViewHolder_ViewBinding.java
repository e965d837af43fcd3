/*
 * Assigns the empty-stations error text view to its holder and clears it on unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexEmptyStationViewHolder_ViewBinding implements Unbinder {
    public RalriBexEmptyStationViewHolder target;

    public RalriBexEmptyStationViewHolder_ViewBinding(RalriBexEmptyStationViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a CytavexTextView.
        target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.item_empty_stations_error_textView, "field 'errorMessageTextView'", CytavexTextView.class);
    }

    /**
     * Calling this twice throws, since the first call nulls target.
     */
    @Override
    public void unbind() {
        RalriBexEmptyStationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.errorMessageTextView = null;
    }
}
