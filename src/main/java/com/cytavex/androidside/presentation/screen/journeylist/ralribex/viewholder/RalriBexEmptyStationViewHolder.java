/*
 * Row shown when there are no stations: it binds one text view and fills it with a translated
 * error message.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.journey.model.JourneyListItem;
import app.util.TextFormatter;

public class RalriBexEmptyStationViewHolder extends BindableViewHolder {

    @BindView(R.id.item_empty_stations_error_textView)
    public CytavexTextView errorMessageTextView;

    public RalriBexEmptyStationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // The cast only checks that data is a JourneyListItem; the text comes from the translation
        // key alone, so every row of this type shows the same message.
        JourneyListItem item = (JourneyListItem) data;
        errorMessageTextView.setText(TextFormatter.translate("journey_list_stations_error_label"));
    }
}
