/*
 * Looks up the eight bound views of ChangePasswordFragment in the given root view and clears them
 * on unbind, with no parent binding involved.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    public ChangePasswordFragment target;

    public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field name if the id is absent or the view is of
        // another type. The fragment layout must contain all eight ids with matching widget
        // classes.
        target.oldPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.old_password_input_layout, "field 'oldPasswordInputLayout'", CytavexInputLayout.class);
        target.forgotPasswordLabelTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_label_textView, "field 'forgotPasswordLabelTextView'", CytavexTextView.class);
        target.showOldPasswordImageView = Utils.findRequiredViewAsType(source, R.id.show_old_password_imageView, "field 'showOldPasswordImageView'", CytavexImageView.class);
        target.newPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.new_password_input_layout, "field 'newPasswordInputLayout'", CytavexInputLayout.class);
        target.showNewPasswordImageView = Utils.findRequiredViewAsType(source, R.id.show_new_password_imageView, "field 'showNewPasswordImageView'", CytavexImageView.class);
        target.newAgainPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.new_password_again_input_layout, "field 'newAgainPasswordInputLayout'", CytavexInputLayout.class);
        target.showNewPasswordAgainImageView = Utils.findRequiredViewAsType(source, R.id.show_new_password_again_imageView, "field 'showNewPasswordAgainImageView'", CytavexImageView.class);
        target.updatePasswordButton = Utils.findRequiredViewAsType(source, R.id.update_password_button, "field 'updatePasswordButton'", CytavexButton.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the check and the clearing use one reference. Nulling
        // this.target marks the binding as spent, so a second unbind throws.
        ChangePasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Each field is nulled, so the fragment stops referencing the view hierarchy once it
            // is unbound.
            target.oldPasswordInputLayout = null;
            target.forgotPasswordLabelTextView = null;
            target.showOldPasswordImageView = null;
            target.newPasswordInputLayout = null;
            target.showNewPasswordImageView = null;
            target.newAgainPasswordInputLayout = null;
            target.showNewPasswordAgainImageView = null;
            target.updatePasswordButton = null;
        }
    }
}
