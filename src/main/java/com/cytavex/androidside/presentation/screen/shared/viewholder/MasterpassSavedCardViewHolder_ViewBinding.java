/*
 * Binds the six views of a saved card row into the view holder by id and expected type, and nulls
 * them in unbind. Each lookup throws if the row layout lacks the id or the view has another type.
 * This gives the holder's @BindView fields their values before bind runs. unbind works once; the
 * target reference going null is what makes a second call throw.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * ViewBinding for MasterpassSavedCardViewHolder
 **/
public class MasterpassSavedCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind so a repeated unbind can be detected.
     */
    public MasterpassSavedCardViewHolder target;


    public MasterpassSavedCardViewHolder_ViewBinding(MasterpassSavedCardViewHolder target, View source) {
        this.target = target;
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.item_select_layout, "field 'selectLayout'", ConstraintLayout.class);
        target.selectRadioButton = Utils.findRequiredViewAsType(source, R.id.item_select_radioButton, "field 'selectRadioButton'", MaterialRadioButton.class);
        target.removeCardTextView = Utils.findRequiredViewAsType(source, R.id.remove_card_textView, "field 'removeCardTextView'", CytavexTextView.class);
        target.cardNameTextView = Utils.findRequiredViewAsType(source, R.id.item_card_name_textView, "field 'cardNameTextView'", CytavexTextView.class);
        target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_card_number_textView, "field 'cardNumberTextView'", CytavexTextView.class);
        // The bank icon is bound as a CytavexImageView, the type the holder's field declares.
        target.bankIconImageView = Utils.findRequiredViewAsType(source, R.id.bank_icon_imageView, "field 'bankIconImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        MasterpassSavedCardViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped first; the local copy is then used to null each field.
        this.target = null;
        target.selectLayout = null;
        target.selectRadioButton = null;
        target.removeCardTextView = null;
        target.cardNameTextView = null;
        target.cardNumberTextView = null;
        target.bankIconImageView = null;

    }
}
