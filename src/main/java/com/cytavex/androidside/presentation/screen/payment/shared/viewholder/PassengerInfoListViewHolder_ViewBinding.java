/*
 * Assigns the root layout and the two text views of a passenger row from a source view, each
 * lookup failing if the id is missing or the view type differs, and nulls them on unbind. unbind
 * throws if called again, since it clears target first.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class PassengerInfoListViewHolder_ViewBinding implements Unbinder {

    public PassengerInfoListViewHolder target;

    public PassengerInfoListViewHolder_ViewBinding(PassengerInfoListViewHolder target, View source) {
        this.target = target;
        // root is looked up as a LinearLayout, so a layout with another root type fails here.
        target.root = Utils.findRequiredViewAsType(source, R.id.item_passenger_rootLayout, "field 'root'", LinearLayout.class);
        target.passengerTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_textView, "field 'passengerTextView'", CytavexTextView.class);
        target.seatTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_seat_textView, "field 'seatTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        PassengerInfoListViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.root = null;
        target.passengerTextView = null;
        target.seatTextView = null;
    }

}
