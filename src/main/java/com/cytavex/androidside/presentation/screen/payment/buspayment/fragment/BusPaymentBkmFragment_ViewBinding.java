/*
 * Binds the BKM info text view on top of the views bound by the parent fragment binding, then
 * releases them in reverse order on unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusPaymentBkmFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
    public BusPaymentBkmFragment target;

    public BusPaymentBkmFragment_ViewBinding(BusPaymentBkmFragment target, View source) {
        // The parent binding runs first, so inherited fields are bound before this subclass's own
        // field.
        super(target, source);

        this.target = target;

        target.bkmInfoTextView = Utils.findRequiredViewAsType(source, R.id.payment_purchase_bkm_info_textview, "field 'bkmInfoTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        BusPaymentBkmFragment target = this.target;
        // Calling unbind twice throws here, before any field or the parent binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bkmInfoTextView = null;

        // The parent unbind runs last, after this class clears its own field, which mirrors the
        // constructor's order.
        super.unbind();
    }
}
