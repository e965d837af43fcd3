/*
 * Dialog that asks for an email address and hands it to listener when the send button is pressed
 * with a valid entry, while the close icon dismisses it. onInitialized sets the translated texts,
 * attaches the email validator and wires both clicks.
 */
package com.cytavex.androidside.presentation.screen.shared;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment2;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.util.TextFormatter;

public class ForgotPasswordDialog extends BaseDialogFragment2
{
    public interface EmailSubmitListener
    {
        void onEmailSubmitted(String email);
    }

    @BindView(R.id.forgot_password_email_input_layout)
    public CytavexInputLayout emailInputLayout;

    @BindView(R.id.forgot_password_send_button)
    public CytavexButton sendButton;

    @BindView(R.id.forgot_password_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.forgot_password_label_textview)
    public CytavexTextView forgotPasswordLabelTextView;

    @BindView(R.id.forgot_password_desc_textview)
    public CytavexTextView descriptionForgotPasswordTextView;

    /**
     * Receives the submitted email. When it is null, a valid submission does nothing. The send
     * handler never dismisses, so the dialog stays open until the caller or the close icon closes
     * it.
     */
    public ForgotPasswordDialog.EmailSubmitListener listener;

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void onInitialized()
    {
        forgotPasswordLabelTextView.setText(TextFormatter.translate("membership_forgot_password_title"));

        descriptionForgotPasswordTextView.setText(TextFormatter.translate("user_info_forgot_password_info_text"));

        sendButton.setText(TextFormatter.translate("send_label"));

        // Uses the one-argument EmailValidator constructor, whereas the associate-order screen
        // passes an extra true.
        emailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext())));

        sendButton.setOnClickListener((view) ->
        {
            // An invalid entry is never passed on. It is flagged and focused so the user can
            // correct it in place.
            if (emailInputLayout.isValid())
            {
                if (listener != null)
                {
                    listener.onEmailSubmitted(emailInputLayout.getInputString());
                }
            }
            else
            {
                // mark the input as invalid
                emailInputLayout.setStatus(9);
                emailInputLayout.editText.requestFocus();
            }
        });

        closeImageView.setOnClickListener((v) -> dismiss());
    }
}
