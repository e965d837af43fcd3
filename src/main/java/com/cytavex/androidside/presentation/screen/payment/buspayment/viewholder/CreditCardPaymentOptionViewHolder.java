/*
 * Shows a generic payment option, with a title and a secondary title, as a selectable row. bind
 * sets the radio button from item.isSelected, copies later user changes back into the item and
 * reports the adapter position to the optional listener. Tapping either text checks the radio
 * button, which goes through the same listener.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import bus.payment.options.CreditCardOptionAdapter;
import bus.payment.cardmodel.PaymentListItem;

public class CreditCardPaymentOptionViewHolder extends BindableViewHolder {

    @BindView(R.id.item_select_radioButton)
    public MaterialRadioButton    selectRadioButton;
    @BindView(R.id.item_title_textView)
    public CytavexTextView         titleTextView;
    @BindView(R.id.item_secondary_title_textView)
    public CytavexTextView         secondaryTitleTextView;
    public CreditCardOptionAdapter.OptionSelectListener listener;

    public CreditCardPaymentOptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final Object item_) {
        final PaymentListItem item = (PaymentListItem) item_;

        // Without clearing the listener first, restoring the state of a recycled view would write
        // into the previous item and notify the listener.
        selectRadioButton.setOnCheckedChangeListener(null);
        selectRadioButton.setChecked(item.isSelected);

        selectRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The item's flag follows the button both ways, and the listener is told on unchecking
            // as well as on checking.
            item.isSelected = isChecked;
            if (listener != null) {
                listener.onOptionSelected(getAdapterPosition());
            }
        });
        titleTextView.setOnClickListener(view -> {
            // Fires the radio listener only if the button was not already checked.
            selectRadioButton.setChecked(true);
        });

        secondaryTitleTextView.setOnClickListener(view -> {
            selectRadioButton.setChecked(true);
        });

        titleTextView.setText(item.title);
        secondaryTitleTextView.setText(item.secondaryTitle);
    }
}
