/*
 * Fills the five text-view fields of BillingInfoViewHolder from a row view by id and type, and
 * sets them back to null on unbind. The target field doubles as the bound/unbound marker: unbind
 * reads it, throws IllegalStateException if it is already null, and clears it before touching the
 * view fields.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BillingInfoViewHolder_ViewBinding implements Unbinder {

    public BillingInfoViewHolder target;

    /**
     * A missing id or a view of the wrong type makes the lookup fail with a message naming the
     * field, so the item layout must hold all five views.
     */
    public BillingInfoViewHolder_ViewBinding(BillingInfoViewHolder target, View source) {
        this.target = target;

        target.firmNameTextView = Utils.findRequiredViewAsType(source, R.id.item_firm_name_textView, "field 'firmNameTextView'", CytavexTextView.class);
        target.taxIdTextView = Utils.findRequiredViewAsType(source, R.id.item_tax_id_textView, "field 'taxIdTextView'", CytavexTextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.item_address_textView, "field 'addressTextView'", CytavexTextView.class);
        target.changeAddressTextView = Utils.findRequiredViewAsType(source, R.id.item_change_address_textView, "field 'changeAddressTextView'", CytavexTextView.class);
        target.deleteAddressTextView = Utils.findRequiredViewAsType(source, R.id.item_delete_address_textView, "field 'deleteAddressTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        BillingInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firmNameTextView = null;
        target.taxIdTextView = null;
        target.addressTextView = null;
        target.changeAddressTextView = null;
        target.deleteAddressTextView = null;
    }
}
