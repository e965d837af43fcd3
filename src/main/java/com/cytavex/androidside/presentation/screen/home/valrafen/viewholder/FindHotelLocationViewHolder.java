/*
 * Fills a hotel search row: the term's name as HTML-parsed formatted text, an icon that marks
 * recent terms, and an optional main location line taken from the term's geo locations. That line
 * is shown only when some geo location has level 4 and a non-null name; the constructor binds
 * three views and keeps the activity whose resources format the name.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.HotelSearchTermItem;
import app.ui.base.BindableViewHolder;

public class FindHotelLocationViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_main_location_name_textView)
    public CytavexTextView nameMainLocationTextView;

    @BindView(R.id.find_journey_location_name_textView)
    public CytavexTextView nameTextView;

    @BindView(R.id.find_journey_icon_image)
    public CytavexImageView iconValraFen;

    public CytavexActivity activity;

    public FindHotelLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must come from an CytavexActivity's context or this cast throws. Its
        // resources format the name.
        activity = (CytavexActivity) itemView.getContext();

    }

    @Override
    public void bind(Object item) {
        HotelSearchTermItem hotelSearchTermItem = (HotelSearchTermItem) item;
        nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, hotelSearchTermItem.searchTerm.name)));

        // Both branches set an image, so each bind replaces whatever icon was shown before.
        if (hotelSearchTermItem.searchTerm.isRecent) {
            iconValraFen.setImageResource(R.drawable.ic_recently_visited);
        } else {
            iconValraFen.setImageResource(R.drawable.ic_location_pin);
        }

        if(hotelSearchTermItem.searchTerm.geoLocation != null && !hotelSearchTermItem.searchTerm.geoLocation.isEmpty()){
            // Hidden before the loop, so it stays hidden when no entry has level 4.
            nameMainLocationTextView.setVisibility(View.GONE);
            // Every level-4 entry overwrites the result, so the last one decides: levels {2, 4
            // named "Centre", 4 with null name} end hidden. level must be non-null, since intValue
            // is called on it.
            for (GeoLocation geoLocations : hotelSearchTermItem.searchTerm.geoLocation){
                if(geoLocations.level.intValue() == 4){
                    if(geoLocations.name != null){
                        nameMainLocationTextView.setVisibility(View.VISIBLE);
                        nameMainLocationTextView.setText(geoLocations.name);
                    } else {
                        nameMainLocationTextView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            nameMainLocationTextView.setVisibility(View.GONE);
        }
    }
}
