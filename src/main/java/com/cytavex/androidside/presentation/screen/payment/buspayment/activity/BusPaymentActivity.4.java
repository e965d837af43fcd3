package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PurchasePaymentCard;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.build.support.outline.OutlineSupport;
import app.config.AppConstants;
import app.data.remote.RemoteApiService;
import app.analytics.FieldValidator;
import app.analytics.JoinUtils;
import app.analytics.RangeListener;
import app.mobile.android.presentation.screen.payment.bus.adapter.PassengerListAdapter;
import app.tordelin.model.SavedPassengerItem;
import app.mobile.android.presentation.screen.payment.bus.validation.ValidationErrors;
import app.payment.form.errors.ValidationLimits;
import app.mobile.android.presentation.screen.payment.masterpass.manager.MasterpassManager;
import app.phonecode.model.PhoneCode;
import app.presentation.viewmodel.UserViewModelFactory;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.core.base.util.PhoneFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Checkout screen for a bus journey. It collects contact, passenger and payment input, validates
 * each part in turn and tracks the purchase until it completes or fails.
 */
public class BusPaymentActivity extends CytavexActivity implements RangeListener {

    public BusPaymentOptionsFragment paymentOptionsFragment;
    public BusPaymentPassengerInfoFragment passengerInfoFragment;

    public String selectedPhoneCode;
    public String selectedDialCode;

    public List<Passenger> savedPassenger;

    public int pendingCount = 0;

    public String purchaseOrderCode;
    public boolean currencySymbolSuffixed;

    public BusPurchaseViewModel viewModel;

    public boolean isPhoneValid;
    public boolean isComingFromRalriBex;

    public ArrayList<PhoneCode> phoneCodes;

    public MasterpassManager masterpassManager;

    public i.a.y.a<Boolean> masterPassCheckBoxSignal;

    public int lastSelectedPosition = -1;
    /**
     * Set when the Masterpass number came from a saved terminal contact. While true, a valid typed
     * phone does not overwrite session.masterpassMsisdn.
     */
    public boolean isMsisdnFromContact;

    @BindView(R.id.contact_phone_code_title)
    public CytavexTextView titlePhoneCode;
    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;
    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;
    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;
    @BindView(R.id.bus_payment_voucher_login_container)
    public LinearLayout journeyVoucherLoginContainer;
    @BindView(R.id.bus_payment_voucher_code_container)
    public LinearLayout journeyVoucherCodeContainer;
    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.contact_info_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    @Inject
    public UserViewModelFactory membershipViewModelFactory;

    public PriorityVipSupportFragment vipSupportFragment;
    public TravelInsuranceFragment travelInsuranceFragment;

    /**
     * Must be assigned before validatePhoneNumber runs, which calls it with no null check.
     */
    public PhoneNumberUtil phoneUtil = null;

    public int passengerInfoStep = 1;
    public int defaultPassengerType = 2;

    public void observePhoneInput() {
       disposables.c(
                phoneInputLayout.validityState
                        .a(i.a.q.b.a.a())
                        .b(isValid -> {

                            // The Masterpass flag is read as a nullable Boolean, so null counts as
                            // false. Nothing happens for an invalid phone or while a Masterpass
                            // card is already visible.
                            if (isValid &&
                                    masterpassManager.isMasterpassExist.b() != null &&
                                    masterpassManager.isMasterpassExist.b()) {
                                if (session.visibleMasterpassCard == null) {
                                    if(!isMsisdnFromContact) {
                                        session.masterpassMsisdn = PhoneFormatter.toMsisdn(phoneInputLayout.getInputString(), selectedDialCode);
                                    }
                                      masterPassCheckBoxSignal.a(true);
                                      viewModel.requestSetMsisdn(session.masterpassMsisdn);

                                }
                            }
                        })
        );
    }

    /**
     * Keeps the smallest price seen, with 0 meaning unset. Prices 50, 30, 40 give 30. A passenger
     * priced 0 lets the next passenger's price take over. An empty list returns 0.0.
     */
    public final Double getHighestPassengerPrice() {
        Double priceVal = 0.0;
        for (Passenger passenger : session.busPassengers) {
            if (priceVal == 0 || priceVal > passenger.price) {
                priceVal = passenger.price;
            }
        }

        return priceVal;
    }

    public void setupAnnouncement() {
        try {
            // A missing parameter set or key throws here or at the equals call below. The catch
            // then only logs, and the announcement views keep their earlier state.
            String showAnnouncement = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
            String announcementText = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
            final String announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL);
            String announcementUrlText = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);

