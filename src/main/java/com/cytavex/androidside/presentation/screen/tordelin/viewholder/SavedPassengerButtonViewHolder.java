/*
 * List row that offers to create a new saved passenger. It binds its views in the constructor, and
 * each bind sets the translated texts plus a click handler that reports a create action with no
 * passenger to savedPassengerActionListener.
 */
package com.cytavex.androidside.presentation.screen.tordelin.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.tordelin.action.SavedPassengerActionListener;
import app.tordelin.action.SavedPassengerActionType;
import app.tordelin.model.SavedPassengerItem;
import app.util.TextFormatter;

public class SavedPassengerButtonViewHolder extends BindableViewHolder
{
    @BindView(R.id.create_passenger_layout)
    public LinearLayout createPassengerLayout;

    @BindView(R.id.add_passenger_title_textview)
    public CytavexTextView addPassengerTitleTextView;

    @BindView(R.id.saved_passenger_info_textView)
    public CytavexTextView savedPassengerInfoTextView;

    public SavedPassengerActionListener savedPassengerActionListener;

    public SavedPassengerButtonViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object o)
    {
        // The cast requires a SavedPassengerItem and throws ClassCastException for anything else.
        // The item is never read, so the row looks the same for every item.
        SavedPassengerItem item = (SavedPassengerItem) o;

        addPassengerTitleTextView.setText(TextFormatter.translate("saved_passengers_add_passenger_button_label"));

        savedPassengerInfoTextView.setText(TextFormatter.translate("saved_passengers_info_content_text"));

        createPassengerLayout.setOnClickListener((view) ->
        {
            // Clicks are dropped while no listener is set. The listener is read at click time, so
            // it may be assigned after bind.
            if (savedPassengerActionListener != null)
            {
                savedPassengerActionListener.onPassengerAction(SavedPassengerActionType.ACTION_TYPE_CREATE, null);
            }
        });
    }
}
