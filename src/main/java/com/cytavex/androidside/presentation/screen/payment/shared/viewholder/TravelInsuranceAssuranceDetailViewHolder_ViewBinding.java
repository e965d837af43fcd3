/*
 * Assigns the name and amount text views of an insurance price row from a source view, each as a
 * plain TextView, and clears both on unbind. A missing id or a view of another type makes the
 * constructor throw, and a second unbind throws because target is already null.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class TravelInsuranceAssuranceDetailViewHolder_ViewBinding implements Unbinder {

    public TravelInsuranceAssuranceDetailViewHolder target;

    public TravelInsuranceAssuranceDetailViewHolder_ViewBinding(TravelInsuranceAssuranceDetailViewHolder target, View source) {
        this.target = target;
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.assurance_detail_name_textView, "field 'nameTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.assurance_detail_amount_textView, "field 'amountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TravelInsuranceAssuranceDetailViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.nameTextView = null;
        target.amountTextView = null;
    }

}
