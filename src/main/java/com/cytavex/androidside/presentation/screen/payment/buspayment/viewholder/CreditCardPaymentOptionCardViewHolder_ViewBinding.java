/*
 * Connects the six public view fields of CreditCardPaymentOptionCardViewHolder to views in its
 * item layout, and later lets them go. The constructor looks each view up by id inside source and
 * writes it straight into the target's field. unbind clears those fields again.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CreditCardPaymentOptionCardViewHolder_ViewBinding implements Unbinder {
    public CreditCardPaymentOptionCardViewHolder target;

    public CreditCardPaymentOptionCardViewHolder_ViewBinding(CreditCardPaymentOptionCardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so the layout must contain all six ids with matching view
        // classes.
        target.selectRadioButton = Utils.findRequiredViewAsType(source, R.id.item_select_radioButton, "field 'selectRadioButton'", MaterialRadioButton.class);
        target.cardNameTextView = Utils.findRequiredViewAsType(source, R.id.item_card_name_textView, "field 'cardNameTextView'", CytavexTextView.class);
        target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_card_number_textView, "field 'cardNumberTextView'", CytavexTextView.class);
        target.addDifferentCardTextView = Utils.findRequiredViewAsType(source, R.id.add_different_card_textView, "field 'addDifferentCardTextView'", CytavexTextView.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.masterpaass_logo_imageView, "field 'logoImageView'", CytavexImageView.class);
        target.bankLogoImageView = Utils.findRequiredViewAsType(source, R.id.masterpaass_bank_logo_imageView, "field 'bankLogoImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        CreditCardPaymentOptionCardViewHolder target = this.target;
        // unbind works only once: target is cleared before the fields, so a second call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views; the holder must not be
        // bound again after this.
        target.selectRadioButton = null;
        target.cardNameTextView = null;
        target.cardNumberTextView = null;
        target.addDifferentCardTextView = null;
        target.logoImageView = null;
        target.bankLogoImageView = null;
    }
}
