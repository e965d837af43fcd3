/*
 * Binds the info row's single message text view into the view holder and clears it in unbind. The
 * lookup throws if the id is missing or the view is not a CytavexTextView. A second unbind throws
 * because target is already null.
 */
package com.cytavex.androidside.presentation.screen.shared.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * ViewBinding for MasterpassInfoViewHolder
 **/
public class MasterpassInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: non-null until unbind runs.
     */
    public MasterpassInfoViewHolder target;


    public MasterpassInfoViewHolder_ViewBinding(MasterpassInfoViewHolder target, View source) {
        this.target = target;
        target.infoMessageTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_card_list_storage_info_message_textview, "field 'infoMessageTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        MasterpassInfoViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.infoMessageTextView = null;
    }
}
