/*
 * Assigns the two views of BillingInfoButtonViewHolder from its row view by id and type, and nulls
 * them again on unbind. Unlike the activity binding it has no parent binding to call. A second
 * unbind throws IllegalStateException because the target is already cleared.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BillingInfoButtonViewHolder_ViewBinding implements Unbinder {

    public BillingInfoButtonViewHolder target;

    /**
     * Each lookup fails with an error naming the field if the row layout lacks that id or the view
     * has another type.
     */
    public BillingInfoButtonViewHolder_ViewBinding(BillingInfoButtonViewHolder target, View source) {
        this.target = target;

        target.addBillingInfoButton = Utils.findRequiredViewAsType(source, R.id.add_billing_info_button_layout, "field 'addBillingInfoButton'", LinearLayout.class);
        target.infoButtonLabelTextView = Utils.findRequiredViewAsType(source, R.id.billing_info_add_billing_info_button_label_textview, "field 'infoButtonLabelTextView'", CytavexTextView.class);


    }

    @Override
    public void unbind() {
        BillingInfoButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addBillingInfoButton = null;
        target.infoButtonLabelTextView = null;
    }
}
