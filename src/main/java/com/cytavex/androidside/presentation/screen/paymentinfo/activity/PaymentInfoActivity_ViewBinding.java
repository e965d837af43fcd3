/*
 * Binds the container FrameLayout to the activity's containerLayout after the parent binding runs.
 * unbind drops the target before the parent unbinds, so a second call throws.
 */
package com.cytavex.androidside.presentation.screen.paymentinfo.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;

public class PaymentInfoActivity_ViewBinding extends CytavexActivity_ViewBinding {
    public PaymentInfoActivity target;

    public PaymentInfoActivity_ViewBinding(PaymentInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this view or its type differs.
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.payment_info_container, "field 'containerLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PaymentInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        super.unbind();
    }
}
