/*
 * Shows one passenger line of the pricing table by copying four values from a PassengerPriceItem
 * into the passenger, price, tax and fee cells. The constructor binds the cells, and bind fills
 * them.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.model.PassengerPriceItem;

public class JourneyPricingListViewHolder extends BindableViewHolder {

    @BindView(R.id.passenger_textView)
    public CytavexTextView passengerTextView;

    @BindView(R.id.price_textView)
    public CytavexTextView priceTextView;

    @BindView(R.id.tax_textView)
    public CytavexTextView taxTextView;

    @BindView(R.id.fee_textView)
    public CytavexTextView feeTextView;

    public JourneyPricingListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // Any other type fails this cast, and a null item fails at the first field read below.
        PassengerPriceItem priceItem = (PassengerPriceItem) object;

        // Values go into the cells as they are held on the item, with no formatting applied here.
        passengerTextView.setText(priceItem.passengerCountAndType);
        priceTextView.setText(priceItem.passengerPrice);
        taxTextView.setText(priceItem.passengerTax);
        feeTextView.setText(priceItem.passengerFee);
    }
}
