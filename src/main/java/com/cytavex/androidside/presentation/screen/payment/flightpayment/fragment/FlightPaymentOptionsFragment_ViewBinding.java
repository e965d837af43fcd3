/*
 * Binds the payment options fragment's list, pager, Masterpass suggestion views, disabled overlays
 * and labels into its public fields, and clears them on unbind. The constructor lets the base
 * binding run first and then looks up each view by id. unbind may run only once per binding; it
 * nulls the same eleven fields before clearing the base bindings.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDynamicViewPager;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightPaymentOptionsFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  public FlightPaymentOptionsFragment target;

  public FlightPaymentOptionsFragment_ViewBinding(FlightPaymentOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has a different
    // class, and the error names the quoted field.
    target.paymentOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_options_recyclerView, "field 'paymentOptionsRecyclerView'", CytavexRecyclerView.class);
    target.paymentOptionsViewPager = Utils.findRequiredViewAsType(source, R.id.payment_options_viewPager, "field 'paymentOptionsViewPager'", CytavexDynamicViewPager.class);
    target.masterpassSuggestionCardView = Utils.findRequiredViewAsType(source, R.id.masterpass_suggestion_cardView ,"field 'masterpassSuggestionCardView'", MaterialCardView.class);
    target.masterpassLinkCancelButton = Utils.findRequiredViewAsType(source, R.id.masterpass_close_imageview ,"field 'masterpassLinkCancelButton'", CytavexImageView.class);
    target.masterpassLinkOkButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_ok_button ,"field 'masterpassLinkOkButton'", CytavexButton.class);
    target.masterpassLinkNoButton = Utils.findRequiredViewAsType(source, R.id.masterpass_link_no_button ,"field 'masterpassLinkNoButton'", CytavexButton.class);
    // The two overlays are looked up as plain View with no type check, matching their View-typed
    // fields.
    target.layoutDisabled = Utils.findRequiredView(source, R.id.layout_disabled ,"field 'layoutDisabled'");
    target.layoutMasterpassDisabled = Utils.findRequiredView(source, R.id.layout_masterpass_disable ,"field 'layoutMasterpassDisabled'");

    target.masterpassCardsAvailableTextView = Utils.findRequiredViewAsType(source,R.id.masterpass_cards_available_textView, "field 'masterpassCardsAvailableTextView'", CytavexTextView.class);
    target.masterpassLinkTextView = Utils.findRequiredViewAsType(source,R.id.masterpass_link_textView, "field 'masterpassLinkTextView'", CytavexTextView.class);
    target.paymentOptionsHeaderTextView = Utils.findRequiredViewAsType(source,R.id.payment_options_header_textView, "field 'paymentOptionsHeaderTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightPaymentOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    // Nulling releases the views so the fragment does not keep the destroyed layout alive.
    target.paymentOptionsRecyclerView = null;
    target.paymentOptionsViewPager = null;
    target.masterpassSuggestionCardView = null;
    target.masterpassLinkCancelButton = null;
    target.masterpassLinkOkButton = null;
    target.masterpassLinkNoButton= null;
    target.layoutDisabled = null;
    target.layoutMasterpassDisabled= null;

    target.masterpassCardsAvailableTextView =null;
    target.masterpassLinkTextView = null;
    target.paymentOptionsHeaderTextView = null;

    // Runs after this class's fields are cleared, so the base bindings are cleared last.
    super.unbind();
  }
}