            // Only the exact string "1" shows the container. Any other value hides it.
            annoucementContainer.setVisibility(showAnnouncement.equals("1") ? View.VISIBLE : View.GONE);
            textviewAnnouncementDescription.setText(announcementText);
            textviewAnnouncementUrl.setText(announcementUrlText);

            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textviewAnnouncementUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(BusPaymentActivity.this, announcementUrl, true);
                }
            });

        } catch (Exception e) {
            Log.e("announcementUISettings", e.getLocalizedMessage());
        }
    }

    public final boolean validatePaymentOption() {
        // Only the page currently shown in the pager is checked. Other payment options pass
        // without checks.
        CytavexRegularFragment fragment = paymentOptionsFragment.adapter.getFragment(paymentOptionsFragment.paymentOptionsViewPager.getCurrentItem());

        boolean isValid = true;
        if (fragment instanceof BusPaymentCreditCardFragment) {
            BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) fragment;
            Log.d("xxxViewId: check", String.valueOf(creditCardFragment.getId()));
            // With a saved Masterpass card selected, no card field is checked.
            if(creditCardFragment.session.selectedMasterpassCard == null) {
                if (!creditCardFragment.isMasterPass) {
                    if (!creditCardFragment.creditCardInputLayout.isValid()) {
                        creditCardFragment.creditCardInputLayout.setStatus(9);
                        creditCardFragment.creditCardInputLayout.editText.requestFocus();
                        isValid = false;
                    } else if (!creditCardFragment.cvcInputLayout.isValid()) {
                        creditCardFragment.cvcInputLayout.setStatus(9);
                        creditCardFragment.cvcInputLayout.editText.requestFocus();
                        isValid = false;
                    }
                } else {
                    if (!creditCardFragment.creditCardMasterpassInputLayout.isValid()) {
                        creditCardFragment.creditCardMasterpassInputLayout.setStatus(9);
                        creditCardFragment.creditCardMasterpassInputLayout.editText.requestFocus();
                        isValid = false;
                    } else if (!creditCardFragment.cvcMasterpassInputLayout.isValid()) {
                        creditCardFragment.cvcMasterpassInputLayout.setStatus(9);
                        creditCardFragment.cvcMasterpassInputLayout.editText.requestFocus();
                        isValid = false;
                    }
                }

                // Expiry is checked only after number and CVC pass. Focus then always lands on the
                // first invalid field, in number, CVC, expiry order.
                if (isValid) {
                    if (!creditCardFragment.expDateInputLayout.isValid()) {
                        creditCardFragment.expDateInputLayout.setStatus(9);
                        creditCardFragment.expDateInputLayout.editText.requestFocus();
                        isValid = false;
                    }
                }
            }
        }

        return isValid;
    }

    public void fetchPaymentData() {
        BusPurchaseViewModel viewModel = this.viewModel;
        Long journeyId = session.selectedGaldaVik.id;
        i.a.r.a viewModelDisposables = viewModel.disposables;
        RemoteApiService apiService = viewModel.paymentOptionsUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // With no network, the stream is an error stream and no request is sent. The error reaches
        // onPaymentOptionsError like a failed call.
        i.a.d_2 paymentOptions = apiService.networkUtils.isNetworkAvailable()
                ? apiService.apiService.getPaymentOptions(new CytavexRequestModel<>(journeyId)).b(RemoteApiService::unwrapResponse)
                : OutlineSupport.noNetworkError();
        // The subscription is kept in the view model's own disposables, not the activity's.
        viewModelDisposables.c(paymentOptions.b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .b(subscription -> {
                    viewModel.onPaymentOptionsSubscribed(subscription);
                })
                .a((i.a.t.d_2<List>) paymentOptionList -> viewModel.onPaymentOptionsLoaded(paymentOptionList),
                        throwable -> viewModel.onPaymentOptionsError((Throwable) throwable)));
    }

    public final void pollPurchaseStatus() {
        BusPurchaseViewModel viewModel = this.viewModel;
        String purchaseOrderCode = this.purchaseOrderCode;
        i.a.r.a viewModelDisposables = viewModel.disposables;
        i.a.d_2 purchaseStatusStream = viewModel.busPurchaseStatusUseCase.getPurchaseStatus(purchaseOrderCode);
        viewModelDisposables.c(purchaseStatusStream.b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .b(subscription -> {
                    viewModel.onPurchaseStatusSubscribed(subscription);
                })
                .a((i.a.t.d_2<BusPurchaseResponseData>) response -> viewModel.onPurchaseStatusLoaded(response),
                        throwable -> viewModel.onPurchaseStatusError((Throwable) throwable)));
        // The indicator is shown on every poll. It is hidden only once the purchase completes or
        // fails.
        indicatorPresenter.show();
        this.viewModel.purchaseStatus.a(this, purchaseResponse -> {
            // Success without completion starts another poll right away. A failed response ends
            // polling and reports the failure.
            if (purchaseResponse.success) {
                if (purchaseResponse.completed) {
                    onPurchaseSuccess(purchaseResponse);
                    indicatorPresenter.hide();
                } else {
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hide();
                onPurchaseFailed(purchaseResponse, true);
            }
        });
    }

    public final boolean validatePassengers() {
        // Checks passengers in order and stops at the first one with an invalid field. Within a
        // passenger, the order is name, TC, nationality, passport, HES.
        for (int step = 0; step < passengerInfoFragment.passengerFragments.size(); step++) {
            BusPaymentPassengerFragment fragment = passengerInfoFragment.passengerFragments.get(step);
            boolean isValid = false;
            if (!fragment.fullNameInputLayout.isValid() && fragment.fullNameInputLayout.isRequired()) {
                fragment.fullNameInputLayout.setStatus(9);
                fragment.fullNameInputLayout.editText.requestFocus();
            } else if (fragment.tcInputLayout.isRequired() && !fragment.tcInputLayout.isValid()) {
                fragment.tcInputLayout.setStatus(9);
                fragment.tcInputLayout.editText.requestFocus();
            } else if (fragment.nationalityPickerLayout.isRequired() && !fragment.nationalityPickerLayout.isValid() && fragment.selectedNationality == null) {
                fragment.nationalityPickerLayout.setStatus(9);
                fragment.nationalityPickerLayout.editText.requestFocus();
            } else if (fragment.passportNumberInputLayout.isRequired() && !fragment.passportNumberInputLayout.isValid()) {
                fragment.passportNumberInputLayout.setStatus(9);
                fragment.passportNumberInputLayout.editText.requestFocus();
            } else if (fragment.disableHesCodeContainer && fragment.passengerHesInputLayout.isRequired() && !fragment.passengerHesInputLayout.isValid()) {
                fragment.passengerHesInputLayout.setStatus(9);
                fragment.passengerHesInputLayout.editText.requestFocus();

            } else {
                isValid = true;
            }

            if (!isValid) {
                // Bring the first invalid passenger into view
                if (passengerInfoFragment.passengerFragments.size() > 1) {
                    // The pager and list are moved only when there is more than one passenger. A
                    // single passenger is already in view.
                    passengerInfoFragment.passengersViewPager.a(step, false);
                    PassengerListAdapter passengersListAdapter = passengerInfoFragment.passengersListAdapter;
                    passengersListAdapter.selectedPosition = step;
                    passengersListAdapter.notifyDataSetChanged();
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Uses the first credit card fragment only. Returns null when none exists.
     */
    public PurchasePaymentCard buildPaymentCard() {
        PurchasePaymentCard card = null;

        for (CytavexRegularFragment baseFragment : paymentOptionsFragment.fragments) {
            if (baseFragment instanceof BusPaymentCreditCardFragment) {
                BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) baseFragment;
                card = new PurchasePaymentCard();

                // With a saved Masterpass card, the returned card stays empty, with no type,
                // number, expiry or CVC. Only an analytics event is sent, and only when an upsell
                // offer is present.
                if (creditCardFragment.session.selectedMasterpassCard != null) {
                    if (creditCardFragment.session.busUpsellOffer != null) {
                        creditCardFragment.analyticsInterface.trackEvent("Bus Checkout", "Cancellation Insurance", "Cancellation Insurance Hidden for Masterpass");
                    }
                } else {
                    card.type = "Card";
                    card.number = creditCardFragment.creditCardInputLayout.getInputString();
                    card.expiration = creditCardFragment.expDateInputLayout.getInputString();
                    card.securityCode = creditCardFragment.cvcInputLayout.getInputString();
                }

                break;
            }
        }

        return card;
    }

    public final void prefillUserData() {
        if (session.isLogin) {
            // A logged-in user whose first temporary passenger has no name is sent to the
            // passenger info step first.
            if (session.tempPassengers != null &&
                    !session.tempPassengers.isEmpty() &&
                    TextUtils.isEmpty(session.tempPassengers.get(0).name)) {
                showPassengerInfoFragment();
            }

            viewModel.loadTerminalUserContacts();
            viewModel.getTerminalUserContactStatus.a(this, terminalUserContacts -> {
                if (!terminalUserContacts.isEmpty()) {
                    // The first contact of terminal 12 carries the Masterpass phone number
                    for (TerminalUserContact contact : terminalUserContacts) {
                        // Only the first contact with terminal ID 12 is used. The loop stops there
                        // even if its contact is empty, so a later one is never tried.
                        if (contact.terminalID == 12) {
                            String masterpassPhone = contact.contact;
                            if (masterpassPhone != null && !masterpassPhone.isEmpty()) {
                                session.masterpassMsisdn = PhoneFormatter.normalizeMsisdn(contact.contact);
                                isMsisdnFromContact = true;
                            }
                            break;
                        }
                    }
                }
            });

            // The account email is filled in only when the field is empty, so typed input is kept.
            if (mailInputLayout.getInputString().isEmpty()) {
                mailInputLayout.setText(session.user.email);
            }

            // Both region and country code must be present to preselect the account's code.
            // Otherwise the default phone code list is set up.
            if (session.user.phoneRegionCode != null && session.user.phoneCountryCode != null) {
                titlePhoneCode.setText(session.user.phoneRegionCode + "+" + session.user.phoneCountryCode);
                selectPhoneCode(session.user.phoneCountryCode);
            } else {
                setupPhoneCodes(phoneCodes);
            }

            // Reads selectedPhoneCode and selectedDialCode as they stand after the branch above.
            phoneInputLayout.setValidatorKeys(selectedPhoneCode, selectedDialCode, new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH,
                    ValidationLimits.VALID_PHONE_LENGTH, ValidationErrors.getPhoneErrors(this)));
            phoneInputLayout.setText(session.user.phoneNationalNumber);

            viewModel.tordeLin.a(this, passengers -> {
                if (passengers != null && !passengers.isEmpty()) {
                    savedPassenger = passengers;
                    showTordeLin(passengers);

                    int passengersSize = passengers.size();
                    trackCategorizedTimedEvent("Bus Checkout", "Membership", "Stored Passenger Found", passengersSize);
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "stored_passenger_found");
                    bundle.putInt("count", passengersSize);
                    trackEventWithBundle("bus_checkout_membership", bundle);
                }
            });

            viewModel.loadTordeLin();

            // The flag is cleared here, so the coupon input opens this way only once per flag set.
            if (session.showCouponInput) {
                journeyVoucherCodeContainer.setVisibility(View.VISIBLE);
                session.showCouponInput = false;
                journeyVoucherLoginContainer.setVisibility(View.GONE);
            }
        } else {
            setupPhoneCodes(phoneCodes);
        }
    }

    public MasterpassRegisterCardRequest buildMasterpassRegisterRequest() {
        MasterpassRegisterCardRequest request = null;

        for (CytavexRegularFragment baseFragment : paymentOptionsFragment.fragments) {
            if (baseFragment instanceof BusPaymentCreditCardFragment) {
                BusPaymentCreditCardFragment creditCardFragment = (BusPaymentCreditCardFragment) baseFragment;
                // The expiry text is split on "/". The first part becomes the month argument and
                // the second the year. Text without a slash, or with non-digit parts, throws from
                // the array access or Integer.parseInt.
                String expDate[] = creditCardFragment.expDateInputLayout.getInputString().split("/");
                // A checkbox created here and set to checked is passed in place of one from the
                // layout.
                CheckBox defCheckbox = new CheckBox(creditCardFragment.getContext());
                defCheckbox.setChecked(true);
                i.a.r.b remoteConfigDis = creditCardFragment.insuranceManager.isInsuranceCheck
                        .a(i.a.q.b.a.a())
                        .b(defCheckbox1 -> {
                            creditCardFragment.onCancellationInsuranceChanged(defCheckbox1);
                        });
                // Each call adds another subscription to the fragment's disposables.
                creditCardFragment.disposables.c(remoteConfigDis);
                request = new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(expDate[0]),
                        Integer.parseInt(expDate[1]),
                        creditCardFragment.paymentMethodCode,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        defCheckbox);
                break;
            }
        }

        return request;
    }

    public final boolean validateContactInfo() {

        // Phone is checked before email, so the phone field gets focus when both are invalid.
        if (!validatePhoneNumber()) {
            return false;
        }

        if (!mailInputLayout.isValid()) {
            mailInputLayout.setStatus(9);
            mailInputLayout.editText.requestFocus();
            return false;
        }
        return true;
    }

    public void showTordeLin(List<Passenger> tordeLin) {
        BusPaymentPassengerInfoFragment passengerInfoFragment = this.passengerInfoFragment;
        ArrayList<SavedPassengerItem> savedPassengerItems = new ArrayList<>();
        for (Object passenger : tordeLin) {
            savedPassengerItems.add(new SavedPassengerItem((Passenger) passenger));
        }
        passengerInfoFragment.savedPassengerItems = savedPassengerItems;
        passengerInfoFragment.session.savedBusPassenger = savedPassengerItems;
        passengerInfoFragment.updateTordeLin(true);
    }

    public final boolean validatePhoneNumber() {
        boolean isSuccess = false;
        try {
            // The dial code is prepended to the typed number, and the selected phone code is given
            // as the region for parsing.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(selectedDialCode + phoneInputLayout.getInputString(), selectedPhoneCode);
            isPhoneValid = phoneUtil.isValidNumber(numberProto);
            // The number must pass both the phone library's check and the input layout's own
            // length rules.
            if (!isPhoneValid || !phoneInputLayout.isValid()) {
                phoneInputLayout.setStatus(9);
                phoneInputLayout.editText.requestFocus();

            } else {
                isSuccess = true;
            }
        } catch (final NumberParseException e) {
            Log.e(" was thrown: ", e.toString());
        }
        return isSuccess;
    }

    public final void logPurchaseEvent(String action) {
        double priceMultiplier = 1d;

        // First value is the final price in the journey's currency. It is unchanged when that
        // currency is the reference code, otherwise converted.
        if (session.selectedGaldaVik.journey.currency.equals(session.currencyReferenceCode)) {
            priceMultiplier = session.finalPrice;
        } else {
            priceMultiplier = CurrencyFormatter.convertToCurrency(session.finalPrice, session.selectedGaldaVik.journey.currency);
        }

        double sessionCurrencyPrice = priceMultiplier;

        // Second value is in the reference currency. A TRY journey uses the final price directly.
        // Any other journey converts the journey-currency amount.
        if (session.selectedGaldaVik.journey.currency.equals("TRY")) {
            sessionCurrencyPrice = session.finalPrice;
        } else {
            sessionCurrencyPrice = CurrencyFormatter.convertToCurrency(priceMultiplier, session.currencyReferenceCode);
        }

        Bundle bundle = new Bundle();
        bundle.putString("product_name", JoinUtils.joinDistinct(
                session.selectedGaldaVik.originLocation,
                session.selectedGaldaVik.destinationLocation,
                " - "));
        bundle.putString("product_brand", session.selectedGaldaVik.partnerName);
        bundle.putString("origin_location", session.selectedGaldaVik.journey.origin);
        bundle.putString("destination_location", session.selectedGaldaVik.journey.destination);
        // Rewrites the departure from the ISO pattern yyyy-MM-dd'T'HH:mm:ss to the compact
        // yyyyMMdd form.
        bundle.putString("date_in", DateHelper.convertDateFormat(session.selectedGaldaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd"));
        bundle.putString("time_in", DateHelper.convertIsoToTime(session.selectedGaldaVik.journey.departure));
        bundle.putString("origin", session.selectedGaldaVik.originLocation);
        bundle.putString("destination", session.selectedGaldaVik.destinationLocation);
        bundle.putString("cd_category_1",
                TextFormatter.isNullOrEmpty(session.selectedGaldaVik.busType) ? session.selectedGaldaVik.busTypeName : session.selectedGaldaVik.busType);
        bundle.putString("cd_category_2", session.selectedSeatsForEvents);
        bundle.putString("people_count", String.valueOf(session.busPassengers.size()));
        bundle.putString("gender", TextFormatter.getPassengerGenderRatio(session.busPassengers));
        bundle.putString("cd_currency", TextFormatter.joinWithDash(session.selectedGaldaVik.journey.currency, session.currencyReferenceCode));
        // Holds three amounts: the final price, the journey-currency price and the
        // reference-currency price.
        bundle.putString("cd_value", TextFormatter.formatThreeValues(session.finalPrice, priceMultiplier, sessionCurrencyPrice));
        trackEventWithBundle(action, bundle);
    }


    public final void onPhoneChanged(String currentPhone) {
        // Typing the account phone drops the current Masterpass number and the terminal 12
        // contact, then reloads contacts. The contact observer in prefillUserData can then set the
        // number again.
        if (session.isLogin && currentPhone.equals(session.user.phone)) {
            session.masterpassMsisdn = null;
            viewModel.clearTerminalUserContact(12);
            viewModel.loadTerminalUserContacts();
        }
    }
}
