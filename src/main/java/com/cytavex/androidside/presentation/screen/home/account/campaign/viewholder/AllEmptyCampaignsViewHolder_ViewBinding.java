/*
 * Assigns the empty-row button and description to the holder's fields by id. unbind nulls both
 * fields and may be called only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class AllEmptyCampaignsViewHolder_ViewBinding implements Unbinder {
    public AllEmptyCampaignsViewHolder target;

    /**
     * Each lookup throws if the id is absent or the view has another type, so construction fails
     * rather than leaving a field null.
     */
    public AllEmptyCampaignsViewHolder_ViewBinding(AllEmptyCampaignsViewHolder target, View source) {
        this.target = target;

        target.emptyButton = Utils.findRequiredViewAsType(source, R.id.emptyButton, "field 'emptyButton'", CytavexButton.class);
        target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.emptyDescription, "field 'emptyDescription'", CytavexTextView.class);

    }

    @Override
    public void unbind() {
        AllEmptyCampaignsViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyButton = null;
        target.emptyDescription = null;

    }
}
