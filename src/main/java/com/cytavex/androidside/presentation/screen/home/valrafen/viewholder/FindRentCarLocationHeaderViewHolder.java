/*
 * Shows the heading row of a rental car location list, with the item's header text or, when that
 * header is empty, a translated default label. nameTextView is filled by ButterKnife in the
 * constructor.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.RentCarLocationItem;
import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class FindRentCarLocationHeaderViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_header_textView)
    public CytavexTextView nameTextView;

    public FindRentCarLocationHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        RentCarLocationItem rentCarLocationItem = (RentCarLocationItem) item;
        // header must be non-null; only an empty header uses the label.
        if (!rentCarLocationItem.header.isEmpty()) {
            nameTextView.setText(rentCarLocationItem.header);
        } else {
            nameTextView.setText(TextFormatter.translate("find_journey_location_last_locations_label"));
        }
    }
}
