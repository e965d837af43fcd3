/*
 * Row holder for an insurance list that keeps a birth-date picker and two text views, one for a
 * title and one for a seat number, as public fields; the matching _ViewBinding class fills each
 * field by looking up the resource id named in its annotation.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;

public class InsuranceBirthDateViewHolder extends BindableViewHolder {

    @BindView(R.id.passenger_birth_date_pickerLayout)
    public CytavexPickerLayout birthDatePickerLayout;
    @BindView(R.id.input_title_textView)
    public CytavexTextView titleTextView;
    @BindView(R.id.input_seat_number_textView)
    public CytavexTextView seatNumberTextView;

    protected InsuranceBirthDateViewHolder() {
        super(null);
    }

    @Override
    public void bind(Object data) {
        if(((Passenger) data).gender) {
            throw null;
        }
        throw null;
    }
}
