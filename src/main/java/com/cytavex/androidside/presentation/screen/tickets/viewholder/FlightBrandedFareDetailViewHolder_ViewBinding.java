/*
 * Resolves the title and detail text views of a branded fare detail item into
 * FlightBrandedFareDetailViewHolder and releases them again on unbind. Both lookups are required,
 * so a layout missing either id fails while the holder is being constructed.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightBrandedFareDetailViewHolder_ViewBinding implements Unbinder {
    public FlightBrandedFareDetailViewHolder target;

    public FlightBrandedFareDetailViewHolder_ViewBinding(FlightBrandedFareDetailViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.branded_fare_title_textView, "field 'titleTextView'", CytavexTextView.class);
        target.detailTextView = Utils.findRequiredViewAsType(source, R.id.branded_fare_detail_textView, "field 'detailTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightBrandedFareDetailViewHolder target = this.target;
        // unbind works once; a second call on the same binding throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.detailTextView = null;
    }
}
