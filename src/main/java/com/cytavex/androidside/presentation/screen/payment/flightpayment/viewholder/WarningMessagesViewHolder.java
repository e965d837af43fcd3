/*
 * Shows one warning message in a single text view. The constructor binds the view, and bind copies
 * the message string from a WarningMessages item into it.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.WarningMessages;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;

public class WarningMessagesViewHolder extends BindableViewHolder {

    @BindView(R.id.item_flight_payment_warning_text)
    public CytavexTextView warningText;

    public WarningMessagesViewHolder(View itemView) {
        super(itemView);

        // Binding must happen here, before bind runs, or warningText is still null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // Any other item type throws ClassCastException, and a null item throws when its message
        // is read.
        WarningMessages warningMessages = (WarningMessages) object;

        warningText.setText(warningMessages.message);
    }
}
