/*
 * Shows a ticket detail item as an optional title and an optional detail text. The constructor
 * binds the two text views through ButterKnife. bind, which expects a TicketDetailItem, then shows
 * each view with its text or hides it when the matching value is null.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.model.TicketDetailItem;

public class FlightBrandedFareDetailViewHolder extends BindableViewHolder {

    @BindView(R.id.branded_fare_title_textView)
    public CytavexTextView titleTextView;

    @BindView(R.id.branded_fare_detail_textView)
    public CytavexTextView detailTextView;

    public FlightBrandedFareDetailViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through the generated binding class; this has to run before
        // bind touches them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Unchecked cast: passing any other type throws ClassCastException.
        TicketDetailItem model = (TicketDetailItem)data;
        // Visibility is set in both branches because holders are reused. Without the VISIBLE call,
        // a view hidden for an earlier item with no title would stay hidden for a later item that
        // has one.
        if (model.title == null) {
            titleTextView.setVisibility(View.GONE);
        }
        else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(model.title);
        }
        // Only null hides the detail: an empty string still shows the view, just with no text.
        if (model.detail == null) {
            detailTextView.setVisibility(View.GONE);
        }
        else {
            detailTextView.setVisibility(View.VISIBLE);
            detailTextView.setText(model.detail);
        }
    }
}
