/*
 * Fills each view field of MasterpassRegisterCardFragment from the root view by id, and clears
 * those fields again on unbind. The constructor runs the base binding first and then looks up the
 * ten fields. unbind nulls them before handing over to the base class, so base and subclass
 * bindings are set and cleared in opposite order.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MasterpassRegisterCardFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  public MasterpassRegisterCardFragment target;

  public MasterpassRegisterCardFragment_ViewBinding(MasterpassRegisterCardFragment target,
      View source) {
    // Fields of the base class are bound before this class's fields.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the description string names the field in that message.
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
    target.creditCardInputLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_inputLayout, "field 'creditCardInputLayout'", CytavexMasterpassInputLayout.class);
    target.expDateInputLayout = Utils.findRequiredViewAsType(source, R.id.exp_date_inputLayout, "field 'expDateInputLayout'", CytavexInputLayout.class);
    target.cvcInputLayout = Utils.findRequiredViewAsType(source, R.id.cvc_inputLayout, "field 'cvcInputLayout'", CytavexMasterpassInputLayout.class);
    target.cvcInfoTextView = Utils.findRequiredViewAsType(source, R.id.cvc_info_textView, "field 'cvcInfoTextView'", CytavexTextView.class);
    target.registerButtonLayout = Utils.findRequiredViewAsType(source, R.id.register_button_layout, "field 'registerButtonLayout'", ConstraintLayout.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_info_textView, "field 'infoTextView'", CytavexTextView.class);
    target.registerCardInfoText = Utils.findRequiredViewAsType(source, R.id.register_card_info_textView, "field 'registerCardInfoText'", CytavexTextView.class);
    target.registerText = Utils.findRequiredViewAsType(source, R.id.register_textView, "field 'registerText'", CytavexTextView.class);
    target.cardTypesTextView = Utils.findRequiredViewAsType(source, R.id.card_types_textView, "field 'cardTypesTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    MasterpassRegisterCardFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.phoneInputLayout = null;
    target.creditCardInputLayout = null;
    target.expDateInputLayout = null;
    target.cvcInputLayout = null;
    target.cvcInfoTextView = null;
    target.registerButtonLayout = null;
    target.infoTextView = null;
    target.registerCardInfoText = null;
    target.registerText = null;
    target.cardTypesTextView = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
