/*
 * Shows a saved passenger's name in a list row and reports clicks to an optional listener with the
 * row's adapter position. bind gets a selection state wrapping the passenger, and the name is
 * highlighted when its selected page index is not -1.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.payment.adapter.SavedPassengerAdapter;
import payment.selection.SelectedPassengerState;

public class SavedPassengerListViewHolder extends BindableViewHolder {

    @BindView(R.id.item_passenger_name_textView)
    public CytavexTextView passengerNameTextView;

    public SavedPassengerAdapter.OnItemSelectedListener itemSelectedListener;

    public SavedPassengerListViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        SelectedPassengerState selectedPassengerState = (SelectedPassengerState) data;
        Passenger passenger = selectedPassengerState.passenger;

        // A null name falls back to first and last name joined by a space; a null part prints as
        // the word null.
        if(passenger.name == null){
            passengerNameTextView.setText(passenger.firstName + " " + passenger.lastName);
        }else{
            passengerNameTextView.setText(passenger.name);
        }
        passengerNameTextView.setSelected(selectedPassengerState.selectedPageIndex != -1);
        // The listener field is read at click time, not at bind time, so setting it after bind
        // still takes effect.
        passengerNameTextView.setOnClickListener((v) -> {
                    if(itemSelectedListener != null){
                        itemSelectedListener.onItemSelected(getAdapterPosition());
                    }
                }
        );
    }
}
