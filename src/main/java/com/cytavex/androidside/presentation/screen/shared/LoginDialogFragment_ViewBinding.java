/*
 * Binds LoginDialogFragment's close button from the inflated view and releases it again. The
 * constructor fails through findRequiredViewAsType if login_dialog_close_imageView is missing or
 * has another type.
 */
package com.cytavex.androidside.presentation.screen.shared;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class LoginDialogFragment_ViewBinding implements Unbinder {
    public LoginDialogFragment target;

    public LoginDialogFragment_ViewBinding(LoginDialogFragment target, View source) {
        this.target = target;

        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.login_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        LoginDialogFragment target = this.target;
        // target is cleared before the field, so a second unbind throws instead of quietly
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImageView = null;
    }
}
