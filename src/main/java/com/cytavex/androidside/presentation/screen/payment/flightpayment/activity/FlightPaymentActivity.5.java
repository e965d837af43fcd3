package com.cytavex.androidside.presentation.screen.payment.flightpayment.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.entity.WarningMessages;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.MuttasUpsellFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.analytics.AnalyticsEventType;
import app.analytics.FieldValidator;
import app.analytics.RangeListener;
import flight.payment.listeners.ClarificationSpan;
import flight.payment.listeners.CookiePolicySpan;
import flight.payment.listeners.SalesContractSpan;
import app.flight.payment.adapter.WarningMessagesAdapter;
import payment.selection.SelectedPassengerState;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;
import app.phonecode.model.PhoneCode;
import app.util.DateHelper;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Flight checkout screen. It reads card, contact and passenger input from its child fragments,
 * builds the purchase data, polls the purchase status and re-allocates the journeys when a
 * purchase fails.
 */
public class FlightPaymentActivity extends FlightPaymentAbstractActivity implements RangeListener {
    public FlightJourneyRequestData allocatedFlightRequestData;
    public AllocateData allocateData;
    public FlightJourney flightJourney;
    public boolean isReAllocation;
    /**
     * Status codes run from -1 (none) through 0 and 1 to 2 (done).
     */
    public int statusNone = -1;
    public int statusPending = 0;
    public int statusActive = 1;
    public int statusDone = 2;
    public String purchaseOrderCode;
    public String passengerEmail = "";
    public WarningMessagesAdapter passengerInfoPresenter;
    public String countryCode;
    public String dialCode;
    public ArrayList<PhoneCode> passengerList;
    public PriorityVipSupportFragment priorityVipSupportFragment;
    public MuttasUpsellFragment muttasUpsellFragment;

    public FlightPaymentOptionsFragment paymentOptionsFragment;
    public FlightPaymentPassengerInfoFragment passengerInfoFragment;

