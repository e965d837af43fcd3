/*
 * Shows one billing address row with a radio button and reports selection to the adapter's
 * listener. bind copies a BillingInfoItem into the views and writes the radio state back into that
 * item's isSelected field, so the item list, not the view, keeps the selection across recycling.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;

public class BillingAddressListViewHolder extends BindableViewHolder {

    /**
     * Set from outside after construction; while it is null, check changes still update the item
     * but notify nobody.
     */
    public BillingAddressAdapter.BillingAddressSelectionListener selectionListener;

    @BindView(R.id.item_select_radioButton)
    public MaterialRadioButton selectRadioButton;

    @BindView(R.id.item_firm_name_textView)
    public CytavexTextView firmNameTextView;

    @BindView(R.id.item_tax_id_number_textView)
    public CytavexTextView taxIdNumberTextView;

    @BindView(R.id.item_address_textView)
    public CytavexTextView addressTextView;

    public BillingAddressListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object data) {
        BillingInfoItem billingInfoItem = (BillingInfoItem) data;

        // The old listener is removed before setChecked because the holder may be recycled;
        // otherwise restoring the state would write into the previous row's item and fire a
        // callback for it.
        selectRadioButton.setOnCheckedChangeListener(null);
        selectRadioButton.setChecked(billingInfoItem.isSelected);
        // Fires on unchecking as well as checking, and reports the current adapter position rather
        // than a captured one.
        selectRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            billingInfoItem.isSelected = isChecked;
            if (selectionListener != null) {
                selectionListener.onAddressSelected(getAdapterPosition());
            }
        });

        // If the radio is already checked, setChecked(true) changes nothing and the listener does
        // not fire.
        firmNameTextView.setOnClickListener(v -> selectRadioButton.setChecked(true));

        if (billingInfoItem.billingInformation == null) {
            firmNameTextView.setText(billingInfoItem.noInformationText);
            taxIdNumberTextView.setVisibility(View.GONE);
            addressTextView.setVisibility(View.GONE);
        } else {
            // set items
            firmNameTextView.setText(billingInfoItem.billingInformation.name);
            // Wraps the tax number in parentheses, e.g. "1234567890" becomes "(1234567890)".
            taxIdNumberTextView.setText(String.format("(%s)", billingInfoItem.billingInformation.taxNo));
            addressTextView.setText(billingInfoItem.billingInformation.address);

            // Restored explicitly because a recycled holder may have hidden these views for a row
            // without information.
            taxIdNumberTextView.setVisibility(View.VISIBLE);
            addressTextView.setVisibility(View.VISIBLE);
        }
    }
}
