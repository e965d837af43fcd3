/*
 * Binds the bus payment screen's layout views into fields of BusPaymentActivity, attaches click
 * handlers to a few of them, and undoes both in unbind. The constructor looks up every view by id
 * after the base binding has run. The handlers read and write state held by the activity and its
 * CytavexSession: the voucher panel flag, the selected journey, the applied voucher response,
 * passengers and prices. The voucher handlers form one flow. The header row toggles the panel, the
 * login button opens a login dialog, the add button sends a coupon request through the view
 * model's repository chain and observes its results, and the delete button restores the
 * undiscounted total. unbind may run only once; it clears the target and every view that holds a
 * listener.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.VoucherRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import api.response.mappers.PurchaseResponseMapper;
import app.analytics.FieldValidator;
import app.payment.ui.listener.BusPaymentPhoneCodeListener;
import app.payment.di.constants.PaymentConstants;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.CurrencyFormatter;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends the shared activity binding, so the base class's views are bound first in the
 * constructor and released last in unbind.
 */
public class BusPaymentActivity_ViewBinding extends CytavexActivity_ViewBinding {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public BusPaymentActivity target;
    /**
     * Views that got click listeners are kept here so unbind can detach each listener. Every
     * listener captures the activity, so detaching them removes those references from the views.
     */
    public View voucherCodeView, voucherLoginButtonView, voucherAddButtonView, voucherDeleteButtonView, gmailSuggestionView, hotmailSuggestionView, windowsLiveSuggestionView, phoneCodeTitleLayoutView;
    /**
     * Set by the first add-voucher click after it registers the two voucher observers. Later
     * clicks send new requests without registering the same observers again; without this flag,
     * each click would add another pair and each registered observer would receive the same
     * response.
     */
    private boolean voucherObserversAdded;

