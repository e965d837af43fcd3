/*
 * Butter Knife binding for the forgot-password dialog. The constructor looks up its five views by
 * id and requires each to exist with the declared type, and unbind nulls them so the dialog no
 * longer holds the views. Unlike the fragment binding, it implements Unbinder directly and has no
 * parent binding to chain to.
 */
package com.cytavex.androidside.presentation.screen.shared;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class ForgotPasswordDialog_ViewBinding implements Unbinder
{
    public ForgotPasswordDialog target;

    public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source)
    {
        this.target = target;

        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.forgot_password_email_input_layout, "field 'emailInputLayout'", CytavexInputLayout.class);
        target.sendButton = Utils.findRequiredViewAsType(source, R.id.forgot_password_send_button, "field 'sendButton'", CytavexButton.class);
        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.forgot_password_close_imageView, "field 'closeImageView'", CytavexImageView.class);
        target.forgotPasswordLabelTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_label_textview, "field 'forgotPasswordLabelTextView'", CytavexTextView.class);
        target.descriptionForgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_desc_textview, "field 'descriptionForgotPasswordTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind()
    {
        ForgotPasswordDialog target = this.target;
        // Guards against a second unbind. target is nulled on the first call, so a repeat call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the same order they were bound.
        target.emailInputLayout = null;
        target.sendButton = null;
        target.closeImageView = null;
        target.forgotPasswordLabelTextView = null;
        target.descriptionForgotPasswordTextView = null;
    }
}
