/*
 * Shows one payment option's name and decides whether a "new" badge container is visible. Both
 * depend on the option's type string and id. The type is tested in order as Card, ThirdParty and
 * Loyalty, then the id is compared with PAYLATER. Only that last branch shows the badge.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import hotel.detail.checkout.option.PaymentOptionType;
import app.util.TextFormatter;

public class PaymentOptionViewHolder extends BindableViewHolder {

    @BindView(R.id.payment_option_name_textView)
    public CytavexTextView    nameTextView;
    @BindView(R.id.tab_new_icon_container)
    public RelativeLayout    newContainer;
    @BindView(R.id.home_fragment_new_vertical_label_textview)
    public CytavexTextView    newVerticalLabelTextView;

    public PaymentOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final Object item_) {
        final PaymentOption item = (PaymentOption) item_;

        // The badge label is set on every bind, even while it is hidden, so it is already filled
        // in whenever the container becomes visible.
        newVerticalLabelTextView.setText(TextFormatter.translate("home_fragment_new_vertical_label"));

        // The type comparison is case-sensitive, and a null type throws NullPointerException.
        if (item.type.equals("Card")) {
            nameTextView.setText(TextFormatter.translate("bus_payment_options_card_title"));
            newContainer.setVisibility(View.GONE);
        } else if (item.type.equals("ThirdParty")) {
            // ThirdParty options are told apart by id: 4 gives the bkm title key and 59 the card
            // title key, so a ThirdParty option with id 59 reads the same as a Card option.
            if (item.id == 4) {
                nameTextView.setText(TextFormatter.translate("bus_payment_options_bkm_title"));
            } else if (item.id == 59) {
                nameTextView.setText(TextFormatter.translate("bus_payment_options_card_title"));
            } else {
                // Every branch writes both the name and the badge visibility, so a recycled row
                // never keeps the previous option's text or badge.
                nameTextView.setText("");
            }
            newContainer.setVisibility(View.GONE);
        } else if (item.type.equals("Loyalty")) {
            nameTextView.setText(TextFormatter.translate("bus_payment_options_loyalty_title"));
            newContainer.setVisibility(View.GONE);
        } else if (item.id == PaymentOptionType.PAYLATER.value) {
            nameTextView.setText(TextFormatter.translate("hotel_payment_no_prepaid_title"));
            newContainer.setVisibility(View.VISIBLE);
        } else {
            nameTextView.setText("");
            newContainer.setVisibility(View.GONE);
        }
    }
}
