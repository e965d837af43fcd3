/*
 * Connects SignUpFragment's twelve view fields to the views of its inflated layout and later
 * releases them. The constructor runs the parent binding first, then looks up each view by
 * resource id and casts it to its field type. It also requires a card view that it looks up but
 * does not store. unbind guards against a second call, nulls the same twelve fields, and finishes
 * with the parent's unbind.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SignUpFragment_ViewBinding extends CytavexFragment_ViewBinding {

    public SignUpFragment target;

    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        // The parent binding does its lookups before these ones, against the same source view.
        super(target, source);

        this.target = target;

        // A missing id or a view of another class makes the lookup throw and name the field in the
        // message, so the layout must contain every id below.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_root_layout, "field 'rootLayout'", FrameLayout.class);
        // Only the card's presence and type are checked here. The result is discarded, so
        // SignUpFragment has no field for it and unbind has nothing to clear.
        Utils.findRequiredViewAsType(source, R.id.sign_up_cardView, "field 'signUpCardView'", MaterialCardView.class);
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", CytavexInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", CytavexInputLayout.class);
        target.showPasswordImageView = Utils.findRequiredViewAsType(source, R.id.show_password_imageView, "field 'showPasswordImageView'", CytavexImageView.class);
        target.termsAndConditionsCheckBox = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_checkBox, "field 'termsAndConditionsCheckBox'", CytavexCheckBox.class);
        target.termsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_textView, "field 'termsAndConditionsTextView'", CytavexTextView.class);
        target.smsAndMailCheckBox = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_checkBox, "field 'smsAndMailCheckBox'", CytavexCheckBox.class);
        target.smsAndMailTextView = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_textView, "field 'smsAndMailTextView'", CytavexTextView.class);
        target.signUpButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'signUpButton'", CytavexButton.class);
        target.loginNowLayout = Utils.findRequiredViewAsType(source, R.id.login_now_layout, "field 'loginNowLayout'", LinearLayout.class);
        target.notMemberLabelTextView = Utils.findRequiredViewAsType(source, R.id.not_member_label_textView, "field 'notMemberLabelTextView'", CytavexTextView.class);
        target.loginNowLabelTextView = Utils.findRequiredViewAsType(source, R.id.login_now_label_textview, "field 'loginNowLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // target is nulled before the fields are cleared, so any later unbind call stops at this
        // check instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.emailInputLayout = null;
        target.passwordInputLayout = null;
        target.showPasswordImageView = null;
        target.termsAndConditionsCheckBox = null;
        target.termsAndConditionsTextView = null;
        target.smsAndMailCheckBox = null;
        target.smsAndMailTextView = null;
        target.signUpButton = null;
        target.loginNowLayout = null;
        target.notMemberLabelTextView = null;
        target.loginNowLabelTextView = null;

        // The parent's unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
