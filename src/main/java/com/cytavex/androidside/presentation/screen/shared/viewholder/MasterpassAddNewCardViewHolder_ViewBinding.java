/*
 * Binds the add-card row's title text view and button layout into the view holder by id and
 * expected type, and clears them in unbind. Each ButterKnife lookup throws if its view is missing
 * or of the wrong type, so the row layout must contain both ids. unbind may be called only once,
 * after the constructor.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * ViewBinding for MasterpassAddNewCardViewHolder
 **/
public class MasterpassAddNewCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as cleared.
     */
    public MasterpassAddNewCardViewHolder target;


    public MasterpassAddNewCardViewHolder_ViewBinding(MasterpassAddNewCardViewHolder target, View source) {
        this.target = target;
        target.addCardButtonLayout = Utils.findRequiredViewAsType(source, R.id.add_different_card_button_layout, "field 'addCardButtonLayout'", LinearLayout.class);
        target.addDifferentCardTitleTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_add_different_card_title_textview, "field 'addDifferentCardTitleTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        MasterpassAddNewCardViewHolder target = this.target;
        // A second unbind call reaches here and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.addCardButtonLayout = null;
        target.addDifferentCardTitleTextView = null;

    }
}
