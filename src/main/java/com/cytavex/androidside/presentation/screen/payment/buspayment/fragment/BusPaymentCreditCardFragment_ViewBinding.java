/*
 * Wires the credit card payment fragment's widget fields to views in an inflated layout, and
 * clears them again when the binding is released. The constructor lets the parent binding handle
 * the inherited fields first, then fills this fragment's own fields. unbind reverses this,
 * clearing its own fields before handing over to the parent. A binding can be released only once,
 * because the held target doubles as the "still bound" flag.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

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

public class BusPaymentCreditCardFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Fragment being bound. It is set in the constructor and set to null by unbind, which is how a
   * second unbind is detected.
   */
  public BusPaymentCreditCardFragment target;

  public BusPaymentCreditCardFragment_ViewBinding(BusPaymentCreditCardFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the layout or the view
    // is not of the given class. A layout lacking any of these widgets therefore fails here at
    // bind time instead of later on first use.
    target.creditCardInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_inputLayout, "field 'creditCardInputLayout'", CytavexInputLayout.class);
    target.creditCardMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_masterpass_inputLayout, "field 'creditCardMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
    target.expDateInputLayout = Utils.findRequiredViewAsType(source, R.id.exp_date_inputLayout, "field 'expDateInputLayout'", CytavexInputLayout.class);
    target.installmentPickerLayout = Utils.findRequiredViewAsType(source, R.id.installment_pickerLayout, "field 'installmentPickerLayout'", CytavexPickerLayout.class);
    target.cvcMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_masterpass_inputLayout, "field 'cvcMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
    target.cvcInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_inputLayout, "field 'cvcInputLayout'", CytavexInputLayout.class);
    // Looked up only to verify the view exists with the expected type
    CytavexTextView appliedModifiersTextView = Utils.findRequiredViewAsType(source, R.id.applied_modifiers_textView, "field 'appliedModifiersTextView'", CytavexTextView.class);
    target.cvcInfoTextView = Utils.findRequiredViewAsType(source, R.id.cvc_info_textView, "field 'cvcInfoTextView'", CytavexTextView.class);
    target.creditCardPaymentOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_card_payment_option_recyclerView, "field 'creditCardPaymentOptionRecyclerView'", CytavexRecyclerView.class);
    target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_layout, "field 'creditCardLayout'", ConstraintLayout.class);
    target.masterpassDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.masterpass_description_container, "field 'masterpassDescriptionContainer'", LinearLayout.class);
    target.masterpassCardsAvailableTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    BusPaymentCreditCardFragment target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding stops holding the fragment.
    this.target = null;

    // appliedModifiersTextView was only a local in the constructor, so there is no field of it to
    // clear here.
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
    target.masterpassCardsAvailableTextView = null;

    // The parent binding is released only after this fragment's own fields are cleared.
    super.unbind();
  }
}
