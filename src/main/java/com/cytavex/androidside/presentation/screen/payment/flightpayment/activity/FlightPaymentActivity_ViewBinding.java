/*
 * Binds the flight payment screen's views from a layout root into fields of the activity through
 * ButterKnife's Utils lookups, after the superclass constructor has bound the views it handles. It
 * also attaches debounced click handlers for the voucher panel header, the login prompt, the
 * voucher apply and remove buttons, three mail suggestion views and the phone code title. The
 * handlers read and change state kept on the activity: the session's login flag, voucher response,
 * temporary passengers and refresh flag, plus isVoucherOpened and the price fields. Every view
 * that gets a handler is also stored in a view7f0a field, so unbind can detach its listener before
 * the superclass unbinds its own views.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.VoucherFlightRequestModel;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.PurchaseResponseMapper;
import flight.payment.listeners.PhoneCodeItemSelectedListener;
import flight.payment.listeners.VoucherResultObserver;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.CurrencyFormatter;
import app.payment.di.constants.PaymentConstants;
import app.util.TextFormatter;
import io.reactivex.Flowable;
import org.reactivestreams.Subscription;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


/**
 * Extends the abstract payment binding, so the views shared with other payment screens are bound
 * by the superclass constructor and released by super.unbind, which this class calls last.
 */
