/*
 * Binds the eleven views of a flight journey row into the fields of a
 * FlightTicketJourneyViewHolder and clears them again on unbind. The constructor does every lookup
 * up front, so a missing id or a view of the wrong class fails at construction rather than later
 * when the holder writes to the field. unbind nulls the same eleven fields and can succeed only
 * once per binding object.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketJourneyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    public FlightTicketJourneyViewHolder target;

    public FlightTicketJourneyViewHolder_ViewBinding(FlightTicketJourneyViewHolder target, View source) {
        this.target = target;

        // Each lookup passes a field description so that a failed lookup's error names the field
        // it was meant for. The lookups are independent of one another, so their order carries no
        // meaning.
        target.airlineImageView = Utils.findRequiredViewAsType(source, R.id.item_airline_imageView, "field 'airlineImageView'", CytavexImageView.class);
        target.airlineNameTextView = Utils.findRequiredViewAsType(source, R.id.item_airline_name_textView, "field 'airlineNameTextView'", CytavexTextView.class);
        target.packageNameTextView = Utils.findRequiredViewAsType(source, R.id.selected_journey_package_name_textView, "field 'packageNameTextView'", CytavexTextView.class);
        target.originAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_airport_code_and_time_textView, "field 'originAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.originAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_airport_name_textView, "field 'originAirportNameTextView'", CytavexTextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'durationTextView'", CytavexTextView.class);
        target.destinationAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_airport_code_and_time_textView, "field 'destinationAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.destinationAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_airport_name_textView, "field 'destinationAirportNameTextView'", CytavexTextView.class);
        target.nextDayWarningImageView = Utils.findRequiredViewAsType(source, R.id.item_next_day_warning_imageView, "field 'nextDayWarningImageView'", CytavexImageView.class);
        target.nextDayWarningTextView = Utils.findRequiredViewAsType(source, R.id.item_next_day_warning_textView, "field 'nextDayWarningTextView'", CytavexTextView.class);
        target.packageDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_package_detail_textView, "field 'packageDetailTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the method null this.target first and still reach the holder's
        // fields below.
        FlightTicketJourneyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references stops the holder from pointing at the views once the binding
        // is released.
        target.airlineImageView = null;
        target.airlineNameTextView = null;
        target.packageNameTextView = null;
        target.originAirportCodeAndTimeTextView = null;
        target.originAirportNameTextView = null;
        target.durationTextView = null;
        target.destinationAirportCodeAndTimeTextView = null;
        target.destinationAirportNameTextView = null;
        target.nextDayWarningImageView = null;
        target.nextDayWarningTextView = null;
        target.packageDetailTextView = null;
    }
}
