/*
 * Binds the three view fields of CreditCardPaymentOptionViewHolder to views found by id in its
 * item layout, and clears them again in unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CreditCardPaymentOptionViewHolder_ViewBinding implements Unbinder {
    public CreditCardPaymentOptionViewHolder target;

    public CreditCardPaymentOptionViewHolder_ViewBinding(CreditCardPaymentOptionViewHolder target, View source) {
        this.target = target;

        // Throws when an id is missing or names a view of another type, so the layout must provide
        // all three ids.
        target.selectRadioButton = Utils.findRequiredViewAsType(source, R.id.item_select_radioButton, "field 'selectRadioButton'", MaterialRadioButton.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_title_textView, "field 'titleTextView'", CytavexTextView.class);
        target.secondaryTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_secondary_title_textView, "field 'secondaryTitleTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        CreditCardPaymentOptionViewHolder target = this.target;
        // A second unbind call throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectRadioButton = null;
        target.titleTextView = null;
        target.secondaryTitleTextView = null;
    }
}
