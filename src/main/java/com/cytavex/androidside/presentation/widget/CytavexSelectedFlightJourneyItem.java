/*
 * Shows a summary card for a chosen outbound flight journey on the app's primary colour. The
 * constructor paints the background, inflates the item layout into this view and binds its text
 * and image views to public fields. It fills only the translated departure label. Callers write
 * the airports, dates, prices and airline themselves through those public fields. A close handler
 * can be attached to the close area.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.FlightJourney;

import androidx.core.content.ContextCompat;

import app.util.TextFormatter;

public class CytavexSelectedFlightJourneyItem extends FrameLayout {
    public FrameLayout closeLayout;
    /**
     * Public so a binder can set the text directly; nothing in this class fills them except the
     * departure label.
     */
    public CytavexTextView departureDateTextView, originAirportTextView, destinationAirportTextView, airlineNameTextView, departureLabelTextView, transferCountTextView, packageNameTextView, priceTextView, passengerCountAndPriceTextView;
    public CytavexImageView airlineImageView;

    public FlightJourney flightJourney;
    public BrandedFare brandedFare;

    public CytavexSelectedFlightJourneyItem(Context context) {
        this(context, null);
    }

    public CytavexSelectedFlightJourneyItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexSelectedFlightJourneyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour is set on this container itself, so it shows behind any part of the inflated
        // layout that has no background of its own.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Inflating with this view as root attaches the layout to this view, and the lookups below
        // search that subtree.
        View view = FrameLayout.inflate(getContext(), R.layout.layout_selected_flight_journey_list_item, this);

        departureDateTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_departure_date_textView);
        closeLayout = (FrameLayout) view.findViewById(R.id.selected_flight_close_layout);
        originAirportTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_origin_airport_code_and_time_textView);
        transferCountTextView = (CytavexTextView) view.findViewById(R.id.selected_journey_transfer_count_textView);
        packageNameTextView = (CytavexTextView) view.findViewById(R.id.selected_journey_package_name_textView);
        destinationAirportTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_destination_airport_code_and_time_textView);
        airlineImageView = (CytavexImageView) view.findViewById(R.id.selected_flight_airline_imageView);
        airlineNameTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_airline_name_textView);
        passengerCountAndPriceTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_passenger_count_and_total_price_textView);
        priceTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_price_textView);
        departureLabelTextView = (CytavexTextView) view.findViewById(R.id.selected_flight_departure_label_textView);

        // The label text comes from a translation key, so it follows the translation source rather
        // than a string resource.
        departureLabelTextView.setText(TextFormatter.translate("journey_list_selected_flight_outbound_journey_label"));
    }

    /**
     * The listener goes to the close layout alone, so taps elsewhere on the card are not caught by
     * it.
     */
    public void setCloseClickListener(OnClickListener listener) {
        closeLayout.setOnClickListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
