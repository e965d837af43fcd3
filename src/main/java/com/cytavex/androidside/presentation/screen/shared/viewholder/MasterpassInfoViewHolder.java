/*
 * Shows the storage info message row of the Masterpass saved-card list. bind fills the message
 * text view, bound by ButterKnife in the constructor, with a translated text that is the same for
 * every item.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.masterpass.model.MasterPassCardItem;
import app.util.TextFormatter;

/**
 * <p>
 * Viewholder to show info message
 * in Masterpass saved cards recycler view
 */
public class MasterpassInfoViewHolder extends BindableViewHolder {

    @BindView(R.id.masterpass_card_list_storage_info_message_textview)
    public CytavexTextView infoMessageTextView;

    public MasterpassInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Any data that is not a MasterPassCardItem makes this cast throw.
        MasterPassCardItem masterPassCardItem = (MasterPassCardItem) data;

        infoMessageTextView.setText(TextFormatter.translate("masterpass_card_list_storage_info_message"));

    }

}
