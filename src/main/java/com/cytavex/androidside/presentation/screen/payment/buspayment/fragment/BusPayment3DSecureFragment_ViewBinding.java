/*
 * Looks up the four views of BusPayment3DSecureFragment in an inflated layout, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusPayment3DSecureFragment_ViewBinding implements Unbinder {
    public BusPayment3DSecureFragment target;

    public BusPayment3DSecureFragment_ViewBinding(BusPayment3DSecureFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the
        // quoted field in the error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.payment_3d_secure_webView, "field 'webView'", WebView.class);
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.payment_3d_secure_cancel_textView, "field 'cancelTextView'", CytavexTextView.class);
        target.paymentTextView = Utils.findRequiredViewAsType(source, R.id.payment_3d_secure_payment_textView, "field 'paymentTextView'", CytavexTextView.class);
        target.paymentScreenLabelTextView = Utils.findRequiredViewAsType(source, R.id.secure_3d_payment_screen_label_textview, "field 'paymentScreenLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BusPayment3DSecureFragment target = this.target;
        // A second unbind fails fast. target is cleared first, so afterwards the binding holds no
        // reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.cancelTextView = null;
        target.paymentTextView = null;
        target.paymentScreenLabelTextView = null;
    }
}
