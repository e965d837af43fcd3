/*
 * Fills a rental car location row with the location name, passed through a format string and
 * parsed as HTML, and an icon that marks locations searched before. The constructor binds the name
 * and icon views and keeps the activity whose resources supply the format string, so bind needs
 * the constructor to have completed.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.RentCarLocationItem;
import app.ui.base.BindableViewHolder;

public class FindRentCarLocationViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_location_name_textView)
    public CytavexTextView nameTextView;

    @BindView(R.id.find_journey_icon_image)
    public CytavexImageView iconValraFen;

    public CytavexActivity activity;

    public FindRentCarLocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The item view must come from an CytavexActivity's context or this cast throws. Its
        // resources format the name.
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object item) {
        RentCarLocationItem rentCarLocationItem = (RentCarLocationItem) item;
        // Html.fromHtml parses the formatted string, so markup in the string resource or in
        // locationName is rendered rather than shown literally.
        nameTextView.setText(Html.fromHtml(activity.getResources().getString(R.string.bus_search_bar_location_text, rentCarLocationItem.rentCarLocation.locationName)));
        // Each branch sets an icon, so the one from an earlier bind is always replaced.
        if (rentCarLocationItem.rentCarLocation.isLastSearched) {
            iconValraFen.setImageResource(R.drawable.ic_recently_visited);
        } else {
            iconValraFen.setImageResource(R.drawable.ic_location_pin);
        }
    }
}
