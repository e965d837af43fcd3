/*
 * Butter Knife view binding for HotelPaymentCreditCardFragment. After the superclass binds its own
 * views, the constructor finds each required view by id in the inflated layout and assigns it to
 * the matching public field. unbind reverses this by nulling the target and those fields before
 * delegating to the superclass, and it throws when called again after bindings are cleared.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPaymentCreditCardFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
    /**
     * Cleared in unbind; a null value is how a repeated unbind is detected.
     */
    public HotelPaymentCreditCardFragment target;

    public HotelPaymentCreditCardFragment_ViewBinding(HotelPaymentCreditCardFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the quoted string only names the field in that error.
        target.creditCardInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_inputLayout, "field 'creditCardInputLayout'", CytavexInputLayout.class);
        target.creditCardMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_masterpass_inputLayout, "field 'creditCardMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
        target.expDateInputLayout = Utils.findRequiredViewAsType(source, R.id.exp_date_inputLayout, "field 'expDateInputLayout'", CytavexInputLayout.class);
        target.installmentPickerLayout = Utils.findRequiredViewAsType(source, R.id.installment_pickerLayout, "field 'installmentPickerLayout'", CytavexPickerLayout.class);
        target.cvcMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_masterpass_inputLayout, "field 'cvcMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
        target.cvcInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_inputLayout, "field 'cvcInputLayout'", CytavexInputLayout.class);
        CytavexTextView appliedModifiersTextView = Utils.findRequiredViewAsType(source, R.id.applied_modifiers_textView, "field 'appliedModifiersTextView'", CytavexTextView.class);
        target.cvcInfoTextView = Utils.findRequiredViewAsType(source, R.id.cvc_info_textView, "field 'cvcInfoTextView'", CytavexTextView.class);
        target.creditCardPaymentOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_card_payment_option_recyclerView, "field 'creditCardPaymentOptionRecyclerView'", CytavexRecyclerView.class);
        target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_layout, "field 'creditCardLayout'", ConstraintLayout.class);
        target.masterpassDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.masterpass_description_container, "field 'masterpassDescriptionContainer'", LinearLayout.class);
        // layoutDisabled is declared as a plain View, so findRequiredView is enough and no type
        // check is needed.
        target.layoutDisabled = Utils.findRequiredView(source, R.id.layout_disabled, "field 'layoutDisabled'" );
        target.masterpassCardsAvailableTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelPaymentCreditCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        target.creditCardInputLayout = null;
        target.creditCardMasterpassInputLayout = null;
        target.expDateInputLayout = null;
        target.installmentPickerLayout = null;
        target.cvcMasterpassInputLayout = null;
        target.cvcInputLayout = null;
        target.cvcInfoTextView = null;
        target.creditCardPaymentOptionRecyclerView = null;
        target.creditCardLayout = null;
        target.masterpassDescriptionContainer = null;
        target.layoutDisabled =null;
        target.masterpassCardsAvailableTextView=null;
        // Superclass unbinding runs last, after this class has released its own fields.
        super.unbind();
    }
}
