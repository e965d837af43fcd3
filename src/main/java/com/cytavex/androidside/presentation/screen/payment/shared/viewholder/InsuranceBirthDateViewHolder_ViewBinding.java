/*
 * Binds the three view fields of an insurance birth-date row holder to views found in a source
 * view, and clears them again on unbind. The constructor must run before unbind, and a second
 * unbind throws because target is already null by then.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class InsuranceBirthDateViewHolder_ViewBinding implements Unbinder {

    public InsuranceBirthDateViewHolder target;

    public InsuranceBirthDateViewHolder_ViewBinding(InsuranceBirthDateViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view found is not of the given
        // class; the quoted field name goes into that error message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.input_title_textView, "field 'titleTextView'", CytavexTextView.class);
        target.seatNumberTextView = Utils.findRequiredViewAsType(source, R.id.input_seat_number_textView, "field 'seatNumberTextView'", CytavexTextView.class);
        target.birthDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_birth_date_pickerLayout, "field 'birthDatePickerLayout'", CytavexPickerLayout.class);
    }

    @Override
    public void unbind() {
        InsuranceBirthDateViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleTextView = null;
        target.seatNumberTextView = null;
        target.birthDatePickerLayout = null;
    }

}
