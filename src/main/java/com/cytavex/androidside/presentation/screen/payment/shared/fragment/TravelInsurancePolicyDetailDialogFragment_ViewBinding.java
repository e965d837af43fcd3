/*
 * Looks up the policy dialog's six views in the inflated layout, assigns them to its fields, and
 * clears them all on unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class TravelInsurancePolicyDetailDialogFragment_ViewBinding implements Unbinder {
  public TravelInsurancePolicyDetailDialogFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view is not a CytavexTextView, so the
   * layout must hold all six views with that type. The quoted field names appear only in that
   * error message.
   */
  public TravelInsurancePolicyDetailDialogFragment_ViewBinding(TravelInsurancePolicyDetailDialogFragment target,
      View source) {
    this.target = target;

    target.clickTravelInsurance = Utils.findRequiredViewAsType(source, R.id.click_travel_insurance, "field 'clickTravelInsurance'", CytavexTextView.class);
    target.closeButtonTravelInsurance = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButtonTravelInsurance'", CytavexTextView.class);
    target.upsellTitleTextView = Utils.findRequiredViewAsType(source, R.id.upsell_title, "field 'upsellTitleTextView'", CytavexTextView.class);
    target.whatAssuranceCancellationTitleTextView = Utils.findRequiredViewAsType(source, R.id.what_assurance_cancellation_label_textview, "field 'whatAssuranceCancellationTitleTextView'", CytavexTextView.class);
    target.whatAssuranceCancellationContentTextView = Utils.findRequiredViewAsType(source, R.id.what_assurance_cancellation_content_textview, "field 'whatAssuranceCancellationContentTextView'", CytavexTextView.class);
    target.whatAssuranceCancellationSubLabelTextView = Utils.findRequiredViewAsType(source, R.id.what_assurance_cancellation_sublabel_textview, "field 'whatAssuranceCancellationSubLabelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    TravelInsurancePolicyDetailDialogFragment target = this.target;
    // A second unbind fails at once instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the dialog keeps no references into the unbound
    // layout.
    target.clickTravelInsurance = null;
    target.closeButtonTravelInsurance = null;
    target.upsellTitleTextView = null;
    target.whatAssuranceCancellationTitleTextView = null;
    target.whatAssuranceCancellationContentTextView = null;
    target.whatAssuranceCancellationSubLabelTextView = null;
  }
}
