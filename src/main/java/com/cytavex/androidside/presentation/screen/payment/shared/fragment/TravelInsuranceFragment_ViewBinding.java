/*
 * Binds the insurance fragment's views into its fields after the parent binding has run, and
 * clears them again before the parent unbinds.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class TravelInsuranceFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  public TravelInsuranceFragment target;

  /**
   * super binds the parent fragment's views first. Each lookup here throws if its id is missing or
   * its view has another type.
   */
  public TravelInsuranceFragment_ViewBinding(TravelInsuranceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.travel_insurance_title_textView, "field 'headerText'", CytavexTextView.class);
    target.insuranceCheckBox = Utils.findRequiredViewAsType(source, R.id.travel_insurance_checkBox, "field 'insuranceCheckBox'", CytavexCheckBox.class);
    target.insuranceCbTextView = Utils.findRequiredViewAsType(source, R.id.travel_insurance_cb_textView, "field 'insuranceCbTextView'", CytavexTextView.class);
    target.insuranceDetailTextView = Utils.findRequiredViewAsType(source, R.id.travel_insurance_detail_textView, "field 'insuranceDetailTextView'", CytavexTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.travel_insurance_price_textView, "field 'priceTextView'", CytavexTextView.class);
    // The layout must contain insuranceTopContainer as a MaterialCardView or construction throws;
    // the view is kept only in a local and never reaches the fragment.
    MaterialCardView insuranceContainer = Utils.findRequiredViewAsType(source, R.id.insuranceTopContainer, "field 'insuranceContainer'", MaterialCardView.class);
    target.detailInfoText = Utils.findRequiredViewAsType(source, R.id.detailed_information_title_button, "field 'detailInfoText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    TravelInsuranceFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.insuranceCheckBox = null;
    target.insuranceCbTextView = null;
    target.insuranceDetailTextView = null;
    target.priceTextView = null;
    target.detailInfoText = null;

    // The parent clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