    @BindView( R.id.flight_payment_warning_layout )
    public LinearLayout warningMessageLayout;
    @BindView( R.id.extraBaggageLayout )
    public ExtraBaggageLayout extraBaggageLayout;
    @BindView( R.id.contact_info_phone_inputLayout )
    public CytavexInputLayout phoneInputLayout;
    @BindView( R.id.contact_info_mail_inputLayout )
    public CytavexInputLayout mailInputLayout;
    @BindView( R.id.flight_payment_voucher_code_container )
    public LinearLayout flightJourneyVoucherCodeContainer;
    @BindView( R.id.flight_payment_voucher_login_container )
    public LinearLayout flightJourneyVoucherLoginContainer;
    @BindView( R.id.contact_phone_code_title )
    public CytavexTextView titlePhoneCode;
    @BindView( R.id.payment_warning_recyclerView )
    public CytavexRecyclerView paymentWarningRecyclerView;
    @BindView( R.id.vip_support_layout )
    public FrameLayout vipSupportLayout;
    @BindView( R.id.terms_and_conditions_textView )
    public CytavexTextView termsAndConditionsTextView;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Checks only the page currently shown in the options pager. Any non-card page returns true.
     * Only the first invalid field, in the order number, CVC, expiry, gets status 9 and focus, so
     * the user fixes one field at a time.
     */
    public final boolean validateCardInput() {
        boolean result = true;

        CytavexRegularFragment fragment = this.paymentOptionsFragment.fragmentPagerAdapter.getFragment(this.paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());
        if(fragment instanceof FlightPaymentCreditCardFragment) {
            // A stored Masterpass card needs no typed fields, so every check is skipped.
            if(((FlightPaymentCreditCardFragment)fragment).session.selectedMasterpassCard != null) {

            } else if(!((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.setStatus(9);
                ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.editText.requestFocus();

                result = false;
            } else if(((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.setStatus(9);
                ((FlightPaymentCreditCardFragment)fragment).creditCardMasterpassInputLayout.errorView.requestFocus();

                result = false;
            } else if(!((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.setStatus(9);
                ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.editText.requestFocus();

                result = false;
            } else if(((FlightPaymentCreditCardFragment)fragment).isMasterPass && !((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.isValid()) {
                    ((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.setStatus(9);
                    ((FlightPaymentCreditCardFragment)fragment).cvcMasterpassInputLayout.errorView.requestFocus();

                    result = false;
            } else if(!((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.isValid()) {
                ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.setStatus(9);
                ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.editText.requestFocus();

                result = false;
            }
        }

        return result;
    }

    /**
     * Scans all pager fragments, not just the visible one, and stops at the first credit-card
     * fragment. Returns null when there is none. With a stored Masterpass card the result carries
     * no type, number, expiry or code.
     */
    public PurchasePaymentCard getPaymentCard() {
        PurchasePaymentCard result = null;

        for(CytavexRegularFragment fragment : this.paymentOptionsFragment.fragments) {
            if(fragment instanceof FlightPaymentCreditCardFragment) {
                if(((FlightPaymentCreditCardFragment)fragment).session.selectedMasterpassCard != null) {
                    result = new PurchasePaymentCard();
                } else {
                    // This branch reads the plain card number, expiry and CVC inputs.
                    result = new PurchasePaymentCard();
                    result.type = "Card";
                    result.number = ((FlightPaymentCreditCardFragment)fragment).creditCardInputLayout.getInputString();
                    result.expiration = ((FlightPaymentCreditCardFragment)fragment).expDateInputLayout.getInputString();
                    result.securityCode = ((FlightPaymentCreditCardFragment)fragment).cvcInputLayout.getInputString();
                }

                break;
            }
        }

        return result;
    }

    /**
     * For logged-in users the email and phone come from the profile only when those fields are
     * empty, so text already typed is kept. Guests only get the phone country selection.
     */
    public final void prefillContactInfo() {
        if(session.isLogin) {

            // A first temporary passenger with an empty name triggers adding the passenger info
            // fragment.
            if(session.tempPassengers != null
                && !session.tempPassengers.isEmpty()
                && TextUtils.isEmpty(session.tempPassengers.get(0).name)) {

                addPassengerInfoFragment();
            }

            if(mailInputLayout.getInputString().isEmpty()) {
                mailInputLayout.setText(session.user.email);
            }

            if(phoneInputLayout.getInputString().isEmpty()) {
                // If either part of the stored phone code is missing, the country list is used
                // instead.
                if(session.user.phoneRegionCode == null || session.user.phoneCountryCode == null) {
                    selectPhoneCountry(passengerList);
                } else {
                    // Region code, "+", then country code. A region "TR" with country code "90"
                    // shows "TR+90".
                    titlePhoneCode.setText(session.user.phoneRegionCode + "+" + session.user.phoneCountryCode);
                    selectPhoneCode(session.user.phoneCountryCode);
                }

                // The validator is attached before the profile number is written.
                phoneInputLayout.setValidatorKeys(countryCode, dialCode,
                                                  new FieldValidator(
                                                          ValidationLimits.VALID_PHONE_MIN_LENGTH,
                                                          null,
                                                          InputErrors.getPhoneErrors(this)
                                                  )
                );

                phoneInputLayout.setText(session.user.phoneNationalNumber);
            } else {
                String copyPhoneNumber = phoneInputLayout.getInputString();
                phoneInputLayout.clearInput();
                phoneInputLayout.setText(copyPhoneNumber);
            }

            mailInputLayout.editText.requestFocus();

            // Saved passengers are shown and their count is logged only when the list is
            // non-empty.
            viewModel.tordeLin.observe(this, tordeLin -> {

                if(tordeLin != null && !tordeLin.isEmpty()) {
                    showStoredPassengers(tordeLin);

                    int memberSize = tordeLin.size();
                    trackCategorizedTimedEvent("Flight Checkout","Membership", "Stored Passenger Found", memberSize);

                    Bundle bundle = new Bundle();
                    bundle.putString("label", "stored_passenger_found");
                    bundle.putInt("count", memberSize);
                    trackEventWithBundle("flight_checkout_membership",bundle);

                }
            });

            // Loads the stored passengers in the background and hands the result to the view model
            viewModel.disposables.add(viewModel.getTordeLinUseCase.execute()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> viewModel.onTordeLinSubscribed(disposable))
                    .subscribe(passengers -> viewModel.onTordeLinLoaded(passengers),
                            throwable -> viewModel.onTordeLinFailed(throwable)));

            // The coupon input is shown once. Resetting the flag keeps a later prefill from
            // showing it again.
            if (session.showCouponInput) {
                flightJourneyVoucherCodeContainer.setVisibility(View.VISIBLE);
                session.showCouponInput = false;
                flightJourneyVoucherLoginContainer.setVisibility(View.GONE);
            }

        } else {
            selectPhoneCountry(passengerList);
        }
    }

    public final void showVipSupport(UpsellOffer upsellOffer) {
        // Only an offer whose partner code matches "OBPrioritizedSupportUpsell", ignoring case,
        // shows the VIP box. A null offer or any other code hides it.
        if (upsellOffer != null && upsellOffer.partnerCode.equalsIgnoreCase("OBPrioritizedSupportUpsell")) {
            vipSupportLayout.setVisibility(View.VISIBLE);
            priorityVipSupportFragment = new PriorityVipSupportFragment();
            FragmentManager fragmentManager2 = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager2.beginTransaction();
            fragmentTransaction.add(R.id.vip_support_layout, priorityVipSupportFragment, null);
            fragmentTransaction.commit();
            // commit only schedules the transaction, so the offer is set before the fragment is
            // attached.
            priorityVipSupportFragment.upsellOffer = upsellOffer;
        } else {
            vipSupportLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three phrases must appear in the full text. Otherwise indexOf yields -1 and
     * setSpan rejects the negative start. Each phrase gets a clickable span plus bold.
     */
    public final void setupTermsText() {
        String fullString = TextFormatter.translate("flight_payment_clarification_cokie_terms_text");
        String clarificationString = TextFormatter.translate("flight_payment_clarification_text");
        String cookiePolicyString = TextFormatter.translate("flight_payment_cookie_text");
        String salesContractString = TextFormatter.translate("flight_payment_terms_of_use_text");

        final int ayd_start = fullString.indexOf(clarificationString);
        final int ayd_end = ayd_start + clarificationString.length();
        final int cook_start = fullString.indexOf(cookiePolicyString);
        final int cook_end = cook_start + cookiePolicyString.length();
        final int sales_start = fullString.indexOf(salesContractString);
        // This is the end offset of the sales contract phrase, not the length of the whole text.
        final int all_length = sales_start + salesContractString.length();

        SpannableString tncString = new SpannableString(Html.fromHtml(fullString));

        ClarificationSpan clarificationSpan = new ClarificationSpan(this);
        CookiePolicySpan cookiePolicySpan = new CookiePolicySpan(this);
        SalesContractSpan salesContractSpan = new SalesContractSpan(this);

        tncString.setSpan(clarificationSpan, ayd_start, ayd_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), ayd_start, ayd_end, 0);

        tncString.setSpan(cookiePolicySpan, cook_start, cook_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), cook_start, cook_end, 0);

        tncString.setSpan(salesContractSpan, sales_start, all_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tncString.setSpan(new StyleSpan(Typeface.BOLD), sales_start, all_length, 0);

        termsAndConditionsTextView.setLinksClickable(true);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextView.setText(tncString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Copies the selected journey ids from the allocate data into the stored request, then returns
     * that same object.
     */
    public FlightJourneyRequestData getAllocatedFlightRequestData() {
        allocatedFlightRequestData.selectedJourneyIds = allocateData.request.selectedJourneyIds;
        return allocatedFlightRequestData;
    }

    /**
     * Works in two passes. The first reads each passenger form. The second builds the request
     * passengers, adding the shared contact phone and email and the extra baggage choices.
     */
    public List<Passenger> collectPassengers() {
        List<Passenger> passengersList = new ArrayList<>();
        List<Passenger> passengersTempList = new ArrayList<>();

        for (FlightPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
            Passenger tempPassenger = new Passenger();
            tempPassenger.firstName = fragment.nameInputLayout.getInputString();
            tempPassenger.lastName = fragment.surnameInputLayout.getInputString();
            // An isTcCitizen passenger gets a govId. Anyone else gets a nationality and passport
            // number.
            if (fragment.isTcCitizen()) {
                tempPassenger.govId = fragment.tcInputLayout.getInputString();
            } else {
                tempPassenger.nationality = String.valueOf(fragment.selectedNationality.referenceCode);
                tempPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
            }
            // When a passport is required, the passport number and expiry are always taken. The
            // nationality is overwritten only if notTcCheckBox is checked and a nationality is
            // selected.
            if (fragment.isPassportRequired()) {
                if (fragment.notTcCheckBox.isChecked()) {
                    Location selectedNationality = fragment.selectedNationality;
                    if (selectedNationality != null) {
                        tempPassenger.nationality = String.valueOf(selectedNationality.referenceCode);
                    }
                }
                tempPassenger.passportNo = fragment.passportNumberInputLayout.getInputString();
                tempPassenger.passportDuration = DateHelper.formatDate(fragment.passportExpireDate);
            }
            tempPassenger.type = fragment.passengerType;
            Date birthDate = fragment.birthDate;
            if (birthDate != null) {
                tempPassenger.dateOfBirth = DateHelper.formatDate(birthDate);
            }
            tempPassenger.gender = fragment.genderMaleRadioButton.isChecked();
            if (fragment.hesCodeRequired) {
                tempPassenger.hesCode = fragment.passengerHesInputLayout.getInputEditText().getInputText(false).toString();
            }
            // A loyalty number is kept only when enabled and longer than three characters: "1234"
            // is kept, "123" is dropped.
            if (fragment.milesAndSmilesEnabled && !TextFormatter.isNullOrEmpty(fragment.milesAndSmilesInputEditText.getString())
                    && fragment.milesAndSmilesInputEditText.getString().length() > 3) {
                tempPassenger.loyaltyNumber = fragment.milesAndSmilesInputEditText.getString();
            }
            passengersTempList.add(tempPassenger);
        }

        List<ExtraBaggageModel> extraBaggageList = extraBaggageLayout.getDataList();
        HashMap<Object, Integer> count = new HashMap<>();

        // Every passenger gets the same contact phone and email.
        for (int i = 0; i < passengersTempList.size(); i++) {

            Passenger passenger = new Passenger();
            String phoneCode = "";
            if (!TextUtils.isEmpty(dialCode)) {
                // A dial code "+90 " becomes "90", so an input of "5551234" gives the phone
                // "905551234".
                phoneCode = dialCode.replace("+", "").replace(" ", "");
                if (!TextUtils.isEmpty(phoneInputLayout.getInputString())) {
                    StringBuilder mPhoneNumberBuilder = new StringBuilder(phoneCode);
                    passenger.phone = mPhoneNumberBuilder.append(phoneInputLayout.getInputString()).toString();
                    passenger.phoneCountryCode = phoneCode;
                    observePhoneInput();
                } else if (TextUtils.isEmpty (phoneInputLayout.getInputString())) {
                    passenger.phone = "";
                }
            }
            passenger.phoneNationalNumber = phoneInputLayout.getInputString();
            passenger.email = mailInputLayout.getInputString();
            passenger.firstName = passengersTempList.get(i).firstName;
            passenger.lastName = passengersTempList.get(i).lastName;
            passenger.dateOfBirth = passengersTempList.get(i).dateOfBirth;
            passenger.govId = passengersTempList.get(i).govId;
            passenger.passportNo = passengersTempList.get(i).passportNo;
            // An empty passport expiry is left unset rather than sent as "".
            if (passengersTempList.get(i).passportDuration != null && !passengersTempList.get(i).passportDuration.isEmpty()) {
                passenger.passportDuration = passengersTempList.get(i).passportDuration;
            }
            passenger.nationality = passengersTempList.get(i).nationality;
            passenger.gender = passengersTempList.get(i).gender;
            passenger.type = passengersTempList.get(i).type;
            passenger.loyaltyNumber = passengersTempList.get(i).loyaltyNumber;
            // Counts passengers per type to get each one's 1-based order within its type. For
            // types A, A, B the orders are 1, 2, 1. Baggage is matched on type plus that order.
            Integer integer;
            if ((integer = count.get(passenger.type)) == null) {
                integer = 0;
            }
            integer = integer + 1;
            count.put(passenger.type, integer);

            if (extraBaggageList != null) {
                for (ExtraBaggageModel model : extraBaggageList) {
                    // If more than one baggage model matches, the last one in the list wins.
                    if (Objects.equals(model.type, passenger.type) && model.order == integer) {
                        passenger.departureBaggagePrice = model.selectedBaggagePrice;
                        passenger.returnBaggagePrice = model.selectedReturnBaggagePrice;
                        passenger.departureBaggageAmount = model.selectedBaggageAmount;
                        passenger.returnBaggageAmount = model.selectedReturnBaggageAmount;
                        passenger.hasDepartureCabinBaggage = model.hasDepartureCabinBaggage;
                        passenger.hasReturnCabinBaggage = model.hasReturnCabinBaggage;
                    }
                }
            }

            if (!TextFormatter.isNullOrEmpty(passengersTempList.get(i).hesCode)) {
                passenger.hesCode = passengersTempList.get(i).hesCode;
            }

            passengersList.add(passenger);
            // Ends up holding the last passenger's email. It stays "" when there are no
            // passengers.
            passengerEmail = passenger.email;
        }

        return passengersList;
    }

    /**
     * Each call builds a new adapter that replaces the previous one.
     */
    public final void showWarnings(List<WarningMessages> warningMessagesList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (this, RecyclerView.VERTICAL, false);
        passengerInfoPresenter = new WarningMessagesAdapter(this);
        passengerInfoPresenter.warningMessages = warningMessagesList;
        passengerInfoPresenter.notifyDataSetChanged();
        warningMessageLayout.setVisibility(View.VISIBLE);
        paymentWarningRecyclerView.setVisibility(View.VISIBLE);
        paymentWarningRecyclerView.setLayoutManager(linearLayoutManager);
        paymentWarningRecyclerView.setAdapter(passengerInfoPresenter);
    }

    /**
     * Polls again at once while the response reports success but not completion. It stops when the
     * purchase completes or fails, and the indicator is hidden in both cases.
     */
    public final void pollPurchaseStatus() {
        viewModel.disposables.add(viewModel.flightPurchaseStatusUseCase.execute(purchaseOrderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> viewModel.onPurchaseStatusSubscribed(disposable))
                .subscribe(response -> viewModel.onPurchaseStatusLoaded(response),
                        throwable -> viewModel.onPurchaseStatusFailed(throwable)));

        indicatorPresenter.show();

        viewModel.purchaseStatus.observe(this, purchaseStatusResponse -> {

            if (purchaseStatusResponse.success) {
                if (purchaseStatusResponse.completed) {
                    onPurchaseSuccess(purchaseStatusResponse, allocateData);
                    indicatorPresenter.hide();
                } else {
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hide();
                handlePurchaseFailure(purchaseStatusResponse);
            }
        });
    }

    public PaymentOption getSelectedPaymentOption() {
        int index = paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem();

        // On a card page with a stored Masterpass card selected, a third-party option with id 12
        // is returned instead of the adapter's card option.
        if(((PaymentOption)(paymentOptionsFragment.paymentOptionsAdapter.getItem(index))).type.equals("Card") && paymentOptionsFragment.session.selectedMasterpassCard != null) {
            return new PaymentOption(12, "ThirdParty");
        } else {
            return (PaymentOption)(paymentOptionsFragment.paymentOptionsAdapter.getItem(index));
        }
    }

    public void showStoredPassengers(List<Passenger> tordeLin) {
        ArrayList<SelectedPassengerState> storedPassengers = new ArrayList<>();
        for (Passenger savedPassenger : tordeLin) {
            storedPassengers.add(new SelectedPassengerState(savedPassenger));
        }
        passengerInfoFragment.storedPassengers = storedPassengers;
        passengerInfoFragment.refreshStoredPassengers(true);
    }

    /**
     * Always read from the credit-card fragment, whichever page is selected.
     */
    public InstallmentOption getInstallmentOption() {
        return paymentOptionsFragment.creditCardFragment.selectedInstallment;
    }

    /**
     * On failure the same journeys are allocated again, flagged by isReAllocation. Then the
     * service message is shown, or a localized fallback when it is empty, followed by the
     * purchase-failed analytics and two Adjust events.
     */
    public void handlePurchaseFailure(FlightPurchaseResponse model) {
        isReAllocation = true;
        FlightJourneyRequestData allocateRequestData = getAllocatedFlightRequestData();

        viewModel.allocateFlight(allocateRequestData);

        indicatorPresenter.hide();

        String msg = model.message;
        msg = TextFormatter.isNullOrEmpty(msg) ? TextFormatter.getLocalizedText("bus_payment_purchase_fail_no_pay_message", true) : msg;

        showAlert(msg, AlertType.ERROR, ErrorOrigin.SERVICE);

        sendPurchaseAnalytics(flightJourney, model, AnalyticsEventType.FLIGHT_PURCHASE_FAILED);

        AdjustEvent purchaseFailEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_1");
        Adjust.trackEvent(purchaseFailEvent);
        AdjustEvent flightPurchaseFailEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
        Adjust.trackEvent(flightPurchaseFailEvent);
    }
}
