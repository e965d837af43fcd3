/*
 * Fills the header row of a passenger pricing table, with one label each for the passenger, price,
 * tax and fee columns. The constructor binds the four text views, and bind then writes translated
 * labels into them.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.model.PassengerPriceItem;
import app.util.TextFormatter;

public class JourneyPricingListHeaderViewHolder extends BindableViewHolder {

    @BindView(R.id.passenger_header_textView)
    public CytavexTextView headerTextView;

    @BindView(R.id.price_header_textView)
    public CytavexTextView priceHeaderTextView;

    @BindView(R.id.tax_header_textView)
    public CytavexTextView taxHeaderTextView;

    @BindView(R.id.fee_header_textView)
    public CytavexTextView feeHeaderTextView;

    public JourneyPricingListHeaderViewHolder(View itemView) {
        super(itemView);
        // This must run before bind is called, or the four fields are still null and setText
        // throws NullPointerException.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // The cast throws ClassCastException for any other item type, while null passes through
        // it.
        PassengerPriceItem priceItem = (PassengerPriceItem) object;

        // Each label is looked up by a fixed key, so the header text is the same for every item
        // bound.
        headerTextView.setText(TextFormatter.translate("flight_payment_pricing_passenger_header"));
        priceHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_price_header"));
        taxHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_tax_header"));
        feeHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_fee_header"));
    }
}
