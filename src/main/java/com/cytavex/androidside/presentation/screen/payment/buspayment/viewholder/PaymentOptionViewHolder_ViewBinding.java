/*
 * Binds the name text, badge container and badge label fields of PaymentOptionViewHolder to views
 * found by id, and nulls them on unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class PaymentOptionViewHolder_ViewBinding implements Unbinder {
    public PaymentOptionViewHolder target;

    public PaymentOptionViewHolder_ViewBinding(PaymentOptionViewHolder target, View source) {
        this.target = target;

        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.payment_option_name_textView, "field 'nameTextView'", CytavexTextView.class);
        // The layout's view with this id must be a RelativeLayout, or the lookup throws.
        target.newContainer = Utils.findRequiredViewAsType(source, R.id.tab_new_icon_container, "field 'newContainer'", RelativeLayout.class);
        target.newVerticalLabelTextView = Utils.findRequiredViewAsType(source, R.id.home_fragment_new_vertical_label_textview, "field 'newVerticalLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        PaymentOptionViewHolder target = this.target;
        // unbind may run only once per binding; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.newContainer = null;
        target.newVerticalLabelTextView = null;
    }
}
