/*
 * Assigns the single name text view of a saved passenger row from a source view and clears it on
 * unbind. unbind keeps a local copy of target, nulls the field and then the view, and a second
 * call throws.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SavedPassengerListViewHolder_ViewBinding implements Unbinder {

    public SavedPassengerListViewHolder target;

    public SavedPassengerListViewHolder_ViewBinding(SavedPassengerListViewHolder target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not an CytavexTextView.
        target.passengerNameTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_name_textView, "field 'passengerNameTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        SavedPassengerListViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.passengerNameTextView = null;
    }

}
