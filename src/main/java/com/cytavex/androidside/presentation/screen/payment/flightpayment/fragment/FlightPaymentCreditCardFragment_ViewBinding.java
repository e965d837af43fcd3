/*
 * Binds the credit card payment fragment's views from its inflated layout into the fragment's
 * public fields, and clears those fields again on unbind. The constructor runs the base binding
 * first, then looks up each view by id with a type check. unbind nulls the same fields and then
 * hands off to the base class. Construction and unbind form a pair: unbind may run once per
 * binding, and a second call throws.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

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

public class FlightPaymentCreditCardFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public FlightPaymentCreditCardFragment target;

  public FlightPaymentCreditCardFragment_ViewBinding(FlightPaymentCreditCardFragment target,
      View source) {
    // Runs first so the base class binds its own views on the same source before this class adds
    // the card fields.
    super(target, source);

    this.target = target;

    // ButterKnife's Utils.findRequiredViewAsType throws if the id is not in the source view or the
    // view is not of the given class. The quoted field name appears in that error, so each string
    // should match the field it describes.
    target.creditCardInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_inputLayout, "field 'creditCardInputLayout'", CytavexInputLayout.class);
    target.creditCardMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_masterpass_inputLayout, "field 'creditCardMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
    target.expDateInputLayout = Utils.findRequiredViewAsType(source, R.id.exp_date_inputLayout, "field 'expDateInputLayout'", CytavexInputLayout.class);
    target.installmentPickerLayout = Utils.findRequiredViewAsType(source, R.id.installment_pickerLayout, "field 'installmentPickerLayout'", CytavexPickerLayout.class);
    target.cvcMasterpassInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_masterpass_inputLayout, "field 'cvcMasterpassInputLayout'", CytavexMasterpassInputLayout.class);
    target.cvcInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_inputLayout, "field 'cvcInputLayout'", CytavexInputLayout.class);
    View view;
    view = Utils.findRequiredViewAsType(source, R.id.applied_modifiers_textView, "field 'appliedModifiersTextView'", CytavexTextView.class);
    target.cvcInfoTextView = Utils.findRequiredViewAsType(source, R.id.cvc_info_textView, "field 'cvcInfoTextView'", CytavexTextView.class);
    target.creditCardPaymentOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_card_payment_option_recyclerView, "field 'creditCardPaymentOptionRecyclerView'", CytavexRecyclerView.class);
    target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_layout, "field 'creditCardLayout'", ConstraintLayout.class);
    target.masterpassDescriptionContainer =  Utils.findRequiredViewAsType(source, R.id.masterpass_description_container,"field 'masterpassDescriptionContainer'", LinearLayout.class);
    target.masterpassCardsAvailableTextView =  Utils.findRequiredViewAsType(source, R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before this.target is cleared, so the fields can still be nulled after the
    // binding is marked as cleared.
    FlightPaymentCreditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding the old view tree after its views
    // are destroyed.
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

    // Called last so the base bindings are cleared after this class's fields, the reverse of the
    // order used in the constructor.
    super.unbind();
  }
}
