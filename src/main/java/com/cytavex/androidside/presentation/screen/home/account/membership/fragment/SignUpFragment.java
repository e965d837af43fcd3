/*
 * Runs the sign-up screen inside a parent MembershipFragment. It fills labels from translated
 * keys, attaches validators to the email and password inputs, and builds clickable, bold spans in
 * the terms text and the SMS/mail permission text. A tap on the sign-up button checks email,
 * password and the terms box in that order, stores the credentials on the parent, and sends a
 * register request through the parent's view model, whose callbacks receive the outcome. Other
 * taps switch the parent to a login screen or toggle password masking. openWebViewDialog shows a
 * full-screen web dialog for either a URL or raw page source.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.RegisterRequest;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.AuthResponseMapper;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.account.membership.spans.PrivacyNoticeSpan;
import app.account.membership.spans.SmsMailPermissionSpan;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NoSpaceValidator;
import app.presentation.viewmodel.UserViewModel;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

public class SignUpFragment extends CytavexFragment {
    @BindView(R.id.sign_up_root_layout)
    public FrameLayout rootLayout;
    @BindView(R.id.email_input_layout)
    public CytavexInputLayout emailInputLayout;
    @BindView(R.id.password_input_layout)
    public CytavexInputLayout passwordInputLayout;
    @BindView(R.id.show_password_imageView)
    public CytavexImageView showPasswordImageView;
    @BindView(R.id.terms_and_conditions_checkBox)
    public CytavexCheckBox termsAndConditionsCheckBox;
    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView termsAndConditionsTextView;
    @BindView(R.id.sms_and_mail_permission_checkBox)
    public CytavexCheckBox smsAndMailCheckBox;
    @BindView(R.id.sms_and_mail_permission_textView)
    public CytavexTextView smsAndMailTextView;
    @BindView(R.id.sign_up_button)
    public CytavexButton signUpButton;
    @BindView(R.id.login_now_layout)
    public LinearLayout loginNowLayout;
    @BindView(R.id.not_member_label_textView)
    public CytavexTextView notMemberLabelTextView;
    @BindView(R.id.login_now_label_textview)
    public CytavexTextView loginNowLabelTextView;

    /**
     * Filled from the inputs only after a tap passes all checks; until then both are null.
     */
    public String email, password;
    public String alertMessage;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public SignUpFragment() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    public void initContent() {
        // Measuring with the screen width as an exact width and an unspecified height gives the
        // root a measured width before any layout pass, which the next line needs.
        rootLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Camera distance sets the perspective of rotations around the X and Y axes; it grows with
        // the width, so on a 1080-pixel-wide screen it is 1080 * 30 = 32400.
        rootLayout.setCameraDistance(rootLayout.getMeasuredWidth() * 30);

        signUpButton.setText(TextFormatter.translate("sign_up_button_label"));
        notMemberLabelTextView.setText(TextFormatter.translate("sign_up_already_member_label"));
        loginNowLabelTextView.setText(TextFormatter.translate("sign_up_login_now_label"));

        // These validators decide isValid() for the click handler below.
        emailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext())));
        passwordInputLayout.setValidator(new NoSpaceValidator(InputErrors.getPasswordErrors(getContext())));
        // The terms box starts checked, so the terms check fails only when the user unticks it.
        termsAndConditionsCheckBox.setChecked(true);

        signUpButton.setOnClickListener(view -> {
            // Only the first failing check, in the order email, password, terms, is marked and
            // focused; the fields after it are not checked on that tap.
            boolean result = true;
            if (!emailInputLayout.isValid()) {
                result = false;
                emailInputLayout.setStatus(9);
                emailInputLayout.editText.requestFocus();
            } else if (!passwordInputLayout.isValid()) {
                result = false;
                passwordInputLayout.setStatus(9);
                passwordInputLayout.editText.requestFocus();
            } else if (!termsAndConditionsCheckBox.isChecked()) {
                result = false;
                // The terms failure is the only one that also raises an alert; the input failures
                // just set a status and take focus.
                termsAndConditionsCheckBox.setSelected(true);
                termsAndConditionsCheckBox.requestFocus();
                showAlert(Html.fromHtml(TextFormatter.translate("membership_terms_and_conditions_error_message")), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("membership_terms_and_conditions_error_title"));
            }

            if (result) {
                // Inputs are read only after all three checks pass, and they are copied onto the
                // parent MembershipFragment as well as kept here.
                email = emailInputLayout.getInputString();
                password = passwordInputLayout.getInputString();
                MembershipFragment membershipFragment = getMembershipFragment();
                // The permission box is optional; its state goes into the request as it is.
                boolean smsAndMailPermission = smsAndMailCheckBox.isChecked();
                membershipFragment.email = email;
                membershipFragment.password = password;

                // Send the register request and hand its result to the membership view model
                UserViewModel viewModel = membershipFragment.membershipViewModel;
                RegisterRequest request = new RegisterRequest(email, password, smsAndMailPermission);
                AuthResponseMapper membershipApiService = viewModel.registerUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
                // Connectivity is checked once per tap: when offline, no network call is made and
                // the offline Flowable is used in its place.
                Flowable<Boolean> registerSource = membershipApiService.networkUtils.isOnline()
                        ? membershipApiService.apiService.register(new CytavexRequestModel<>(request)).flatMap(AuthResponseMapper::mapBooleanResponse)
                        : app.shared.response.error.ResponseErrors.offlineResponse();
                // The request runs on the io scheduler and its results arrive on the Android main
                // thread, so the view model callbacks run there.
                Flowable<Boolean> scheduledSource = registerSource.subscribeOn(Schedulers.io());
                // The subscription is held in the view model's disposables, so disposing them
                // cancels a request still in flight; each passing tap adds a new subscription.
                viewModel.disposables.add(scheduledSource.observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> viewModel.onRegisterSubscribe(subscription))
                        .subscribe(isRegistered -> viewModel.onRegisterResponse(isRegistered),
                                throwable -> viewModel.onRegisterError(throwable)));
            }
        });

        loginNowLayout.setOnClickListener(v -> {
            // Replaces this screen with a fresh LoginFragment through the parent.
            getMembershipFragment().switchFragment(new LoginFragment());
        });

        showPasswordImageView.setOnClickListener(v -> {
            // The icon's selected state mirrors visibility, where selected means the password is
            // shown. HideReturnsTransformationMethod leaves the characters readable, while
            // PasswordTransformationMethod masks them.
            if (showPasswordImageView.isSelected()) {
                showPasswordImageView.setSelected(false);
                passwordInputLayout.getInputEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                showPasswordImageView.setSelected(true);
                passwordInputLayout.getInputEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        String sourceString = TextFormatter.translate("membership_terms_and_condition_text");

        // Marker positions are read from the raw translated string before the markers are removed
        // and the HTML is parsed, and are then used as offsets into the parsed text.
        int startIndex = sourceString.indexOf("span1");
        int endIndex = sourceString.lastIndexOf("span1");
        sourceString = sourceString.replaceAll("span1","");

        SpannableString ss = new SpannableString(Html.fromHtml(sourceString));
        PrivacyNoticeSpan span = new PrivacyNoticeSpan(this);
        // The click span runs from 5 before the first marker to 19 past the last one; with markers
        // at 10 and 40 it covers 5..59. A missing marker makes indexOf return -1, and any bound
        // outside the parsed text makes setSpan throw.
        ss.setSpan(span, startIndex - 5, endIndex + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Style 1 is Typeface.BOLD, and it covers the same end as the click span but starts at the
        // first marker (10..59 in the example above).
        ss.setSpan(new StyleSpan(1), startIndex, endIndex + 19, 0);

        // LinkMovementMethod routes taps on the text to its clickable spans; without it the spans
        // would not respond to touch.
        termsAndConditionsTextView.setLinksClickable(true);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextView.setText(ss, TextView.BufferType.SPANNABLE);

        String sourceString2 = TextFormatter.translate("sign_up_sms_mail_permission");

        int startIndex2 = sourceString2.indexOf("span1");
        // The end offset is the last marker position minus 24 (5 + 19); with the last marker at 60
        // it is 36.
        int endIndex2 = sourceString2.lastIndexOf("span1") - 5 - 19;
        sourceString2 = sourceString2.replaceAll("span1","");

        SpannableString ss2 = new SpannableString(Html.fromHtml(sourceString2));
        SmsMailPermissionSpan span2 = new SmsMailPermissionSpan(this);

        // Only the exact language code "tr" gets a 12-character span ending at that offset (24..36
        // in the example); every other language gets the first 12 characters.
        if(LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")){
            ss2.setSpan(span2,  endIndex2-12, endIndex2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            ss2.setSpan(span2,  0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Burada gelen dilde span uzunluğu sağlanmalı
        }

        smsAndMailTextView.setLinksClickable(true);
        smsAndMailTextView.setMovementMethod(LinkMovementMethod.getInstance());
        smsAndMailTextView.setText(ss2, TextView.BufferType.SPANNABLE);

        // Button label depends on whether a ticket came from the install referrer
        if (TextFormatter.isNullOrEmpty(getMembershipFragment().ticketInfoFromInstallReferrer)) {
            signUpButton.setText(TextFormatter.translate("sign_up_button_label"));
        } else {
            signUpButton.setText(TextFormatter.translate("install_referrer_sign_up_text"));
        }

    }

    /**
     * Assumes the parent fragment is a MembershipFragment. Any other parent fails the cast, and
     * with no parent this returns null, so every caller here would fail on first use.
     */
    public MembershipFragment getMembershipFragment() {
        return (MembershipFragment) getParentFragment();
    }

    /**
     * Static and given the fragment explicitly. The value goes under the URL key when isUrl is
     * true and under the page-source key otherwise, so the dialog receives exactly one of the two.
     */
    public static void openWebViewDialog(SignUpFragment signUpFragment, String value, boolean isUrl) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        if (isUrl) {
            bundle.putString(AppConstants.WEB_VIEW_URL, value);
        } else {
            bundle.putString(AppConstants.WEB_VIEW_SOURCE, value);
        }
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(bundle);
        // Shown through the given fragment's own fragment manager, so that fragment must be
        // attached; the dialog's tag is still unset at this point.
        webViewDialogFragment.show(signUpFragment.getFragmentManager(), webViewDialogFragment.getTag());
    }
}
