/*
 * Binding for the create-passenger row. The constructor requires its three views to exist with the
 * stated types, and unbind nulls them, throwing if it is called a second time.
 */
package com.cytavex.androidside.presentation.screen.tordelin.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SavedPassengerButtonViewHolder_ViewBinding implements Unbinder
{
    public SavedPassengerButtonViewHolder target;

    public SavedPassengerButtonViewHolder_ViewBinding(SavedPassengerButtonViewHolder target, View source)
    {
        this.target = target;

        // The clickable container is looked up as a LinearLayout, so the layout must declare it as
        // one or as a subclass.
        target.createPassengerLayout = Utils.findRequiredViewAsType(source, R.id.create_passenger_layout, "field 'createPassengerLayout'", LinearLayout.class);
        target.addPassengerTitleTextView = Utils.findRequiredViewAsType(source, R.id.add_passenger_title_textview, "field 'addPassengerTitleTextView'", CytavexTextView.class);
        target.savedPassengerInfoTextView = Utils.findRequiredViewAsType(source, R.id.saved_passenger_info_textView, "field 'savedPassengerInfoTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind()
    {
        SavedPassengerButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the null check above catches any repeated unbind.
        this.target = null;

        target.createPassengerLayout = null;
        target.addPassengerTitleTextView = null;
        target.savedPassengerInfoTextView = null;
    }
}
