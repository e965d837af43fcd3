/*
 * Fills a bus location row with HTML-parsed text from a format string. A long name containing a
 * hyphen is split into two parts for a two-argument string; otherwise the long name is shown
 * whole, or the plain name when the long name is null.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.BusLocationItem;
import app.ui.base.BindableViewHolder;

public class FindGaldaVikLocationViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_location_name_textView)
    public CytavexTextView nameTextView;
    public CytavexActivity activity;

    public FindGaldaVikLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must come from an CytavexActivity's context or this cast throws. Its
        // resources format the name.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object item) {
        BusLocationItem busLocationItem = (BusLocationItem) item;
        if (busLocationItem.busLocation.longName != null && busLocationItem.busLocation.longName.contains("-")){
            // The -1 limit keeps empty trailing parts: "Oslo-" splits into {"Oslo", ""}, so index
            // 1 is present whenever a hyphen is.
            String citAndName[] = busLocationItem.busLocation.longName.split("-", -1);
            nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_and_city_text, citAndName[0], citAndName[1])));
        }else {
            // Falls back to name only when longName is null; a hyphen-free long name wins over it.
            String longName = busLocationItem.busLocation.longName != null ? busLocationItem.busLocation.longName : busLocationItem.busLocation.name;
            nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, longName)));
        }
    }
}
