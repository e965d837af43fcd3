/*
 * Binding for the saved-passenger row. The constructor assigns each of the holder's view fields
 * from the inflated item view, and unbind releases them so the holder stops referencing those
 * views.
 */
package com.cytavex.androidside.presentation.screen.tordelin.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Looks up all nine views of the passenger row, and every lookup is required. The eight text
 * fields must be CytavexTextView, while verticalDivider is taken as a plain View of any type.
 */
public class SavedPassengerViewHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null between construction and the first unbind. unbind uses null here to detect a
     * repeated call and throw.
     */
    public SavedPassengerViewHolder target;

    public SavedPassengerViewHolder_ViewBinding(SavedPassengerViewHolder target, View source)
    {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_name_textView, "field 'nameTextView'", CytavexTextView.class);
        target.genderTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_gender_textView, "field 'genderTextView'", CytavexTextView.class);
        target.tcNoLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_tc_no_label_textView, "field 'tcNoLabelTextView'", CytavexTextView.class);
        target.tcNoTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_tc_no_textView, "field 'tcNoTextView'", CytavexTextView.class);
        target.birthDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_birth_date_label_textView, "field 'birthDateLabelTextView'", CytavexTextView.class);
        target.birthDateTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_birth_date_textView, "field 'birthDateTextView'", CytavexTextView.class);
        target.updateTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_update_textView, "field 'updateTextView'", CytavexTextView.class);
        target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.item_saved_passenger_delete_textView, "field 'deleteTextView'", CytavexTextView.class);
        // The divider field is a plain View, so no type is passed to the lookup. The holder only
        // toggles its visibility.
        target.verticalDivider = Utils.findRequiredView(source, R.id.vertical_divider, "field 'verticalDivider'");
    }

    @Override
    public void unbind()
    {
        SavedPassengerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind hits the check above instead of clearing fields
        // that are already null.
        this.target = null;

        target.nameTextView = null;
        target.genderTextView = null;
        target.tcNoLabelTextView = null;
        target.tcNoTextView = null;
        target.birthDateLabelTextView = null;
        target.birthDateTextView = null;
        target.updateTextView = null;
        target.deleteTextView = null;
        // After this all the holder's fields are null, so calling bind on it would fail until it
        // is bound again.
        target.verticalDivider = null;
    }
}
