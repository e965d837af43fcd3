package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.clicks.ClickBlocker;
import app.analytics.KeyboardHeightProvider;
import app.analytics.RangeListener;
import app.flight.payment.adapter.JourneyListAdapter;
import app.flight.payment.adapter.JourneyPricingAdapter;
import app.flight.payment.adapter.WarningMessagesAdapter;
import bus.payment.masterpass.MasterpassState;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.TextFormatter;

import butterknife.BindView;
import com.google.android.material.card.MaterialCardView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.MuttasUpsellFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import i.a.r.a;

import java.util.ArrayList;

import javax.inject.Inject;

public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {

  @BindView(R.id.flight_payment_voucher_container)
  public LinearLayout voucherContainerFlightJourneyVoucher;
  @BindView(R.id.flight_payment_voucher_code_container)
  public LinearLayout flightJourneyVoucherCodeContainer;
  @BindView(R.id.flight_journey_voucher_title)
  public CytavexTextView flightJourneyVoucherTitle;
  @BindView(R.id.flight_journey_voucher_updown_image)
  public CytavexImageView flightJourneyVoucherUpDownImg;
  @BindView(R.id.flight_journey_voucher_code_text)
  public CytavexEditText flightJourneyVoucherCodeText;
  @BindView(R.id.flight_journey_voucher_code_button)
  public CytavexTextView flightJourneyVoucherAddButton;
  @BindView(R.id.flight_payment_voucher_code_delete_container)
  public LinearLayout flightJourneyVoucherDeleteContainer;
  @BindView(R.id.flight_journey_voucher_code_delete_text)
  public CytavexTextView flightJourneyVoucherDeleteText;
  @BindView(R.id.flight_journey_voucher_code_delete_button)
  public CytavexTextView flightJourneyVoucherCodeDeleteButton;
  @BindView(R.id.flight_payment_voucher_login_container)
  public LinearLayout flightJourneyVoucherLoginContainer;
  @BindView(R.id.flight_journey_voucher_login_text)
  public CytavexTextView flightJourneyVoucherLoginText;
  @BindView(R.id.flight_journey_voucher_login_button)
  public CytavexTextView flightJourneyVoucherLoginButton;
  @BindView(R.id.flight_payment_voucher_description_info_container)
  public LinearLayout flightVoucherDescriptionInfoContainer;
  @BindView(R.id.flight_journey_voucher_description_info_image)
  public CytavexImageView descriptionInfoImageFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_description_info_text)
  public CytavexTextView descriptionInfoTextFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_layout)
  public LinearLayout priceLayoutFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_description_textView)
  public CytavexTextView priceDescriptionTextFlightJourneyVoucher;
  @BindView(R.id.flight_journey_voucher_price_textView)
  public CytavexTextView priceTextFlightJourneyVoucher;
  @BindView(R.id.root_constraint_layout)
  public ConstraintLayout rootView;
  @BindView(R.id.root_scrollView)
  public NestedScrollView rootScrollView;
  @BindView(R.id.contact_info_root_layout)
  public MaterialCardView contactInfoLayout;
  @BindView(R.id.pricing_info_root_layout)
  public MaterialCardView pricingInfoLayout;
  @BindView(R.id.connect_to_support_fab)
  public DraggableFloatingActionButton connectToSupportButton;
  @BindView(R.id.contact_info_header_textView)
  public CytavexTextView contactInfoHeaderTextView;
  @BindView(R.id.contact_info_mail_inputLayout)
  public CytavexInputLayout mailInputLayout;
  @BindView(R.id.contact_info_phone_inputLayout)
  public CytavexInputLayout phoneInputLayout;
  @BindView(R.id.contact_phone_title)
  public CytavexTextView contactPhoneTitle;
  @BindView(R.id.purchase_button_layout)
  public ConstraintLayout purchaseButtonLayout;
  @BindView(R.id.purchase_price_textView)
  public CytavexTextView purchasePriceTextView;
  @BindView(R.id.purchase_label_textView)
  public CytavexTextView purchaseLabelTextView;
  @BindView(R.id.total_price_textView)
  public CytavexTextView totalPriceTextView;
  @BindView(R.id.total_price_label_textView)
  public CytavexTextView totalPriceLabelTextView;
  @BindView(R.id.message_counter)
  public CytavexTextView messageCounter;
  @BindView(R.id.divider_second)
  public View dividerSecond;
  //Branded Fare
  @BindView(R.id.outbound_journey_branded_fare_detail_textView)
  public CytavexTextView outboundJourneyBrandedFareDetailTextView;
  @BindView(R.id.return_journey_branded_fare_detail_textView)
  public CytavexTextView returnJourneyBrandedFareDetailTextView;
  @BindView(R.id.sms_and_mail_permission_checkBox)
  public CytavexCheckBox smsAndMailPermissionCheckBox;
  @BindView(R.id.sms_and_mail_permission_textView)
  public CytavexTextView smsAndMailPermissionTextView;
  @BindView(R.id.terms_and_conditions_checkBox)
  public CytavexCheckBox termsAndConditionsCheckBox;
  @BindView(R.id.terms_and_conditions_textView)
  public CytavexTextView termsAndConditionsTextView;
  @BindView(R.id.mail_suggestion_layout)
  public ConstraintLayout mailSuggestionLayout;
  @BindView(R.id.mail_suggestion_gmail_textView)
  public CytavexTextView mailSuggestionGmailTextView;
  @BindView(R.id.mail_suggestion_windowslive_textView)
  public CytavexTextView mailSuggestionWindowsLiveTextView;
  @BindView(R.id.mail_suggestion_hotmail_textView)
  public CytavexTextView mailSuggestionHotmailTextView;
  //Journey Pricing Detail
  @BindView(R.id.journey_pricing_recyclerView)
  public CytavexRecyclerView journeyPricingRecyclerView;
  @BindView(R.id.bill_info_header_textView)
  public CytavexTextView billInfoHeaderTextView;
  @BindView(R.id.add_billing_address_textView)
  public CytavexTextView addBillingAddressTextView;
  @BindView(R.id.pricing_info_header_textView)
  public CytavexTextView pricingInfoHeaderTextView;
  @BindView(R.id.billing_to_firm_textView)
  public CytavexTextView billingFirmTextView;
  @BindView(R.id.edit_billing_address_textView)
  public CytavexTextView editBillingAddressTextView;
  //Report
  @BindView(R.id.payment_warning_recyclerView)
  public CytavexRecyclerView paymentWarningRecyclerView;
  @BindView(R.id.currency_warning_textView)
  public CytavexTextView currencyWarningTextView;
  @BindView(R.id.promotion_warning_textView)
  public CytavexTextView promotionWarningTextView;
  @BindView(R.id.flight_payment_warning_layout)
  public LinearLayout warningMessageLayout;
  //Outbound
  @BindView(R.id.outbound_journey_recyclerView)
  public CytavexRecyclerView outboundJourneyRecyclerView;
  //Return
  @BindView(R.id.return_journey_recyclerView)
  public CytavexRecyclerView returnJourneyRecyclerView;
  @BindView(R.id.return_journey_detail_cardView)
  public MaterialCardView returnJourneyDetailLayout;
  //Passenger
  @BindView(R.id.passenger_info_layout)
  public FrameLayout passengerInfoLayout;
  public FlightPaymentPassengerInfoFragment passengerInfoFragment;

  @BindView(R.id.flight_journey_passenger_count_textView)
  public CytavexTextView passengerCountVoucher;

  //ExtraBaggage
  @BindView(R.id.extraBaggageLayout)
  public ExtraBaggageLayout extraBaggageLayout;

  // Installment
  @BindView(R.id.installment_options_textView)
  public CytavexTextView installmentOptionsTextView;
  @BindView(R.id.installment_options_info_imageView)
  public CytavexImageView installmentOptionsImageView;
  // Payment Options
  @BindView(R.id.payment_options_layout)
  public FrameLayout paymentOptionsLayout;
  public FlightPaymentOptionsFragment paymentOptionsFragment;

  //Muttas
  @BindView(R.id.muttas_travel_layout)
  public FrameLayout muttasTravelLayout;
  @BindView(R.id.muttas_pricing_info_text)
  public CytavexTextView muttasPriceInfoTextView;
  @BindView(R.id.muttas_info_price)
  public CytavexTextView muttasInfoPrice;
  public MuttasUpsellFragment muttasUpsellFragment;

  //Travel Insurance
  @BindView(R.id.travel_insurance_layout)
  public FrameLayout travelInsuranceLayout;
  public TravelInsuranceFragment travelInsuranceFragment;

  @BindView(R.id.vip_support_layout)
  public FrameLayout vipSupportLayout;
  public PriorityVipSupportFragment priorityVipSupportFragment;

  // Master pass
  @BindView(R.id.masterpass_container)
  public LinearLayout masterpassContainer;
  @BindView(R.id.masterpass_add_card_textView)
  public CytavexTextView masterpassInfoTextView;
  @BindView(R.id.masterpass_terms_card_textView)
  public CytavexTextView masterpassTermsCardTextView;
  // Master pass checkbox
  @BindView(R.id.masterpass_add_card_checkBox)
  public CytavexCheckBox masterpassAddCardCheckBox;
  @BindView(R.id.comodo_info_textView)
  public CytavexTextView securityInfoTextView;

  // Announcement
  @BindView(R.id.textview_announcement_description)
  public CytavexTextView textviewAnnouncementDescription;
  @BindView(R.id.textview_announcement_url)
  public CytavexTextView textviewAnnouncementUrl;
  @BindView(R.id.annoucement_container)
  public LinearLayout annoucementContainer;
  @BindView(R.id.contact_phone_code_spinner)
  public Spinner spinnerPhoneCode;
  @BindView(R.id.contact_phone_code_title)
  public CytavexTextView titlePhoneCode;

  // ============== Step Items ===============

  public ArrayList<PhoneCode> passengerList;
  public PhoneCodeAdapter flightPaymentData;
  public String dialCode, countryCode;
  /**
   * Step status values, with statusNone at -1 and statusDone at 2; lastStep starts at -1, the same
   * value as statusNone.
   */
  public int statusNone = -1;
  public int statusPending = 0;
  public int statusActive = 1;
  public int statusDone = 2;
  public int stepThird = 3;
  public int lastStep = -1;

  // ============== Passenger Information ===============
  public String passengerEmail = "";

  /**
   * One blocker shared by the clickable spans in this screen to gate repeated taps.
   */
  public ClickBlocker blocker = new ClickBlocker();
  public a disposables = new a();

  // ============== Contact Information ===============
  public PhoneNumberUtil phoneUtil = null;

  public JourneyListAdapter primaryPaymentHandler;
  public JourneyListAdapter secondaryPaymentHandler;

  /**
   * Emits the login state so that voucher and contact sections can react.
   */
  public i.a.y.a<Boolean> isLoginSignal;

  public i.a.y.a<Boolean> checkForUpsellSignal;

  /**
   * Tracks whether the voucher section is expanded.
   */
  public boolean isVoucherOpened;
  public boolean isAllowedSmsAndMailPermission;

  public AllocateData allocateData;
  public FlightJourneyRequestData allocatedFlightRequestData;
  public boolean isReAllocation;
  public int routeId;


  // Muttas Upsell
  public double upsellPrice;
  public i.a.y.a<Boolean> upsellVisibilitySignal;
  public i.a.y.a<Boolean> upsellResponseSuccessSignal;
  public i.a.y.a<Double> updateUpsellPriceSignal;
  public int muttasTicketCount;
  /**
   * Muttas acceptance and price are kept apart from the Hepstar and VIP upsell fields below, so
   * each upsell is added to the total on its own.
   */
  public boolean isUpsellAccepted;
  public double muttasUpsellPrice;
  public i.a.y.a<Double> muttasUpdateUpsellPriceSignal;


  // Hepstar Upsell
  public UpsellOffer hepstarUpsellOffer;
  public boolean isHepstarUpsellAccepted;

  //Vip Upsell
  public UpsellOffer vipUpsellOffer;
  public double vipSupportPrice;
  public i.a.y.a<Double> updateVipUpsellPriceSignal;
  public boolean isVipSupportAccepted;

  public i.a.y.a<Boolean> vipSupportVisibilitySignal;
  public i.a.y.a<Boolean> vipUpsellResponseSuccessSignal;
  //Installment
  public i.a.y.a<Double> updateInstallmentPriceSignal;
  public double installmentPrice;
  public i.a.y.a<Double> updateTicketDraftFinalPriceSignal;
  public double ticketDraftFinalPrice;

  public String purchaseOrderCode;

  /**
   * Total shown on the purchase button. Installment and draft-price signals push updates into
   * installmentPrice and ticketDraftFinalPrice.
   */
  public double purchaseTotalPrice;

  public String purchasePriceText;

  public BusPurchaseViewModel busPaymentViewModel;
  @Inject
  public PaymentViewModelFactory viewModelFactory7;

  //Masterpass Manager
  public MasterpassState masterpassManager;

  public MasterpassOtpDialog masterpassOtpDialog;
  public Masterpass3DSecureDialog masterpass3DSecureDialog;
  public String contactEmail;
  public String masterpassRefNo;
  public String masterpassOtp;
  /**
   * Set while a Masterpass check is in progress, so the result can be handled after the OTP or 3D
   * Secure dialog.
   */
  public boolean awaitingMasterpassCheck;
  /**
   * Keeps the checkout event from being tracked more than once for the same screen.
   */
  public boolean isCheckoutTracked;


  public BrandedFare outboundBrandedFare;
  public BrandedFare returnBrandedFare;

  public i.a.y.a<PaymentOption> paymentOptionSelectionSignal;

  public WarningMessagesAdapter passengerInfoPresenter;
  public i.a.y.a<Boolean> masterPassCheckBoxSignal;

  public i.a.y.a<Boolean> muttasUpsellVisibilitySignal;
  public i.a.y.a<Boolean> muttasUpsellResponseSuccessSignal;

  public JourneyPricingAdapter passengerAdapter;


  public KeyboardHeightProvider keyboardHeightProvider;


  public FlightJourney flightJourney;

  /**
   * Static entry point that forwards to the given activity's showWebViewDialog, for callers
   * holding only an activity reference.
   */
  public static void showDetailText(FlightPaymentActivity activity, String details, boolean isSms) {
    activity.showWebViewDialog(details, isSms);
  }

  /**
   * Makes part of the SMS and mail consent sentence tappable; tapping opens the detailed consent
   * text in a web view dialog.
   */
  public final void setupSmsAndMailPermissionText() {
    String text = TextFormatter.translate("payment_sms_and_mail_permission_text");
    int textStart;
    int textEnd;
    // This is a substring match, so any language code containing "tr" takes the bold-tag path;
    // every other language must mark the link with "span1" markers.
    if (session.selectedAppLanguage.contains("tr")) {
      textStart = text.indexOf("<b>");
      textEnd = text.lastIndexOf("</b>");
    } else {
      textStart = text.indexOf("span1");
      textEnd = text.lastIndexOf("span1");
    }
    // Both offsets come from the raw translation, but the span is set on the text after the
    // markers are stripped and the HTML is parsed, so the fixed 9 must equal the characters that
    // removal drops before the end marker. For example, markers at 10 and 30 give a span from 10
    // to 21. If the translation lacks the expected marker, indexOf returns -1 and setSpan throws.
    textEnd = textEnd - 9;

    String replacedText = text.replaceAll("span1", "");
    Spannable oString = new SpannableString(Html.fromHtml(replacedText));

    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {

        // The shared blocker gates repeated taps; the dialog opens only when tryClick() returns
        // false.
        if (!blocker.tryClick()) {
          showWebViewDialog(TextFormatter.translate("payment_sms_and_mail_permission_detail_text"), false);
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // Keeps the default link state, then drops the underline and colour so the tappable part
        // looks like the surrounding text.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(FlightPaymentActivity.this, R.color.text_color_dark_gray));
      }
    };

    oString.setSpan(clickableSpan, textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
    smsAndMailPermissionTextView.setLinksClickable(true);
    smsAndMailPermissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    smsAndMailPermissionTextView.setText(oString, TextView.BufferType.SPANNABLE);
  }

  /**
   * Contact details count as valid only when every passenger form is valid, every passenger has
   * identification checked, and the mail and phone fields are valid.
   */
  public final boolean areContactDetailsValid() {
    // Returns false whenever the travel insurance fragment is null, even if every form is valid.
    // When it is non-null, passengerInfoFragment must also be set or the loop throws.
    if (travelInsuranceFragment != null) {
      // Every passenger form must be valid before identification is checked
      boolean arePassengerFormsValid = true;
      for (FlightPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
        if (!passengerFragment.isFormValid()) {
          arePassengerFormsValid = false;
          break;
        }
      }
      // The identification loop runs only after all forms pass. With no passenger fragments both
      // flags stay true and only the mail and phone fields decide.
      boolean isIdentificationChecked = false;
      if (arePassengerFormsValid) {
        isIdentificationChecked = true;
        for (FlightPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
          if (!passengerFragment.isIdentificationChecked()) {
            isIdentificationChecked = false;
            break;
          }
        }
      }

      return arePassengerFormsValid && isIdentificationChecked && mailInputLayout.isValid() && phoneInputLayout.isValid();
    }
    return false;
  }

  /**
   * Uses the last searched origin and destination in the session; one international end makes the
   * flight non-domestic.
   */
  public boolean isDomesticFlight() {
    CytavexSession session = this.session;
    return session.lastSearchedOriginFlightLocation.isDomestic && session.lastSearchedDestinationFlightLocation.isDomestic;
  }

  /**
   * The layout must be visible, so a checked box in a hidden Muttas section is ignored.
   */
  public final boolean isMuttasUpsellSelected() {
    return muttasUpsellFragment != null && muttasTravelLayout.getVisibility() == View.VISIBLE && muttasUpsellFragment.muttasCheckBox.isChecked();
  }

  /**
   * An insurance code of "DEFAULT" counts as not selected even when the box is checked. A null
   * insuranceCode would throw here.
   */
  public final boolean isTravelInsuranceSelected() {
    return travelInsuranceFragment != null && travelInsuranceLayout.getVisibility() == View.VISIBLE
        && travelInsuranceFragment.isInsuranceChecked() && !travelInsuranceFragment.insuranceCode.equals("DEFAULT");
  }

  /**
   * As with the other upsells, a checked box in a hidden layout does not count.
   */
  public final boolean isVipSupportSelected() {
    return priorityVipSupportFragment != null && vipSupportLayout.getVisibility() == View.VISIBLE
        && priorityVipSupportFragment.isVipSupportChecked();
  }

  /**
   * VIP support needs an upsell response, and it is not offered when the selected payment type
   * string is "4" or "12". The comparison is on strings, so paymentOptionsFragment must be set and
   * return a non-null type.
   */
  public final boolean isVipSupportAvailable() {
    PriorityVipSupportFragment fragment = priorityVipSupportFragment;
    return fragment != null && fragment.isUpsellResponseExist
        && !paymentOptionsFragment.getSelectedPaymentType().equals(String.valueOf(4))
        && !paymentOptionsFragment.getSelectedPaymentType().equals(String.valueOf(12));
  }

  /**
   * Marks the coupon input as shown in the session, shows the login row, refills the contact
   * fields, and then clears the pending login-click flag.
   */
  public void showVoucherInput() {
    session.showCouponInput = true;
    flightJourneyVoucherLoginContainer.setVisibility(View.VISIBLE);
    prefillContactInfo();
    session.isLoginClick = false;
  }

}
