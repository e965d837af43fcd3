/*
 * Provides the login form shown inside a parent MembershipFragment. initContent sets the card's
 * camera distance, fills translated labels, attaches validators and wires the controls. The login
 * button checks email, then password, and on success passes the credentials to the parent's view
 * model. The sign-up link asks the parent to switch to SignUpFragment. The forgot-password link
 * opens a full-screen dialog whose callback calls the parent's forgotPassword. The eye icon
 * toggles password masking. All parent calls go through getMembershipFragment, so the fragment
 * must be hosted by a MembershipFragment.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.LoginRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.NoSpaceValidator;
import app.payment.form.errors.InputErrors;
import app.util.TextFormatter;

public class LoginFragment extends CytavexFragment {

    @BindView(R.id.login_button)                    public CytavexButton loginButton;
    @BindView(R.id.email_input_layout)              public CytavexInputLayout emailInputLayout;
    @BindView(R.id.password_input_layout)           public CytavexInputLayout passwordInputLayout;
    @BindView(R.id.forgot_password_label_textView)  public CytavexTextView forgotPasswordTextView;
    @BindView(R.id.not_member_label_textView)       public CytavexTextView notMemberLabelTextView;
    @BindView(R.id.login_sign_up_now_label_textview) public CytavexTextView signUpNowLabelTextView;
    @BindView(R.id.sign_up_now_layout)              public LinearLayout signUpNowLayout;
    @BindView(R.id.show_password_imageView)         public CytavexImageView showPasswordImageView;
    @BindView(R.id.login_root_layout)               public FrameLayout rootLayout;

    /**
     * Set only after both inputs pass validation and just before the login request.
     */
    public String email;
    public String password;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initContent() {
        // Camera distance scaled to the measured width
        int distance = 30;
        // The width is measured exactly at the display width with unbounded height, so the
        // measured width equals the screen width.
        rootLayout.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A 1080 px wide screen gives 30 × 1080 = 32400 as the camera distance.
        float scale = distance * rootLayout.getMeasuredWidth();
        rootLayout.setCameraDistance(scale);

        forgotPasswordTextView.setText(TextFormatter.translate("login_forgot_password_label"));
        loginButton.setText(TextFormatter.translate("login_button_label"));
        notMemberLabelTextView.setText(TextFormatter.translate("login_no_member_label"));
        signUpNowLabelTextView.setText(TextFormatter.translate("login_sign_up_now_label"));

        // Email input is checked by format, and password input is checked by NoSpaceValidator;
        // each gets its error texts from InputErrors.
        emailInputLayout.setValidator(new EmailValidator(InputErrors.getEmailErrors(getContext())));
        passwordInputLayout.setValidator(new NoSpaceValidator(InputErrors.getPasswordErrors(getContext())));

        loginButton.setOnClickListener(view -> {
            boolean isEmailValid = emailInputLayout.isValid();
            boolean isPasswordValid = false;

            // The password is validated only after the email passes, so only the first invalid
            // field gets status 9 and focus.
            if(!isEmailValid) {
                emailInputLayout.setStatus(9);
                emailInputLayout.editText.requestFocus();
            }else {
                isPasswordValid = passwordInputLayout.isValid();
                if(!isPasswordValid) {
                    passwordInputLayout.setStatus(9);
                    passwordInputLayout.editText.requestFocus();
                }
            }

            if(isEmailValid && isPasswordValid) {
                email = emailInputLayout.getInputString();
                password = passwordInputLayout.getInputString();
                MembershipFragment membershipFragment = getMembershipFragment();
                // The parent's loginType is recorded as the current type before the request is
                // made. The request carries the trimmed inputs and a true flag.
                membershipFragment.currentLoginOrSignUpType = membershipFragment.loginType;
                membershipFragment.membershipViewModel.login(new LoginRequest(email, password, true));
            }

        });

        signUpNowLayout.setOnClickListener(view -> {
            MembershipFragment membershipFragment = getMembershipFragment();

            membershipFragment.switchFragment(new SignUpFragment());
        });

        forgotPasswordTextView.setOnClickListener(view -> {
            ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog();
            forgotPasswordDialog.isFullScreen = true;
            // The dialog returns the value entered by the user, and the parent's view model sends
            // the reset request with it.
            forgotPasswordDialog.listener = emailSent -> {
                MembershipFragment membershipFragment = getMembershipFragment();
                membershipFragment.membershipViewModel.forgotPassword(emailSent);
            };
            forgotPasswordDialog.show(getChildFragmentManager(), forgotPasswordDialog.getTag());
        });

        showPasswordImageView.setOnClickListener(view -> {
            // The icon's selected state tracks visibility: selected means plain text is shown, and
            // deselected restores password dots.
            if(showPasswordImageView.isSelected()){
                showPasswordImageView.setSelected(false);

                passwordInputLayout.getInputEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else{
                showPasswordImageView.setSelected(true);
                passwordInputLayout.getInputEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }

        });

        // This replaces the label set above: when the parent's install-referrer field holds text,
        // the button shows the install-referrer sign-in wording instead.
        if(TextFormatter.isNullOrEmpty(getMembershipFragment().ticketInfoFromInstallReferrer)){
            loginButton.setText(TextFormatter.translate("login_button_label"));
        } else {
            loginButton.setText(TextFormatter.translate("install_referrer_sign_in_text"));
        }
    }

    /**
     * The cast throws ClassCastException under any other parent. With no parent it returns null,
     * and callers then fail on their first field access.
     */
    public MembershipFragment getMembershipFragment() {
        return ((MembershipFragment) getParentFragment());
    }
}
