/*
 * Fills a ferry location row with formatted, HTML-parsed text built from the location's names. The
 * short name is written first, then replaced when a long name exists: a long name holding a hyphen
 * is split into two parts for a two-argument string, otherwise the whole long name is used.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.FerryLocationItem;
import app.ui.base.BindableViewHolder;

public class FindFerryJourneyLocationViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_location_name_textView)
    public CytavexTextView nameTextView;
    public CytavexActivity activity;

    public FindFerryJourneyLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must come from an CytavexActivity's context or this cast throws. Its
        // resources format the name.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object item) {

        FerryLocationItem ferryLocationItem = (FerryLocationItem) item;
        // Default text; it remains only when longName is null.
        nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, ferryLocationItem.ferryLocation.shortName)));

        if (ferryLocationItem.ferryLocation.longName != null && ferryLocationItem.ferryLocation.longName.contains("-")){
            // A limit of -1 keeps trailing empty parts: "Lyon-Port" gives {"Lyon", "Port"},
            // "Lyon-" gives {"Lyon", ""}, and "A-B-C" gives three parts of which only the first
            // two are shown.
            String citAndName[] = ferryLocationItem.ferryLocation.longName.split("-", -1);
            nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_and_city_text, citAndName[0], citAndName[1])));
        }else{
            // This branch is also taken when longName is null; the short name set above stays then.
            if (ferryLocationItem.ferryLocation.longName != null) {
                nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, ferryLocationItem.ferryLocation.longName)));
            }

        }

    }
}