public class FlightPaymentActivity_ViewBinding extends FlightPaymentAbstractActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets it to null and uses that null to reject a
   * second unbind.
   */
  public FlightPaymentActivity target;

  /**
   * Voucher header view, kept only so unbind can remove its click listener.
   */
  public View view7f0a0411;

  /**
   * Voucher login container, kept so unbind can remove its click listener.
   */
  public View view7f0a0425;

  /**
   * Voucher apply button, kept so unbind can remove its click listener.
   */
  public View view7f0a0412;

  /**
   * First mail suggestion view, kept so unbind can remove its click listener.
   */
  public View view7f0a072f;

  /**
   * Second mail suggestion view, kept so unbind can remove its click listener.
   */
  public View view7f0a0730;

  /**
   * Third mail suggestion view, kept so unbind can remove its click listener.
   */
  public View view7f0a0733;

  /**
   * Voucher remove button, kept so unbind can remove its click listener.
   */
  public View view7f0a0413;

  /**
   * Phone code title layout, kept so unbind can remove its click listener.
   */
  public View view7f0a0203;

  /**
   * Precondition: source must contain every ID looked up here, and each view must have the given
   * type. ButterKnife's required lookups throw when a view is missing or has the wrong class, and
   * the quoted description string becomes part of that error message.
   */
  public FlightPaymentActivity_ViewBinding(final FlightPaymentActivity target, View source) {
    // The superclass binds its views first, so the shared fields are already set when the lookups
    // below run.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by ID under source, casts it to the stated class and assigns it
    // to the activity field named in the description.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_constraint_layout, "field 'rootView'", ConstraintLayout.class);
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.root_scrollView, "field 'rootScrollView'", NestedScrollView.class);
    target.outboundJourneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.outbound_journey_recyclerView, "field 'outboundJourneyRecyclerView'", CytavexRecyclerView.class);
    target.returnJourneyDetailLayout = Utils.findRequiredViewAsType(source, R.id.return_journey_detail_cardView, "field 'returnJourneyDetailLayout'", MaterialCardView.class);
    target.returnJourneyRecyclerView = Utils.findRequiredViewAsType(source, R.id.return_journey_recyclerView, "field 'returnJourneyRecyclerView'", CytavexRecyclerView.class);
    target.promotionWarningTextView = Utils.findRequiredViewAsType(source, R.id.promotion_warning_textView, "field 'promotionWarningTextView'", CytavexTextView.class);
    target.warningMessageLayout = Utils.findRequiredViewAsType(source, R.id.flight_payment_warning_layout, "field 'warningMessageLayout'", LinearLayout.class);
    target.paymentWarningRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_warning_recyclerView, "field 'paymentWarningRecyclerView'", CytavexRecyclerView.class);
    target.pricingInfoLayout = Utils.findRequiredViewAsType(source, R.id.pricing_info_root_layout, "field 'pricingInfoLayout'", MaterialCardView.class);
    target.pricingInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.pricing_info_header_textView, "field 'pricingInfoHeaderTextView'", CytavexTextView.class);
    target.journeyPricingRecyclerView = Utils.findRequiredViewAsType(source, R.id.journey_pricing_recyclerView, "field 'journeyPricingRecyclerView'", CytavexRecyclerView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.total_price_textView, "field 'totalPriceTextView'", CytavexTextView.class);
    target.muttasPriceInfoTextView = Utils.findRequiredViewAsType(source, R.id.muttas_pricing_info_text, "field 'muttasPriceInfoTextView'", CytavexTextView.class);
    target.muttasInfoPrice = Utils.findRequiredViewAsType(source, R.id.muttas_info_price, "field 'muttasInfoPrice'", CytavexTextView.class);
    // Looked up as a plain View with no cast, because the field only needs base View behaviour.
    target.dividerSecond = Utils.findRequiredView(source, R.id.divider_second, "field 'dividerSecond'");
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
    target.mailInputLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_mail_inputLayout, "field 'mailInputLayout'", CytavexInputLayout.class);
    target.travelInsuranceLayout = Utils.findRequiredViewAsType(source, R.id.travel_insurance_layout, "field 'travelInsuranceLayout'", FrameLayout.class);
    target.vipSupportLayout = Utils.findRequiredViewAsType(source, R.id.vip_support_layout, "field 'vipSupportLayout'", FrameLayout.class);
    target.muttasTravelLayout = Utils.findRequiredViewAsType(source, R.id.muttas_travel_layout, "field 'muttasTravelLayout'", FrameLayout.class);
    target.contactInfoLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_root_layout, "field 'contactInfoLayout'", MaterialCardView.class);
    target.passengerInfoLayout = Utils.findRequiredViewAsType(source, R.id.passenger_info_layout, "field 'passengerInfoLayout'", FrameLayout.class);
    target.paymentOptionsLayout = Utils.findRequiredViewAsType(source, R.id.payment_options_layout, "field 'paymentOptionsLayout'", FrameLayout.class);
    target.termsAndConditionsCheckBox = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_checkBox, "field 'termsAndConditionsCheckBox'", CytavexCheckBox.class);
    target.termsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_textView, "field 'termsAndConditionsTextView'", CytavexTextView.class);
    target.smsAndMailPermissionCheckBox = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_checkBox, "field 'smsAndMailPermissionCheckBox'", CytavexCheckBox.class);
    target.smsAndMailPermissionTextView = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_textView, "field 'smsAndMailPermissionTextView'", CytavexTextView.class);
    target.purchaseButtonLayout = Utils.findRequiredViewAsType(source, R.id.purchase_button_layout, "field 'purchaseButtonLayout'", ConstraintLayout.class);
    target.purchasePriceTextView = Utils.findRequiredViewAsType(source, R.id.purchase_price_textView, "field 'purchasePriceTextView'", CytavexTextView.class);
    target.currencyWarningTextView = Utils.findRequiredViewAsType(source, R.id.currency_warning_textView, "field 'currencyWarningTextView'", CytavexTextView.class);
    target.mailSuggestionLayout = Utils.findRequiredViewAsType(source, R.id.mail_suggestion_layout, "field 'mailSuggestionLayout'", ConstraintLayout.class);
    target.connectToSupportButton = Utils.findRequiredViewAsType(source, R.id.connect_to_support_fab, "field 'connectToSupportButton'", DraggableFloatingActionButton.class);
    target.messageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'messageCounter'", CytavexTextView.class);
    target.textviewAnnouncementDescription = Utils.findRequiredViewAsType(source, R.id.textview_announcement_description, "field 'textviewAnnouncementDescription'", CytavexTextView.class);
    target.textviewAnnouncementUrl = Utils.findRequiredViewAsType(source, R.id.textview_announcement_url, "field 'textviewAnnouncementUrl'", CytavexTextView.class);
    target.annoucementContainer = Utils.findRequiredViewAsType(source, R.id.annoucement_container, "field 'annoucementContainer'", LinearLayout.class);
    // Reused for each view that gets a click handler: the view is found, cast into its field,
    // stored for unbind, then given its listener.
    View view;
    // The description names both the field and the handler method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.flight_journey_voucher_code, "field 'flightJourneyVoucherCode' and method 'onClickVoucherCode'");
    Utils.castView(view, R.id.flight_journey_voucher_code, "field 'flightJourneyVoucherCode'", LinearLayout.class);
    // Stored so unbind can clear this listener.
    view7f0a0411 = view;
    // Neither branch checks which state the views are in; only isVoucherOpened decides. The login,
    // code and delete container fields are assigned further down this constructor. This works
    // because the handler only runs on CompositeDisposable click, after construction has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Worked case: panel closed, user logged in, no voucher applied. The code container
        // becomes visible, the login container is hidden, the arrow switches to the up icon and
        // the flag becomes true. On the next click all three containers are hidden, the arrow
        // switches back to the down icon and the flag returns to false.
        if (target.isVoucherOpened) {
          target.flightJourneyVoucherLoginContainer.setVisibility(View.GONE);
          target.flightJourneyVoucherCodeContainer.setVisibility(View.GONE);
          target.flightJourneyVoucherDeleteContainer.setVisibility(View.GONE);
          target.flightJourneyVoucherUpDownImg.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
        } else {
          // When the user is not logged in, only the login prompt is shown and the code entry is
          // hidden; the delete container is left as it is.
          if (!target.session.isLogin) {
            target.flightJourneyVoucherCodeContainer.setVisibility(View.GONE);
            target.flightJourneyVoucherLoginContainer.setVisibility(View.VISIBLE);

          } else {
            // A non-null voucherResponse means a voucher is already applied, so the delete
            // container is offered instead of the code entry.
            if (target.session.voucherResponse == null) {
              target.flightJourneyVoucherCodeContainer.setVisibility(View.VISIBLE);
            } else {
              target.flightJourneyVoucherDeleteContainer.setVisibility(View.VISIBLE);
            }
              target.flightJourneyVoucherLoginContainer.setVisibility(View.GONE);
          }
          target.flightJourneyVoucherUpDownImg.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown_up);
        }
        // The flag is toggled only after the branch, so the branch always reads the state from
        // before this click.
        target.isVoucherOpened = !target.isVoucherOpened;
      }
    });
    // Tapping this container starts login from inside the voucher panel.
    view = Utils.findRequiredView(source, R.id.flight_payment_voucher_login_container, "field 'flightJourneyVoucherLoginContainer' and method 'onClickLogin'");
    target.flightJourneyVoucherLoginContainer = Utils.castView(view, R.id.flight_payment_voucher_login_container, "field 'flightJourneyVoucherLoginContainer'", LinearLayout.class);
    view7f0a0425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The dialog is opened full screen in voucher mode. When login succeeds, showVoucherInput
        // runs on the activity.
        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.isFullScreen = true;
        fragment.isVoucher = true;
        // Keep the entered passengers so they survive the login round trip
        target.session.tempPassengers = target.collectPassengers();
        // Runs on the activity after a successful login, so the voucher panel can move on to code
        // entry.
        fragment.loginListener = () -> target.showVoucherInput();
        // Shows the dialog through the activity's support fragment manager, using the fragment's
        // own tag value.
        fragment.show(target.getSupportFragmentManager(), fragment.getTag());
      }
    });
    target.flightJourneyVoucherCodeContainer = Utils.findRequiredViewAsType(source, R.id.flight_payment_voucher_code_container, "field 'flightJourneyVoucherCodeContainer'", LinearLayout.class);
    target.flightJourneyVoucherCodeText = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_code_text, "field 'flightJourneyVoucherCodeText'", CytavexEditText.class);
    // Tapping this button sends the entered coupon code to the server as a draft request.
    view = Utils.findRequiredView(source, R.id.flight_journey_voucher_code_button, "field 'flightJourneyVoucherAddButton' and method 'onClickAddNewCouponForFlight'");
    target.flightJourneyVoucherAddButton = Utils.castView(view, R.id.flight_journey_voucher_code_button, "field 'flightJourneyVoucherAddButton'", CytavexTextView.class);
    view7f0a0412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The request carries the typed coupon code and the allocation code of the current
        // allocateData.
        VoucherFlightRequestModel model = new VoucherFlightRequestModel();
        model.couponCode = target.flightJourneyVoucherCodeText.getString();
        model.allocationCode = target.allocateData.allocation.code;
        // The phone is sent only when it is non-empty and passes validatePhone, and only then is
        // onValidPhoneEntered called. An empty field or an invalid number both send an empty
        // string.
        if (!TextUtils.isEmpty(target.phoneInputLayout.getInputString())) {
          if (target.validatePhone()) {
            model.phone = target.phoneInputLayout.getInputString();
            target.onValidPhoneEntered();
          } else {
            model.phone = "";
          }
        } else {
          model.phone = "";
        }
        // When the mail field is empty, email is not assigned and keeps whatever value the model
        // gives it by default.
        if (!TextUtils.isEmpty(target.mailInputLayout.getInputString())) {
          model.email = target.mailInputLayout.getInputString();
        }
        FlightPurchaseViewModel viewModel = target.viewModel;
        CompositeDisposable disposables = viewModel.disposables;
        // Reaches the API service by walking the view model's use case, repository and data store
        // fields, instead of going through the use case itself.
        PurchaseResponseMapper apiService = viewModel.flightVoucherCouponDraftUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Without a connection the request is replaced by the offline error source
        Flowable request = apiService.networkUtils.isOnline()
            ? apiService.apiService.applyCouponToFlightTicket(new CytavexRequestModel<>(model)).flatMap(PurchaseResponseMapper::mapVoucherResponse)
            : app.shared.response.error.ResponseErrors.offlineResponse();
        // The request runs on the IO scheduler, and results are delivered on the main thread so
        // the view model callbacks can update the UI.
        Flowable scheduledRequest = request.subscribeOn(Schedulers.io());
        // The subscription is held in the view model's CompositeDisposable, so disposing that
        // container also cancels this request.
        disposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
          // startFetchOnSubscribe is called when the subscription starts, before any result
          // arrives.
          viewModel.startFetchOnSubscribe((Subscription) disposable);
        }).subscribe((Consumer<VoucherResponse>) response -> viewModel.voucherFlightSuccess(response),
            throwable -> viewModel.voucherFlightFailure((Throwable) throwable)));
        // VoucherResultObserver is registered on voucherFlightResponse with the activity as
        // lifecycle owner, so the outcome reaches the activity through the view model rather than
        // through the subscribe callbacks.
        target.viewModel.voucherFlightResponse.observe(target, new VoucherResultObserver(target));
        // Marks the session as refreshed as soon as the request is issued, without waiting for its
        // result.
        target.session.isRefreshed = true;
      }
    });
    // The delete container, which holds the applied voucher's text and its remove button.
    target.flightJourneyVoucherDeleteContainer = Utils.findRequiredViewAsType(source, R.id.flight_payment_voucher_code_delete_container, "field 'flightJourneyVoucherDeleteContainer'", LinearLayout.class);
    target.flightJourneyVoucherDeleteText = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_code_delete_text, "field 'flightJourneyVoucherDeleteText'", CytavexTextView.class);
    target.flightJourneyVoucherUpDownImg = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_updown_image, "field 'flightJourneyVoucherUpDownImg'", CytavexImageView.class);
    target.passengerCountVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_passenger_count_textView, "field 'passengerCountVoucher'", CytavexTextView.class);
    target.flightVoucherDescriptionInfoContainer = Utils.findRequiredViewAsType(source, R.id.flight_payment_voucher_description_info_container, "field 'flightVoucherDescriptionInfoContainer'", LinearLayout.class);
    // Looked up only to require that the view exists with this type; the result is not stored.
    Utils.findRequiredViewAsType(source, R.id.flight_journey_total_price_layout, "field 'totalPriceLayoutVoucher'", LinearLayout.class);
    target.voucherContainerFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_payment_voucher_container, "field 'voucherContainerFlightJourneyVoucher'", LinearLayout.class);
    target.descriptionInfoTextFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_description_info_text, "field 'descriptionInfoTextFlightJourneyVoucher'", CytavexTextView.class);
    target.descriptionInfoImageFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_description_info_image, "field 'descriptionInfoImageFlightJourneyVoucher'", CytavexImageView.class);
    target.priceLayoutFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_price_layout, "field 'priceLayoutFlightJourneyVoucher'", LinearLayout.class);
    target.priceDescriptionTextFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_price_description_textView, "field 'priceDescriptionTextFlightJourneyVoucher'", CytavexTextView.class);
    target.priceTextFlightJourneyVoucher = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_price_textView, "field 'priceTextFlightJourneyVoucher'", CytavexTextView.class);
    target.titlePhoneCode = Utils.findRequiredViewAsType(source, R.id.contact_phone_code_title, "field 'titlePhoneCode'", CytavexTextView.class);
    // Spinner that the phone code title layout opens programmatically.
    target.spinnerPhoneCode = Utils.findRequiredViewAsType(source, R.id.contact_phone_code_spinner, "field 'spinnerPhoneCode'", Spinner.class);
    target.masterpassContainer = Utils.findRequiredViewAsType(source, R.id.masterpass_container, "field 'masterpassContainer'", LinearLayout.class);
    target.masterpassInfoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_add_card_textView, "field 'masterpassInfoTextView'", CytavexTextView.class);
    target.masterpassAddCardCheckBox = Utils.findRequiredViewAsType(source, R.id.masterpass_add_card_checkBox, "field 'masterpassAddCardCheckBox'", CytavexCheckBox.class);
    target.masterpassTermsCardTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_terms_card_textView, "field 'masterpassTermsCardTextView'", CytavexTextView.class);
    // Looked up only to require that the view exists with this type; the result is not stored.
    Utils.findRequiredViewAsType(source, R.id.masterpass_logo_secondary_imageView, "field 'masterpassLogoSecondaryImageView'", CytavexImageView.class);
    target.installmentOptionsTextView = Utils.findRequiredViewAsType(source, R.id.installment_options_textView, "field 'installmentOptionsTextView'", CytavexTextView.class);
    target.installmentOptionsImageView = Utils.findRequiredViewAsType(source, R.id.installment_options_info_imageView, "field 'installmentOptionsImageView'", CytavexImageView.class);
    target.securityInfoTextView = Utils.findRequiredViewAsType(source, R.id.comodo_info_textView, "field 'securityInfoTextView'", CytavexTextView.class);
    target.outboundJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.outbound_journey_branded_fare_detail_textView, "field 'outboundJourneyBrandedFareDetailTextView'", CytavexTextView.class);
    target.returnJourneyBrandedFareDetailTextView = Utils.findRequiredViewAsType(source, R.id.return_journey_branded_fare_detail_textView, "field 'returnJourneyBrandedFareDetailTextView'", CytavexTextView.class);
    target.purchaseLabelTextView = Utils.findRequiredViewAsType(source, R.id.purchase_label_textView, "field 'purchaseLabelTextView'", CytavexTextView.class);
    // All three mail suggestion views share the mailSuggestionClick handler, which receives the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.mail_suggestion_gmail_textView, "field 'mailSuggestionGmailTextView' and method 'mailSuggestionClick'");
    target.mailSuggestionGmailTextView = Utils.castView(view, R.id.mail_suggestion_gmail_textView, "field 'mailSuggestionGmailTextView'", CytavexTextView.class);
    view7f0a072f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a TextView before passing it on. The method
        // and index arguments only label the error if that check fails.
        target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_suggestion_hotmail_textView, "field 'mailSuggestionHotmailTextView' and method 'mailSuggestionClick'");
    target.mailSuggestionHotmailTextView = Utils.castView(view, R.id.mail_suggestion_hotmail_textView, "field 'mailSuggestionHotmailTextView'", CytavexTextView.class);
    view7f0a0730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_suggestion_windowslive_textView, "field 'mailSuggestionWindowsLiveTextView' and method 'mailSuggestionClick'");
    target.mailSuggestionWindowsLiveTextView = Utils.castView(view, R.id.mail_suggestion_windowslive_textView, "field 'mailSuggestionWindowsLiveTextView'", CytavexTextView.class);
    view7f0a0733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
      }
    });
    target.totalPriceLabelTextView = Utils.findRequiredViewAsType(source, R.id.total_price_label_textView, "field 'totalPriceLabelTextView'", CytavexTextView.class);
    target.flightJourneyVoucherTitle = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_title, "field 'flightJourneyVoucherTitle'", CytavexTextView.class);
    target.flightJourneyVoucherLoginText = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_login_text, "field 'flightJourneyVoucherLoginText'", CytavexTextView.class);
    target.flightJourneyVoucherLoginButton = Utils.findRequiredViewAsType(source, R.id.flight_journey_voucher_login_button, "field 'flightJourneyVoucherLoginButton'", CytavexTextView.class);
    // Tapping this button removes the applied voucher and restores the undiscounted price state.
    view = Utils.findRequiredView(source, R.id.flight_journey_voucher_code_delete_button, "field 'flightJourneyVoucherCodeDeleteButton' and method 'onClickRemoveVoucherCode'");
    target.flightJourneyVoucherCodeDeleteButton = Utils.castView(view, R.id.flight_journey_voucher_code_delete_button, "field 'flightJourneyVoucherCodeDeleteButton'", CytavexTextView.class);
    view7f0a0413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Tracking label: a refundable voucher is logged as "Open Ticket", and any other voucher
        // is logged under its own headerText. Both are logged with the "Removed" action.
        if (target.session.voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
          target.trackEventWithCategory("Voucher", "Open Ticket", "Removed");
        } else {
          target.trackEventWithCategory("Voucher", target.session.voucherResponse.headerText, "Removed");
        }
        // Clearing voucherResponse means the next time the header opens the panel, the code entry
        // is shown instead of the delete container.
        target.session.voucherResponse = null;
        // Shows code entry again and hides the voucher description, the voucher price and the
        // delete views.
        target.flightJourneyVoucherCodeContainer.setVisibility(View.VISIBLE);
        target.flightVoucherDescriptionInfoContainer.setVisibility(View.GONE);
        target.priceLayoutFlightJourneyVoucher.setVisibility(View.GONE);
        target.flightJourneyVoucherDeleteContainer.setVisibility(View.GONE);
        // Restore the price shown before the voucher was applied
        target.totalPriceTextView.setText(CurrencyFormatter.formatCurrency(target.passengerTotalPrice));
        // Only the strike-through flag is cleared on the total price text; its other paint flags
        // are kept.
        target.totalPriceTextView.setPaintFlags(target.totalPriceTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Resets the draft final price to the passenger total, so later price refreshes start from
        // the total without the voucher.
        target.ticketDraftFinalPrice = target.passengerTotalPrice;
        // The upsell sections are shown again from the offers stored on the activity.
        target.showTravelInsurance(target.hepstarUpsellOffer);
        target.showVipSupport(target.vipUpsellOffer);
        // Recomputes the purchase button's price from the restored values.
        target.refreshPurchasePrice(true);
      }
    });
    target.billingFirmTextView = Utils.findRequiredViewAsType(source, R.id.billing_to_firm_textView, "field 'billingFirmTextView'", CytavexTextView.class);
    target.addBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.add_billing_address_textView, "field 'addBillingAddressTextView'", CytavexTextView.class);
    target.editBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.edit_billing_address_textView, "field 'editBillingAddressTextView'", CytavexTextView.class);
    target.billInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.bill_info_header_textView, "field 'billInfoHeaderTextView'", CytavexTextView.class);
    target.contactPhoneTitle = Utils.findRequiredViewAsType(source, R.id.contact_phone_title, "field 'contactPhoneTitle'", CytavexTextView.class);
    target.contactInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.contact_info_header_textView, "field 'contactInfoHeaderTextView'", CytavexTextView.class);
    target.extraBaggageLayout = Utils.findRequiredViewAsType(source, R.id.extraBaggageLayout, "field 'extraBaggageLayout'", ExtraBaggageLayout.class);
    // This layout is bound only for its click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.contact_phone_code_title_layout, "method 'personalPhoneCodeClick'");
    view7f0a0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // performClick opens the spinner's selection. The item listener is then set on each tap,
        // and each new listener replaces the one set before it.
        target.spinnerPhoneCode.performClick();
        target.spinnerPhoneCode.setOnItemSelectedListener(new PhoneCodeItemSelectedListener(target));
      }
    });
  }

  /**
   * Releases the bindings in a fixed order: guard, clear the target, null the activity's fields,
   * detach listeners, then let the superclass unbind its views.
   */
  @Override
  public void unbind() {
    FlightPaymentActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set by this constructor, so the activity no longer holds references
    // to these views.
    target.rootView = null;
    target.rootScrollView = null;
    target.outboundJourneyRecyclerView = null;
    target.returnJourneyDetailLayout = null;
    target.returnJourneyRecyclerView = null;
    target.promotionWarningTextView = null;
    target.warningMessageLayout = null;
    target.paymentWarningRecyclerView = null;
    target.pricingInfoLayout = null;
    target.pricingInfoHeaderTextView = null;
    target.journeyPricingRecyclerView = null;
    target.totalPriceTextView = null;
    target.muttasPriceInfoTextView = null;
    target.muttasInfoPrice = null;
    target.dividerSecond = null;
    target.phoneInputLayout = null;
    target.mailInputLayout = null;
    target.travelInsuranceLayout = null;
    target.vipSupportLayout = null;
    target.muttasTravelLayout = null;
    target.contactInfoLayout = null;
    target.passengerInfoLayout = null;
    target.paymentOptionsLayout = null;
    target.termsAndConditionsCheckBox = null;
    target.termsAndConditionsTextView = null;
    target.smsAndMailPermissionCheckBox = null;
    target.smsAndMailPermissionTextView = null;
    target.purchaseButtonLayout = null;
    target.purchasePriceTextView = null;
    target.currencyWarningTextView = null;
    target.mailSuggestionLayout = null;
    target.connectToSupportButton = null;
    target.messageCounter = null;
    target.textviewAnnouncementDescription = null;
    target.textviewAnnouncementUrl = null;
    target.annoucementContainer = null;
    target.flightJourneyVoucherLoginContainer = null;
    target.flightJourneyVoucherCodeContainer = null;
    target.flightJourneyVoucherCodeText = null;
    target.flightJourneyVoucherAddButton = null;
    target.flightJourneyVoucherDeleteContainer = null;
    target.flightJourneyVoucherDeleteText = null;
    target.flightJourneyVoucherUpDownImg = null;
    target.passengerCountVoucher = null;
    target.flightVoucherDescriptionInfoContainer = null;
    target.voucherContainerFlightJourneyVoucher = null;
    target.descriptionInfoTextFlightJourneyVoucher = null;
    target.descriptionInfoImageFlightJourneyVoucher = null;
    target.priceLayoutFlightJourneyVoucher = null;
    target.priceDescriptionTextFlightJourneyVoucher = null;
    target.priceTextFlightJourneyVoucher = null;
    target.titlePhoneCode = null;
    target.spinnerPhoneCode = null;
    target.masterpassContainer = null;
    target.masterpassInfoTextView = null;
    target.masterpassAddCardCheckBox = null;
    target.masterpassTermsCardTextView = null;
    target.installmentOptionsTextView = null;
    target.installmentOptionsImageView = null;
    target.securityInfoTextView = null;
    target.outboundJourneyBrandedFareDetailTextView = null;
    target.returnJourneyBrandedFareDetailTextView = null;
    target.purchaseLabelTextView = null;
    target.mailSuggestionGmailTextView = null;
    target.mailSuggestionHotmailTextView = null;
    target.mailSuggestionWindowsLiveTextView = null;
    target.totalPriceLabelTextView = null;
    target.flightJourneyVoucherTitle = null;
    target.flightJourneyVoucherLoginText = null;
    target.flightJourneyVoucherLoginButton = null;
    target.flightJourneyVoucherCodeDeleteButton = null;
    target.billingFirmTextView = null;
    target.addBillingAddressTextView = null;
    target.editBillingAddressTextView = null;
    target.billInfoHeaderTextView = null;
    target.contactPhoneTitle = null;
    target.contactInfoHeaderTextView = null;
    target.extraBaggageLayout = null;

    // Each stored handler captures the activity, so removing the listeners stops the views from
    // referencing it. The stored views are then dropped as well.
    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
    view7f0a0425.setOnClickListener(null);
    view7f0a0425 = null;
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
    view7f0a072f.setOnClickListener(null);
    view7f0a072f = null;
    view7f0a0730.setOnClickListener(null);
    view7f0a0730 = null;
    view7f0a0733.setOnClickListener(null);
    view7f0a0733 = null;
    view7f0a0413.setOnClickListener(null);
    view7f0a0413 = null;
    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;

    // Called last, so the superclass releases its own views only after this class has finished
    // with its fields.
    super.unbind();
  }
}
