/*
 * Binds Masterpass3DSecureDialog's cancel label and web view from its view and clears them in
 * unbind. Each lookup goes through findRequiredViewAsType, which fails when the id is missing or
 * the view has another type, so both views must exist in the layout.
 */
package com.cytavex.androidside.presentation.screen.shared.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pelriren.masterpass.attributes.MasterPassWebView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class Masterpass3DSecureDialog_ViewBinding implements Unbinder {
    public Masterpass3DSecureDialog target;

    public Masterpass3DSecureDialog_ViewBinding(Masterpass3DSecureDialog target, View source) {
        this.target = target;

        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_3d_secure_cancel_textView, "field 'cancelTextView'", CytavexTextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.masterpass_3d_secure_webView, "field 'webView'", MasterPassWebView.class);

    }

    @Override
    public void unbind() {
        Masterpass3DSecureDialog target = this.target;
        // target is nulled before the fields, so calling unbind twice throws IllegalStateException
        // on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelTextView = null;
        target.webView = null;
    }
}