    /**
     * Calls super first so the base binding's views exist, then assigns each required view to an
     * activity field. Utils.findRequiredViewAsType throws when an id is missing from the layout or
     * its view has a different type. A layout change that drops or retypes any of these ids
     * therefore fails here, at binding time.
     */
    public BusPaymentActivity_ViewBinding(final BusPaymentActivity target, View view) {
        super(target, view);
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(view, R.id.root_constraint_layout, "field 'rootView'", ConstraintLayout.class);
        target.rootScrollView = Utils.findRequiredViewAsType(view, R.id.root_scrollView, "field 'rootScrollView'", ScrollView.class);

        target.contactInfoLayout = Utils.findRequiredViewAsType(view, R.id.contact_info_root_layout, "field 'contactInfoLayout'", MaterialCardView.class);
        target.passengerInfoLayout = Utils.findRequiredViewAsType(view, R.id.passenger_info_layout, "field 'passengerInfoLayout'", FrameLayout.class);
        target.paymentOptionsLayout = Utils.findRequiredViewAsType(view, R.id.payment_options_layout, "field 'paymentOptionsLayout'", FrameLayout.class);

        target.journeyPartnerImageView = Utils.findRequiredViewAsType(view, R.id.bus_journey_partner_imageView, "field 'journeyPartnerImageView'", CytavexImageView.class);
        target.journeyTimeTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_time_textView, "field 'journeyTimeTextView'", CytavexTextView.class);
        target.journeyDateTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_date_textView, "field 'journeyDateTextView'", CytavexTextView.class);
        target.journeyOriginTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_origin_textView, "field 'journeyOriginTextView'", CytavexTextView.class);
        target.journeyDestinationTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_destination_textView, "field 'journeyDestinationTextView'", CytavexTextView.class);
        target.journeyPriceTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_price_textView, "field 'journeyPriceTextView'", CytavexTextView.class);
        target.journeyPassengerCountTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_passenger_count_textView, "field 'journeyPassengerCountTextView'", CytavexTextView.class);
        target.journeyPassengerSeatInfoTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_passenger_seat_info_textView, "field 'journeyPassengerSeatInfoTextView'", CytavexTextView.class);
        target.journeyTotalPriceTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_total_price_textView, "field 'journeyTotalPriceTextView'", CytavexTextView.class);
        target.journeyWarningLayout = Utils.findRequiredViewAsType(view, R.id.bus_journey_warning_layout, "field 'journeyWarningLayout'", LinearLayout.class);
        target.journeyWarningTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_warning_textView, "field 'journeyWarningTextView'", CytavexTextView.class);

        // The add-voucher handler below sets validator keys on the phone layout and reads the text
        // of both the phone and mail layouts.
        target.phoneInputLayout = Utils.findRequiredViewAsType(view, R.id.contact_info_phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
        target.mailInputLayout = Utils.findRequiredViewAsType(view, R.id.contact_info_mail_inputLayout, "field 'mailInputLayout'", CytavexInputLayout.class);

        target.travelInsuranceLayout = Utils.findRequiredViewAsType(view, R.id.travel_insurance_layout, "field 'travelInsuranceLayout'", FrameLayout.class);
        target.vipSupportLayout = Utils.findRequiredViewAsType(view, R.id.priority_vip_support, "field 'vipSupportLayout'", FrameLayout.class);
        target.purchaseButtonLayout = Utils.findRequiredViewAsType(view, R.id.purchase_button_layout, "field 'purchaseButtonLayout'", ConstraintLayout.class);
        target.purchaseImageView = Utils.findRequiredViewAsType(view, R.id.purchase_secure_imageView, "field 'purchaseImageView'", CytavexImageView.class);
        target.purchasePriceTextView = Utils.findRequiredViewAsType(view, R.id.purchase_price_textView, "field 'purchasePriceTextView'", CytavexTextView.class);
        target.currencyWarningTextView = Utils.findRequiredViewAsType(view, R.id.currency_warning_textView, "field 'currencyWarningTextView'", CytavexTextView.class);


        target.termsAndConditionsCheckBox = Utils.findRequiredViewAsType(view, R.id.terms_and_conditions_checkBox, "field 'termsAndConditionsCheckBox'", CytavexCheckBox.class);
        target.termsAndConditionsTextView = Utils.findRequiredViewAsType(view, R.id.terms_and_conditions_textView, "field 'termsAndConditionsTextView'", CytavexTextView.class);

        target.smsAndMailPermissionCheckBox = Utils.findRequiredViewAsType(view, R.id.sms_and_mail_permission_checkBox, "field 'smsAndMailPermissionCheckBox'", CytavexCheckBox.class);
        target.smsAndMailPermissionTextView = Utils.findRequiredViewAsType(view, R.id.sms_and_mail_permission_textView, "field 'smsAndMailPermissionTextView'", CytavexTextView.class);

        target.travelInsuranceCheckBox = Utils.findRequiredViewAsType(view, R.id.travel_insurance_checkBox, "field 'travelInsuranceCheckBox'", CytavexCheckBox.class);
        target.travelInsuranceTextCheckBox = Utils.findRequiredViewAsType(view, R.id.travel_insurance_checkbox_textView, "field 'travelInsuranceTextCheckBox'", CytavexTextView.class);

        target.masterpassInfoTextView = Utils.findRequiredViewAsType(view, R.id.masterpass_add_card_textView, "field 'masterpassInfoTextView'", CytavexTextView.class);

        target.mailSuggestionLayout = Utils.findRequiredViewAsType(view, R.id.mail_suggestion_layout, "field 'mailSuggestionLayout'", ConstraintLayout.class);
        target.purchaseWithBkmLayout = Utils.findRequiredViewAsType(view, R.id.purchase_with_bkm_layout, "field 'purchaseWithBkmLayout'", ConstraintLayout.class);
        target.connectToSupportButton = Utils.findRequiredViewAsType(view, R.id.connect_to_support_fab, "field 'connectToSupportButton'", DraggableFloatingActionButton.class);
        target.messageCounter = Utils.findRequiredViewAsType(view, R.id.message_counter, "field 'messageCounter'", CytavexTextView.class);

        target.masterpassAddCardCheckBox = Utils.findRequiredViewAsType(view, R.id.masterpass_add_card_checkBox, "field 'masterpassAddCardCheckBox'", CytavexCheckBox.class);
        target.masterpassTermsCardTextView = Utils.findRequiredViewAsType(view, R.id.masterpass_terms_card_textView, "field 'masterpassTermsCardTextView'", CytavexTextView.class);
        // The result is discarded. This call only checks that the secondary logo view exists with
        // the expected type; no activity field receives it.
        Utils.findRequiredViewAsType(view, R.id.masterpass_logo_secondary_imageView, "field 'masterpassLogoSecondaryImageView'", CytavexImageView.class);
        target.masterpassContainer = Utils.findRequiredViewAsType(view, R.id.masterpass_container, "field 'masterpassContainer'", LinearLayout.class);

        target.journeyVoucherContainer = Utils.findRequiredViewAsType(view, R.id.bus_payment_voucher_container, "field 'journeyVoucherContainer'", LinearLayout.class);

        // findRequiredView plus castView checks that the voucher header is a LinearLayout, but
        // only the untyped View is stored. Only its click listener is needed, here and in unbind.
        voucherCodeView = Utils.findRequiredView(view, R.id.bus_journey_voucher_code, "field 'journeyVoucherCode' and method 'onClickVoucherCode'");
        Utils.castView(voucherCodeView, R.id.bus_journey_voucher_code, "field 'journeyVoucherCode'", LinearLayout.class);
        // Toggles the voucher panel. The listener reads journeyVoucherLoginContainer,
        // journeyVoucherCodeContainer and other fields that are bound further down in this
        // constructor. That works because a click can only arrive after the constructor has
        // returned. Each click ends by flipping isVoucherOpened, so the branch taken alternates
        // between clicks.
        voucherCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Closing: all three sub-panels are hidden whatever the login or voucher state is,
                // and the arrow switches to the drop-down icon.
                if (target.isVoucherOpened) {
                    target.journeyVoucherLoginContainer.setVisibility(View.GONE);
                    target.journeyVoucherCodeContainer.setVisibility(View.GONE);
                    target.journeyVoucherDeleteContainer.setVisibility(View.GONE);
                    target.journeyVoucherUpDownImg.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
                    target.trackEventWithValue("Voucher", "Open");
                } else {
                    // Opening: a logged-in user sees the code-entry row when no voucher is applied
                    // yet, or the delete row when session.voucherResponse holds one. A guest sees
                    // only the login row. Example: a logged-in user with voucherResponse null gets
                    // the code row visible and the login row gone. The delete row keeps whatever
                    // visibility it had.
                    CytavexSession session = target.session;
                    if (session.isLogin) {
                        if (session.voucherResponse == null) {
                            target.journeyVoucherCodeContainer.setVisibility(View.VISIBLE);
                        } else {
                            target.journeyVoucherDeleteContainer.setVisibility(View.VISIBLE);
                        }
                        target.journeyVoucherLoginContainer.setVisibility(View.GONE);
                    } else {
                        target.trackEventWithValue("Voucher", "Close");
                        target.journeyVoucherCodeContainer.setVisibility(View.GONE);
                        target.journeyVoucherLoginContainer.setVisibility(View.VISIBLE);
                    }
                    target.journeyVoucherUpDownImg.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown_up);
                }
                target.isVoucherOpened = !target.isVoucherOpened;
            }
        });

        target.journeyVoucherLoginContainer = Utils.findRequiredViewAsType(view, R.id.bus_payment_voucher_login_container, "field 'journeyVoucherLoginContainer'", LinearLayout.class);
        voucherLoginButtonView = Utils.findRequiredView(view, R.id.bus_journey_voucher_login_button, "field 'journeyVoucherLogin' and method 'onClickLogin'");
        target.journeyVoucherLogin = Utils.castView(voucherLoginButtonView, R.id.bus_journey_voucher_login_button, "field 'journeyVoucherLogin'", CytavexTextView.class);
        // Opens a full-screen voucher login dialog. The passengers entered so far are collected
        // into session.tempPassengers before the dialog covers the form. After a login, the
        // dialog's listener calls showVoucherLogin on the activity.
        voucherLoginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.trackEventWithCategory("Voucher", "Login", "LoginOpened");
                LoginDialogFragment fragment = new LoginDialogFragment();
                fragment.isFullScreen = true;
                fragment.isVoucher = true;
                target.session.tempPassengers = target.collectPassengers();
                fragment.loginListener = () -> target.showVoucherLogin();
                fragment.show(target.getSupportFragmentManager(), fragment.getTag());
            }
        });

        target.journeyVoucherTitle = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_title, "field 'journeyVoucherTitle'", CytavexTextView.class);
        target.journeyVoucherUpDownImg = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_updown_image, "field 'journeyVoucherUpDownImg'", CytavexImageView.class);

        target.journeyVoucherCodeContainer = Utils.findRequiredViewAsType(view, R.id.bus_payment_voucher_code_container, "field 'journeyVoucherCodeContainer'", LinearLayout.class);
        target.journeyVoucherTextInput = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_code_text, "field 'journeyVoucherTextInput'", CytavexEditText.class);

        voucherAddButtonView = Utils.findRequiredView(view, R.id.bus_journey_voucher_code_button, "field 'journeyVoucherAddButton' and method 'onClickAddNewCoupon'");
        target.journeyVoucherAddButton = Utils.castView(voucherAddButtonView, R.id.bus_journey_voucher_code_button, "field 'journeyVoucherAddButton'", CytavexTextView.class);
        // Builds a VoucherRequestModel from the entered code, the selected journey and the contact
        // fields, sends it, and routes the result to the view model. isAddVoucherClick is true
        // only while this handler builds and subscribes the request; it is cleared again once the
        // subscription has been made.
        voucherAddButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.isAddVoucherClick = true;
                BusPurchaseViewModel viewModel = target.viewModel;
                // Installs the phone validator with the selected dial code, the payment token and
                // the minimum phone length from ValidationLimits. This happens before
                // validatePhoneNumber can run in the branch below, so that check uses these keys.
                target.phoneInputLayout.setValidatorKeys(target.selectedPhoneCode, target.paymentToken,
                        new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(target)));
                VoucherRequestModel model = new VoucherRequestModel();
                model.couponCode = target.journeyVoucherTextInput.getString();
                // Requires session.selectedGaldaVik to be non-null. Its id is sent as a string.
                model.journeyId = String.valueOf(target.session.selectedGaldaVik.id);
                // With branded fares, the request carries a fare code and a draft passenger list.
                // Each draft passenger copies only type and gender from a collected passenger and
                // has seat set to 1. No phone is set on the model in this branch.
                List<GaldaVikBrandedFares> brandedFaresForDetail = target.session.selectedGaldaVik.brandedFaresForDetail;
                if (brandedFaresForDetail != null && !brandedFaresForDetail.isEmpty()) {
                    Iterator<GaldaVikBrandedFares> iterator = target.session.selectedGaldaVik.brandedFaresForDetail.iterator();
                    while (iterator.hasNext()) {
                        model.brandedFareCode = iterator.next().code;
                        ArrayList<Passenger> list = new ArrayList<>();
                        for (Passenger passenger : target.collectPassengers()) {
                            Passenger draftPassenger = new Passenger();
                            draftPassenger.type = passenger.type;
                            draftPassenger.seat = 1;
                            draftPassenger.gender = passenger.gender;
                            list.add(draftPassenger);
                        }
                        model.passengers = list;
                    }
                } else if (!TextUtils.isEmpty(target.phoneInputLayout.getInputString())) {
                    model.passengers = target.collectPassengers();
                    if (target.validatePhoneNumber()) {
                        model.phone = target.phoneInputLayout.getInputString();
                        target.onPhoneValidated();
                    } else {
                        model.phone = "";
                    }
                } else {
                    model.phone = "";
                }
                // Email is set only when the mail field is non-empty; otherwise the model keeps
                // its default value for email.
                if (!TextUtils.isEmpty(target.mailInputLayout.getInputString())) {
                    model.email = target.mailInputLayout.getInputString();
                }
                CompositeDisposable disposables = viewModel.disposables;
                // The API client is reached by walking from the view model through its use case,
                // repository, data-store factory and API data store. Each link in that chain is
                // dereferenced here, so all of them must be non-null when the button is clicked.
                PurchaseResponseMapper apiClient = viewModel.voucherCouponDraftUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
                // Without a connection the request is replaced by a failing one
                Flowable request = apiClient.networkUtils.isOnline()
                        ? apiClient.apiService.applyCouponToBusTicket(new CytavexRequestModel<>(model)).flatMap(PurchaseResponseMapper::mapVoucherResponse) : app.shared.response.error.ResponseErrors.offlineResponse();
                // The request runs on the IO scheduler and its result is observed on the Android
                // main thread. Success goes to publishVoucherResponse, and any error, including
                // the offline failure, goes to onVoucherError. The returned Disposable is added to
                // the view model's CompositeDisposable, which ties the subscription's lifetime to
                // that container.
                Flowable scheduledRequest = request.subscribeOn(Schedulers.io());
                // doOnSubscribe passes the subscription to onRequestSubscribe when the subscribe
                // call below starts the chain.
                disposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
                    viewModel.onRequestSubscribe((org.reactivestreams.Subscription) disposable);
                }).subscribe((Consumer<VoucherResponse>) response -> viewModel.publishVoucherResponse(response),
                        error -> viewModel.onVoucherError((Throwable) error)));
                target.isAddVoucherClick = false;
                // The observers are registered only once, with the activity as lifecycle owner.
                // Results on voucherResponse go to applyVoucherResponse, and values on
                // voucherException go to onVoucherAddResult.
                if (!voucherObserversAdded) {
                    target.viewModel.voucherResponse.observe(target, response -> target.applyVoucherResponse(response));
                    target.viewModel.voucherException.observe(target, exception -> target.onVoucherAddResult(exception));
                    voucherObserversAdded = true;
                }
                // Marks the session as refreshed after every add attempt, before the request's
                // outcome is known.
                target.session.isRefreshed = true;
            }
        });
        target.journeyVoucherDescInfoContainer = Utils.findRequiredViewAsType(view, R.id.bus_payment_voucher_description_info_container, "field 'journeyVoucherDescInfoContainer'", LinearLayout.class);
        target.journeyVoucherDescInfoText = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_description_info_text, "field 'journeyVoucherDescInfoText'", CytavexTextView.class);
        target.journeyVoucherDescInfoImg = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_description_info_image, "field 'journeyVoucherDescInfoImg'", CytavexImageView.class);

        target.journeyVoucherDeleteContainer = Utils.findRequiredViewAsType(view, R.id.bus_payment_voucher_code_delete_container, "field 'journeyVoucherDeleteContainer'", LinearLayout.class);
        target.journeyVoucherDeleteText = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_code_delete_text, "field 'journeyVoucherDeleteText'", CytavexTextView.class);


        voucherDeleteButtonView = Utils.findRequiredView(view, R.id.bus_journey_voucher_code_delete_button, "field 'journeyVoucherDeleteBtn' and method 'onClickRemoveVoucherCode'");
        target.journeyVoucherDeleteBtn = Utils.castView(voucherDeleteButtonView, R.id.bus_journey_voucher_code_delete_button, "field 'journeyVoucherDeleteBtn'", CytavexTextView.class);
        // Removes the applied voucher. It first logs the removal, reading paymentType and
        // headerText from session.voucherResponse, so it relies on that response being present.
        // The toggle handler shows this delete row only when the response is non-null. The handler
        // then clears the response, shows the code-entry row again and hides the description,
        // discount price and delete rows.
        voucherDeleteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Refundable vouchers are tracked under the fixed label "Open Ticket"; all others
                // are tracked under the voucher's own headerText.
                if (target.session.voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {
                    target.trackEventWithCategory("Voucher", "Open Ticket", "Removed");
                } else {
                    target.trackEventWithCategory("Voucher", target.session.voucherResponse.headerText, "Removed");
                }
                // With voucherResponse cleared, the next time the panel opens for a logged-in
                // user, the toggle handler shows the code-entry row instead of the delete row.
                target.session.voucherResponse = null;
                target.journeyVoucherCodeContainer.setVisibility(View.VISIBLE);
                target.journeyVoucherDescInfoContainer.setVisibility(View.GONE);
                target.journeyVoucherPriceLayout.setVisibility(View.GONE);
                target.journeyVoucherDeleteContainer.setVisibility(View.GONE);
                // Re-renders the total from session.finalPrice, choosing the formatter by journey
                // currency and by whether branded fares exist. Without branded fares, only "RON"
                // gets formatWithLei and every other currency gets formatCurrency. With branded
                // fares, "RON" gets formatWithLei, "EUR" gets formatEuro and the rest get
                // formatCurrency. Example: an "EUR" journey uses formatCurrency when it has no
                // branded fares, but formatEuro when it has some.
                List<GaldaVikBrandedFares> brandedFaresForDetail = target.session.selectedGaldaVik.brandedFaresForDetail;
                if (brandedFaresForDetail == null || brandedFaresForDetail.isEmpty()) {
                    if (!target.session.selectedGaldaVik.journey.currency.equals("RON")) {
                        target.journeyTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(target.session.finalPrice));
                    } else {
                        target.journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithLei(Double.valueOf(target.session.finalPrice)));
                    }
                } else if (target.session.selectedGaldaVik.journey.currency.equals("RON")) {
                    target.journeyTotalPriceTextView.setText(CurrencyFormatter.formatWithLei(Double.valueOf(target.session.finalPrice)));
                } else if (target.session.selectedGaldaVik.journey.currency.equals("EUR")) {
                    target.journeyTotalPriceTextView.setText(CurrencyFormatter.formatEuro(Double.valueOf(target.session.finalPrice)));
                } else {
                    target.journeyTotalPriceTextView.setText(CurrencyFormatter.formatCurrency(target.session.finalPrice));
                }
                // The stored travel insurance and VIP support offers are passed back to their
                // setup methods after the voucher is cleared.
                target.setupTravelInsurance(target.hepstarUpsellOffer);
                target.setupVipSupport(target.vipUpsellOffer);
                // Only the strike-through flag is cleared on the total text; other paint flags
                // are kept.
                target.journeyTotalPriceTextView.setPaintFlags(target.journeyTotalPriceTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // Resets the draft final price to the session's final price, so the draft matches
                // the undiscounted price before updateTotalPrice(true) runs.
                target.ticketDraftFinalPrice = target.session.finalPrice;
                target.updateTotalPrice(true);
            }
        });

        target.journeyVoucherPriceLayout = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_price_layout, "field 'journeyVoucherPriceLayout'", LinearLayout.class);
        target.journeyVoucherPrice = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_price_textView, "field 'journeyVoucherPrice'", CytavexTextView.class);
        target.journeyVoucherPriceDescription = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_price_description_textView, "field 'journeyVoucherPriceDescription'", CytavexTextView.class);


        target.textviewAnnouncementDescription = Utils.findRequiredViewAsType(view, R.id.textview_announcement_description, "field 'textviewAnnouncementDescription'", CytavexTextView.class);
        target.textviewAnnouncementUrl = Utils.findRequiredViewAsType(view, R.id.textview_announcement_url, "field 'textviewAnnouncementUrl'", CytavexTextView.class);
        target.annoucementContainer = Utils.findRequiredViewAsType(view, R.id.annoucement_container, "field 'annoucementContainer'", LinearLayout.class);

        target.openOffsetLayout = Utils.findRequiredViewAsType(view, R.id.bus_journey_open_offset_conditions, "field 'openOffsetLayout'", LinearLayout.class);
        target.galdaVikOpenOffsetTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_open_offset_conditions_textview, "field 'galdaVikOpenOffsetTextView'", CytavexTextView.class);
        target.galdaVikCancellationOfsetTextview = Utils.findRequiredViewAsType(view, R.id.bus_journey_cancellation_ofset_textview, "field 'galdaVikCancellationOfsetTextview'", CytavexTextView.class);
        target.galdaVikChangenOfsetTextview = Utils.findRequiredViewAsType(view, R.id.bus_journey_change_ofset_textview, "field 'galdaVikChangenOfsetTextview'", CytavexTextView.class);

        // Both lookups only verify that the cancellation and change offset rows exist as
        // LinearLayouts; their results are not stored.
        Utils.findRequiredViewAsType(view, R.id.bus_journey_cancellation_ofset, "field 'galdaVikCancellationOfset'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.bus_journey_change_ofset, "field 'galdaVikChangeOfset'", LinearLayout.class);
        target.galdaVikTwoSeatTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_two_seat_textView, "field 'galdaVikTwoSeatTextView'", CytavexTextView.class);
        target.galdaVikInfoTwoSeat = Utils.findRequiredViewAsType(view, R.id.bus_journey_info_two_seat, "field 'galdaVikInfoTwoSeat'", LinearLayout.class);
        target.galdaVikBusShuttleTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_bus_shuttle_textView, "field 'galdaVikBusShuttleTextView'", CytavexTextView.class);
        target.galdaVikBusShuttle = Utils.findRequiredViewAsType(view, R.id.bus_journey_bus_shuttle, "field 'galdaVikBusShuttle'", LinearLayout.class);

        target.titlePhoneCode = Utils.findRequiredViewAsType(view, R.id.contact_phone_code_title, "field 'titlePhoneCode'", CytavexTextView.class);
        target.spinnerPhoneCode = Utils.findRequiredViewAsType(view, R.id.contact_phone_code_spinner, "field 'spinnerPhoneCode'", Spinner.class);

        target.securityInfoTextView = Utils.findRequiredViewAsType(view, R.id.comodo_info_textView, "field 'securityInfoTextView'", CytavexTextView.class);
        target.purchseBkmLabelTextView = Utils.findRequiredViewAsType(view, R.id.purchase_bkm_label_textView, "field 'purchseBkmLabelTextView'", CytavexTextView.class);
        target.purchaseLabelTextView = Utils.findRequiredViewAsType(view, R.id.purchase_label_textView, "field 'purchaseLabelTextView'", CytavexTextView.class);

        // The three mail suggestion views share mailSuggestionClick. Utils.castParam casts the
        // clicked view to TextView, throwing if it is not one, so the handler receives the
        // specific suggestion that was tapped.
        gmailSuggestionView = Utils.findRequiredView(view, R.id.mail_suggestion_gmail_textView, "field 'mailSuggestionGmailTextView' and method 'mailSuggestionClick'");
        target.mailSuggestionGmailTextView = Utils.castView(gmailSuggestionView, R.id.mail_suggestion_gmail_textView, "field 'mailSuggestionGmailTextView'", CytavexTextView.class);
        gmailSuggestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
            }
        });

        hotmailSuggestionView = Utils.findRequiredView(view, R.id.mail_suggestion_hotmail_textView, "field 'mailSuggestionHotmailTextView' and method 'mailSuggestionClick'");
        target.mailSuggestionHotmailTextView = Utils.castView(hotmailSuggestionView, R.id.mail_suggestion_hotmail_textView, "field 'mailSuggestionHotmailTextView'", CytavexTextView.class);
        hotmailSuggestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
            }
        });

        windowsLiveSuggestionView = Utils.findRequiredView(view, R.id.mail_suggestion_windowslive_textView, "field 'mailSuggestionWindowsLiveTextView' and method 'mailSuggestionClick'");
        target.mailSuggestionWindowsLiveTextView = Utils.castView(windowsLiveSuggestionView, R.id.mail_suggestion_windowslive_textView, "field 'mailSuggestionWindowsLiveTextView'", CytavexTextView.class);
        windowsLiveSuggestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mailSuggestionClick(Utils.castParam(clickedView, "doClick", 0, "mailSuggestionClick", 0, TextView.class));
            }
        });
        target.voucherLoginTextView = Utils.findRequiredViewAsType(view, R.id.bus_journey_voucher_login_text, "field 'voucherLoginTextView'", CytavexTextView.class);


        target.selectedSeatsTotalPriceLabelTextView = Utils.findRequiredViewAsType(view, R.id.seat_selection_selected_seats_total_price_label_textview, "field 'selectedSeatsTotalPriceLabelTextView'", CytavexTextView.class);

        target.contactPhoneTitle = Utils.findRequiredViewAsType(view, R.id.contact_phone_title, "field 'contactPhoneTitle'", CytavexTextView.class);
        target.contactInfoHeaderTextView = Utils.findRequiredViewAsType(view, R.id.contact_info_header_textView, "field 'contactInfoHeaderTextView'", CytavexTextView.class);

        // The phone code title row has no activity field; only its view is kept, so unbind can
        // detach its listener.
        phoneCodeTitleLayoutView = Utils.findRequiredView(view, R.id.contact_phone_code_title_layout, "method 'personalPhoneCodeClick'");
        // Opens the phone code spinner's dropdown, then sets a new BusPaymentPhoneCodeListener. A
        // Spinner holds a single item-selected listener, so each tap replaces the previous one
        // rather than adding another. Both steps run in the same click, so the listener is in
        // place before the user can pick from the opened dropdown.
        phoneCodeTitleLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.spinnerPhoneCode.performClick();
                target.spinnerPhoneCode.setOnItemSelectedListener(new BusPaymentPhoneCodeListener(target));
            }
        });

    }

    /**
     * Releases the bindings. It fails with IllegalStateException if they are already released, and
     * clears this.target first so that check trips on any later call. It then nulls every view
     * field set on the activity, detaches the listeners from the eight click views, and finally
     * lets the base binding release its own views.
     */
    @Override
    public void unbind() {
        BusPaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With the activity's view fields nulled, any activity code that touches them after unbind
        // sees null rather than a view from the released layout.
        target.rootView = null;
        target.rootScrollView = null;

        target.contactInfoLayout = null;
        target.passengerInfoLayout = null;
        target.paymentOptionsLayout = null;

        target.journeyPartnerImageView = null;
        target.journeyTimeTextView = null;
        target.journeyDateTextView = null;
        target.journeyOriginTextView = null;
        target.journeyDestinationTextView = null;
        target.journeyPriceTextView = null;
        target.journeyPassengerCountTextView = null;
        target.journeyPassengerSeatInfoTextView = null;
        target.journeyTotalPriceTextView = null;
        target.journeyWarningLayout = null;
        target.journeyWarningTextView = null;

        target.phoneInputLayout = null;
        target.mailInputLayout = null;

        target.travelInsuranceLayout = null;
        target.vipSupportLayout = null;
        target.purchaseButtonLayout = null;
        target.purchaseImageView = null;
        target.purchasePriceTextView = null;
        target.currencyWarningTextView = null;


        target.termsAndConditionsCheckBox = null;
        target.termsAndConditionsTextView = null;

        target.smsAndMailPermissionCheckBox = null;
        target.smsAndMailPermissionTextView = null;

        target.travelInsuranceCheckBox = null;
        target.travelInsuranceTextCheckBox = null;

        target.masterpassInfoTextView = null;

        target.mailSuggestionLayout = null;
        target.purchaseWithBkmLayout = null;
        target.connectToSupportButton = null;
        target.messageCounter = null;

        target.masterpassAddCardCheckBox = null;
        target.masterpassTermsCardTextView = null;
        target.masterpassContainer = null;

        target.journeyVoucherContainer = null;
        target.journeyVoucherLoginContainer = null;
        target.journeyVoucherLogin = null;
        target.journeyVoucherTitle = null;
        target.journeyVoucherUpDownImg = null;
        target.journeyVoucherCodeContainer = null;
        target.journeyVoucherTextInput = null;
        target.journeyVoucherAddButton = null;
        target.journeyVoucherDescInfoContainer = null;
        target.journeyVoucherDescInfoText = null;
        target.journeyVoucherDescInfoImg = null;
        target.journeyVoucherDeleteContainer = null;
        target.journeyVoucherDeleteText = null;
        target.journeyVoucherDeleteBtn = null;
        target.journeyVoucherPriceLayout = null;
        target.journeyVoucherPrice = null;
        target.journeyVoucherPriceDescription = null;


        target.textviewAnnouncementDescription = null;
        target.textviewAnnouncementUrl = null;
        target.annoucementContainer = null;

        target.openOffsetLayout = null;
        target.galdaVikOpenOffsetTextView = null;
        target.galdaVikCancellationOfsetTextview = null;

        target.galdaVikChangenOfsetTextview = null;
        target.galdaVikTwoSeatTextView = null;
        target.galdaVikInfoTwoSeat = null;
        target.galdaVikBusShuttleTextView = null;
        target.galdaVikBusShuttle = null;

        target.titlePhoneCode = null;
        target.spinnerPhoneCode = null;

        target.securityInfoTextView = null;
        target.purchseBkmLabelTextView = null;
        target.purchaseLabelTextView = null;
        target.mailSuggestionGmailTextView = null;
        target.mailSuggestionHotmailTextView = null;
        target.mailSuggestionWindowsLiveTextView = null;
        target.voucherLoginTextView = null;
        target.selectedSeatsTotalPriceLabelTextView = null;
        target.contactPhoneTitle = null;
        target.contactInfoHeaderTextView = null;


        // Each listener is removed before its view reference is dropped. Every anonymous listener
        // captures the activity, so a listener left on a view would keep the activity reachable
        // from that view.
        voucherCodeView.setOnClickListener(null);
        voucherCodeView = null;
        voucherLoginButtonView.setOnClickListener(null);
        voucherLoginButtonView = null;
        voucherAddButtonView.setOnClickListener(null);
        voucherAddButtonView = null;
        voucherDeleteButtonView.setOnClickListener(null);
        voucherDeleteButtonView = null;
        gmailSuggestionView.setOnClickListener(null);
        gmailSuggestionView = null;
        hotmailSuggestionView.setOnClickListener(null);
        hotmailSuggestionView = null;
        windowsLiveSuggestionView.setOnClickListener(null);
        windowsLiveSuggestionView = null;
        phoneCodeTitleLayoutView.setOnClickListener(null);
        phoneCodeTitleLayoutView = null;

        // Runs last, so the base binding releases its views only after this subclass has cleared
        // its own fields and listeners.
        super.unbind();
    }
}
