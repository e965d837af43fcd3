/*
 * Shows one saved card as a selectable row in a payment option list. bind fills in the card name,
 * the masked number and a bank logo, and wires up clicks. The radio button, name, number and logo
 * all lead to the same selection callback, which reports the holder's adapter position to
 * listener. The text link hands the card itself to newCardListener instead. Both listeners are
 * public fields set from outside, and when either is null its click does nothing.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import bus.payment.options.CreditCardOptionAdapter;
import bus.payment.cardmodel.PaymentListItem;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class CreditCardPaymentOptionCardViewHolder extends BindableViewHolder {

    @BindView(R.id.item_select_radioButton)
    public MaterialRadioButton selectRadioButton;
    @BindView(R.id.item_card_name_textView)
    public CytavexTextView cardNameTextView;
    @BindView(R.id.item_card_number_textView)
    public CytavexTextView cardNumberTextView;
    @BindView(R.id.add_different_card_textView)
    public CytavexTextView addDifferentCardTextView;
    @BindView(R.id.masterpaass_logo_imageView)
    public CytavexImageView logoImageView;
    @BindView(R.id.masterpaass_bank_logo_imageView)
    public CytavexImageView bankLogoImageView;
    public CreditCardOptionAdapter.OptionSelectListener listener;
    public CreditCardOptionAdapter.AddNewCardListener newCardListener;

    public CreditCardPaymentOptionCardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final Object item_) {
        final PaymentListItem item = (PaymentListItem) item_;

        addDifferentCardTextView.setText(TextFormatter.translate("masterpass_remove_card_small"));
        // Drop the old listener before restoring the checked state, so rebinding a recycled row
        // does not fire the previous item's callback and mark that item selected.
        selectRadioButton.setOnCheckedChangeListener(null);
        selectRadioButton.setChecked(item.isSelected);

        // Reports getAdapterPosition() at click time rather than at bind time, so a row that has
        // moved still reports where it is now.
        selectRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.isSelected = true;
            if (listener != null) {
                listener.onOptionSelected(getAdapterPosition());
            }
        });
        // Bank logo URL template with the card's bank code filled in
        String template = ((CytavexActivity) itemView.getContext()).session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.BANK);
        // Every "{code}" is replaced by the bank ICA, e.g. "logo_{code}.png" with ICA "1234"
        // becomes "logo_1234.png"; a null template or null ICA throws NullPointerException.
        String url = template.replace("{code}", item.masterPassCard.getBankIca());

        ImageLoadHelper.loadImageAppContext(bankLogoImageView, url);

        cardNameTextView.setOnClickListener(view -> {
            // setChecked(true) only fires the radio listener when the state actually changes, so
            // tapping a row that is already checked does nothing.
            selectRadioButton.setChecked(true);
        });

        cardNumberTextView.setOnClickListener(view -> {
            selectRadioButton.setChecked(true);
        });

        logoImageView.setOnClickListener(view -> {
            selectRadioButton.setChecked(true);
        });

        addDifferentCardTextView.setOnClickListener(view -> {
            if (newCardListener != null) {
                // Passes the whole saved card object, not the adapter position.
                newCardListener.onAddNewCard(item.masterPassCard);
            }
        });

        cardNameTextView.setText(item.masterPassCard.getName());
        cardNumberTextView.setText(item.masterPassCard.getMaskedPan());
    }
}
