/*
 * Connects the emptyButton and emptyDescription fields of an UserEmptyCampaignsViewHolder to their
 * views by id, throwing when either is missing or of another type. unbind nulls both fields and
 * can run only once.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class UserEmptyCampaignsViewHolder_ViewBinding implements Unbinder {
    public UserEmptyCampaignsViewHolder target;

    public UserEmptyCampaignsViewHolder_ViewBinding(UserEmptyCampaignsViewHolder target, View source) {
        this.target = target;

        target.emptyButton = Utils.findRequiredViewAsType(source, R.id.emptyButton, "field 'emptyButton'", CytavexButton.class);
        target.emptyDescription = Utils.findRequiredViewAsType(source, R.id.emptyDescription, "field 'emptyDescription'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        UserEmptyCampaignsViewHolder target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyButton = null;
        target.emptyDescription = null;
    }
}
