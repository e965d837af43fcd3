/*
 * Binds the billing list RecyclerView by id on top of the bindings that the parent CytavexActivity
 * binding handles. On unbind it clears that field.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class BillingInfoActivity_ViewBinding extends CytavexActivity_ViewBinding {

    public BillingInfoActivity target;

    public BillingInfoActivity_ViewBinding(BillingInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks this id or the view is not a CytavexRecyclerView.
        target.billingAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.billing_address_list_recyclerView, "field 'billingAddressRecyclerView'", CytavexRecyclerView.class);
    }

    @Override
    public void unbind() {
        BillingInfoActivity target = this.target;
        // Only the first unbind succeeds, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.billingAddressRecyclerView = null;

        // The parent's fields are cleared after this class's field.
        super.unbind();
    }
}
