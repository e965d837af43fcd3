/*
 * Fills a flight location row with HTML-parsed text from a format string. A long name with a
 * hyphen is split and its first two parts fill a two-argument string; in every other case,
 * including a null long name, the short name is shown, so a long name without a hyphen is never
 * displayed.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.FlightLocationItem;
import app.ui.base.BindableViewHolder;

public class FindFlightJourneyLocationViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_location_name_textView)
    public CytavexTextView nameTextView;
    public CytavexActivity activity;

    public FindFlightJourneyLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must come from an CytavexActivity's context or this cast throws. Its
        // resources format the name.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object item) {
        FlightLocationItem flightLocationItem = (FlightLocationItem) item;
        if (flightLocationItem.flightLocation.longName != null && flightLocationItem.flightLocation.longName.contains("-")) {
            // With limit -1 empty parts are kept, so "Rome-" still yields two elements, {"Rome",
            // ""}, and index 1 exists.
            String citAndName[] = flightLocationItem.flightLocation.longName.split("-", -1);
            nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_and_city_text, citAndName[0], citAndName[1])));
        } else {
            nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, flightLocationItem.flightLocation.shortName)));
        }
    }
}
