/*
 * Shows a live-support form that collects a full name, e-mail, phone and first message, and on a
 * valid submit starts a chat session and opens the chat SDK's activity. All the work happens in
 * onInitialized. It sets the labels and the initial field values, then installs a click handler on
 * the connect button that validates the fields in a fixed order and stops at the first failure.
 * The view fields are filled by SysaViaFragment_ViewBinding.
 */
package com.cytavex.androidside.presentation.screen.home.sysavia;

import android.content.Intent;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.analytics.FieldValidator;
import app.analytics.InsiderEventTracker;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.dialog.BaseDialogFragment2;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.MultiWordValidator;
import app.payment.form.errors.ValidationLimits;
import app.util.ChatLauncher;
import app.util.TextFormatter;

import javax.inject.Inject;

public class SysaViaFragment extends BaseDialogFragment2 {


    @Inject
    public ClickBlockerProvider presenter;

    @Inject
    public ClickBlockerFactory interactor;

    @BindView(R.id.live_support_full_name_inputLayout)
    public CytavexInputLayout fullNameInputLayout;

    @BindView(R.id.live_support_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.live_support_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    @BindView(R.id.live_support_message_editText)
    public CytavexEditText messageEditText;

    @BindView(R.id.live_support_connect_support_button)
    public CytavexButton connectButton;

    @BindView(R.id.home_bottom_nav_live_textview)
    public CytavexTextView homeBottomNavLiveTextView;


    @Override
    public void onInit() {
    }

    @Override
    public void onInitialized() {
        // Listeners are bound only on the name and mail layouts; the phone layout instead gets its
        // validator inside the click handler.
        fullNameInputLayout.bindListeners();
        mailInputLayout.bindListeners();

        homeBottomNavLiveTextView.setText(TextFormatter.translate("home_bottom_nav_live_support"));
        connectButton.setText(TextFormatter.translate("live_support_connect_support_button_label"));

        // Logged-in users get the session's name, e-mail, phone and saved notes. Otherwise all
        // four fields are emptied.
        if (session.isLogin) {
            fullNameInputLayout.setText(session.user.fullName);
            mailInputLayout.setText(session.user.email);
            messageEditText.setText(session.notes);
            phoneInputLayout.setText(session.user.phone);
        } else {
            fullNameInputLayout.clearInput();
            mailInputLayout.clearInput();
            phoneInputLayout.clearInput();
            messageEditText.setText("");
        }

        connectButton.setOnClickListener(v -> {
            // Validators are rebuilt on every tap and read the current input strings, each with
            // localized error texts from InputErrors.
            FieldValidator nameValidator = new MultiWordValidator(InputErrors.getFullNameErrors(getContext()));
            nameValidator.text = fullNameInputLayout.getInputString();

            FieldValidator emailValidator = new EmailValidator(InputErrors.getEmailErrors(getContext()));
            emailValidator.text = mailInputLayout.getInputString();

            // The phone validator takes its minimum length from ValidationLimits. Unlike name and
            // e-mail, it is attached to the layout and checked through phoneInputLayout.isValid().
            FieldValidator phoneValidator = new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(getContext()), true);
            phoneInputLayout.setValidator(phoneValidator);

            // Checks run in the order name, phone, e-mail, message, and the else-if chain stops at
            // the first failing field. It shows that field's error, focuses it and clears
            // errorFree. For example, an empty name together with a bad e-mail flags only the
            // name.
            boolean errorFree = true;

            if (!nameValidator.validate()) {
                fullNameInputLayout.setErrorStatus(nameValidator.getErrorMessage());
                fullNameInputLayout.editText.requestFocus();
                errorFree = false;
            } else if (!phoneInputLayout.isValid()) {
                phoneInputLayout.setErrorStatus(phoneValidator.getErrorMessage());
                phoneInputLayout.editText.requestFocus();
                errorFree = false;
            } else if (!emailValidator.validate()) {
                mailInputLayout.setErrorStatus(emailValidator.getErrorMessage());
                mailInputLayout.editText.requestFocus();
                errorFree = false;
            } else if (TextFormatter.isNullOrEmpty(messageEditText.getString().trim())) {
                messageEditText.requestFocus();
                showAlert(TextFormatter.translate("live_support_first_message_empty_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("live_support_first_message_error_title"));
                errorFree = false;
            }

            // Runs only when all four checks pass. The untrimmed inputs go to
            // ChatLauncher.startChat, and the cast throws if the host activity is not a
            // CytavexActivity.
            if (errorFree) {
                ChatLauncher.startChat((CytavexActivity) getActivity(), fullNameInputLayout.getInputString(), phoneInputLayout.getInputString(), mailInputLayout.getInputString(), messageEditText.getString(), "SysaViaScreent");
                ZopimChat.trackEvent(TextFormatter.translate("chat_track_event_home_page"));
                Intent intent = new Intent(getActivity(), ZopimChatActivity.class);
                startActivity(intent);
            }
        });

        // This sits outside the click handler, so it is tracked once per onInitialized call rather
        // than on each connect tap.
        InsiderEventTracker.trackEventWithProperty("screen", "click_live_support", "Payment");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_support;
    }
}
