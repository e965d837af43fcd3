/*
 * Binds the Masterpass register-phone fragment's views into its fields, on top of what the
 * CytavexRegularFragment_ViewBinding superclass binds. The constructor calls super first, then
 * looks up each required view in the source view by id and expected type; a view that is missing
 * or has the wrong type makes the ButterKnife lookup throw. It also attaches a debounced click
 * handler to the phone code title layout. unbind must run once, after binding: it clears every
 * field, removes the click listener and then lets the superclass clear its own bindings, and a
 * second call throws.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.masterpass.listener.PhoneCodeSpinnerListener;

/**
 * ViewBinding for MasterpassRegisterPhoneFragment
 **/
public class MasterpassRegisterPhoneFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
    /**
     * Kept only so unbind can detach the click listener from this layout and release it.
     */
    public View personalPhoneCodeTitleLayout;

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public MasterpassRegisterPhoneFragment target;


    public MasterpassRegisterPhoneFragment_ViewBinding(MasterpassRegisterPhoneFragment target, View source) {
        super(target, source);

        this.target = target;
        target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumber_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_to_register_button, "field 'continueButton'", CytavexButton.class);
        target.infoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_info_textView, "field 'infoTextView'", CytavexTextView.class);
        target.titlePhoneCode = Utils.findRequiredViewAsType(source, R.id.personal_phone_code_title, "field 'titlePhoneCode'", CytavexTextView.class);
        target.spinnerPhoneCode = Utils.findRequiredViewAsType(source, R.id.personal_phone_code_spinner, "field 'spinnerPhoneCode'", Spinner.class);
        target.registerCardPhoneInfoTextView = Utils.findRequiredViewAsType(source, R.id.register_card_phone_info_textView, "field 'registerCardPhoneInfoTextView'", CytavexTextView.class);
        target.personalPhoneTitle = Utils.findRequiredViewAsType(source, R.id.personal_phone_title, "field 'personalPhoneTitle'", CytavexTextView.class);
        target.cardTypesTextView = Utils.findRequiredViewAsType(source, R.id.card_types_textView, "field 'cardTypesTextView'", CytavexTextView.class);
        // Looked up untyped because only its click listener is needed, not a field on the
        // fragment.
        View view = Utils.findRequiredView(source, R.id.personal_phone_code_title_layout, "method 'personalPhoneCodeClick'");
        personalPhoneCodeTitleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // opens the phone code spinner and listens for the chosen code
                target.spinnerPhoneCode.performClick();
                // A new listener is attached on every click, replacing any earlier one on the
                // spinner.
                target.spinnerPhoneCode.setOnItemSelectedListener(new PhoneCodeSpinnerListener(target));
            }
        });
    }

    @Override
    public void unbind() {
        MasterpassRegisterPhoneFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.phoneInputLayout = null;
        target.continueButton = null;
        target.infoTextView = null;
        target.titlePhoneCode = null;
        target.spinnerPhoneCode = null;
        target.registerCardPhoneInfoTextView = null;
        target.personalPhoneTitle = null;
        target.cardTypesTextView = null;

        // The listener is removed before the reference is dropped so the layout no longer holds
        // the anonymous class that points at the fragment.
        personalPhoneCodeTitleLayout.setOnClickListener(null);
        personalPhoneCodeTitleLayout = null;
        // Called last so the base fragment's bindings are cleared after this class's own.
        super.unbind();
    }
}
