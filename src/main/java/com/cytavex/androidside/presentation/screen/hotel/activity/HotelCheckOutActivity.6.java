package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.PurchaseResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.entity.hotel.ReservationModel;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSubPayment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.common.HotelPayLaterCouponDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.error.AlertMessage;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.LocaleContextWrapper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;
import hotel.detail.checkout.option.PaymentOptionType;
import hotel.detail.checkout.span.HotelCheckOutUrlListener;
import hotel.detail.checkout.span.InstallmentOptionsSpan;
import hotel.detail.checkout.span.MasterpassInformationSpan;
import hotel.detail.checkout.span.MasterpassTermsSpan;
import hotel.detail.checkout.span.PaymentSmsPermissionSpan;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import flight.purchase.viewmodel.FlightPurchaseViewModelFactory;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.hotel.salescontract.HotelSalesContractViewModel;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import bus.payment.masterpass.MasterpassState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class HotelCheckOutActivity extends CytavexActivity {

    @BindView(com.quameren.quarotia.R.id.message_counter)
    public CytavexTextView messageCounter;

    @BindView(com.quameren.quarotia.R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;

    @BindView(com.quameren.quarotia.R.id.masterpass_container)
    public LinearLayout masterpassContainer;

    @BindView(com.quameren.quarotia.R.id.reservation_button_hotel_checkout)
    public ConstraintLayout reservationButtonHotelCheckout;

    @BindView(com.quameren.quarotia.R.id.purchase_button_hotel_checkout)
    public ConstraintLayout purchaseButtonHotelCheckout;

    @BindView(com.quameren.quarotia.R.id.sms_and_mail_permission_textView)
    public CytavexTextView textSmsAndMailPermissionHotelCheckout;

    @BindView(com.quameren.quarotia.R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;

    @BindView(com.quameren.quarotia.R.id.installment_options_textView)
    public CytavexTextView installmentOptionsTextView;

    @BindView(com.quameren.quarotia.R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;

    @BindView(com.quameren.quarotia.R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;

    @BindView(com.quameren.quarotia.R.id.billing_to_firm_checkBox)
    public CytavexCheckBox billingToFirmCheckBox;

    @BindView(com.quameren.quarotia.R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;

    @BindView(com.quameren.quarotia.R.id.bill_info_second_divider)
    public View billInfoSecondDivider;

    @BindView(com.quameren.quarotia.R.id.journey_billing_address_layout)
    public ConstraintLayout billingAddressLayout;

    @BindView(com.quameren.quarotia.R.id.journey_billing_address_recyclerView)
    public CytavexRecyclerView billingAddressRecyclerView;

    @BindView(com.quameren.quarotia.R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;

    @BindView(com.quameren.quarotia.R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;

    @Inject
    public UserViewModelFactory hotelPaymentPresenter;
    @Inject
    public HotelPaymentViewModelFactory hotelDetailViewModelFactory;
    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;

    public UserViewModel membershipViewModel;
    public HotelPaymentViewModel hotelDetailViewModel;
    public MasterpassViewModel masterpassViewModel;
    public HotelSalesContractViewModel hotelSalesViewModel;

    @Inject
    public FlightPurchaseViewModelFactory checkOutViewModel;
    public FlightPurchaseViewModel flightPaymentViewModel;

    @Inject
    public CurrencyViewModelFactory activeCurrencyViewModelFactory;
    public CurrencyViewModel activeCurrencyViewModel;

    @Inject
    public PaymentViewModelFactory busViewModelFactory;
    public BusPurchaseViewModel busPaymentViewModel;

    @Inject
    public MasterpassViewModelFactory cardViewModel;

    public HotelPaymentPassengerInfoFragment passengerInfoFragment;
    public HotelPaymentOptionsFragment paymentOptionsFragment;

    public MasterpassOtpDialog masterpassOtpDialog;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;

    // Masterpass OTP flow steps; currentOtpStep holds the step awaiting validation, -1 when none.
    public int currentStep = 0;
    public int defaultPaymentType = 1;
    public int registerCardStep = 2;
    public int createAccountStep = 3;
    public int currentOtpStep = -1;

    public int selectedBillingIndex = -1;

    public boolean isPayLaterSelected;
    public boolean isPurchaseInProgress;
    public double purchaseTotalPrice;

    public boolean isCheckOutReady;
    public double installmentPrice;
    public boolean isPaymentReady;
    public boolean isForeignTraveller;
    public boolean hasPendingInstallment;
    public boolean isMasterpassCheckPending;
    public boolean isNewBillingAddressAdded;

    public BillingInformation billingInformation;
    public BillingAddressAdapter billingAdapter;
    public List<BillingInfoItem> billingAddressItems;
    public String refNo;

    public i.a.y.a<PaymentOption> paymentOptionSelectionSignal;

    public i.a.y.a<Boolean> hasPhoneInputDone;
    public i.a.y.a<Boolean> masterPassCheckBoxSignal;
    public i.a.y.a<Double> updateInstallmentPriceSignal;
    public i.a.y.a<Boolean> hasForeignTravellerSignal;
    public i.a.y.a<Boolean> isLoginSignal;

    public MasterpassState masterpassManager;

    public String currency;
    public String baseCurrencyCode;

    @Override
    public void observeSession(Bundle bundle) {
        super.observeSession(bundle);

        busPaymentViewModel = ViewModelProviders.of(this, busViewModelFactory).get(BusPurchaseViewModel.class);
        observeViewState(busPaymentViewModel);

        hotelDetailViewModel = ViewModelProviders
                .of(this, hotelDetailViewModelFactory)
                .get(HotelPaymentViewModel.class);
        observeViewState(hotelDetailViewModel);

        hotelSalesViewModel = ViewModelProviders
                .of(this, hotelRepository)
                .get(HotelSalesContractViewModel.class);
        observeViewState(hotelSalesViewModel);

        flightPaymentViewModel = ViewModelProviders.of(this, checkOutViewModel).get(FlightPurchaseViewModel.class);
        observeViewState(hotelSalesViewModel);

        membershipViewModel = ViewModelProviders
                .of(this, hotelPaymentPresenter)
                .get(UserViewModel.class);

        masterpassViewModel = ViewModelProviders.of(this, cardViewModel).get(MasterpassViewModel.class);
        observeViewState(masterpassViewModel);

        activeCurrencyViewModel = ViewModelProviders
                .of(this, activeCurrencyViewModelFactory)
                .get(CurrencyViewModel.class);
        observeViewState(activeCurrencyViewModel);

        masterpassManager = new MasterpassState();

        masterPassCheckBoxSignal = new i.a.y.a<>();

        this.isForeignTraveller = false;
        this.isPaymentReady = false;

        new ReservationModel();
        new HotelReservationModel();

        Disposable paymentPageSubscription = session.listenPaymentPageUpdated()
                .b(i.a.x.a.b_3)
                .a(AndroidSchedulers.mainThread())
                .a(promoRemoved -> {
                    if (promoRemoved && session.user == null) {
                        session.voucherResponse = null;
                        updateVoucherList(new ArrayList<>());
                        session.isRefreshed = false;
                    }
                }, Throwable::printStackTrace);

        disposables.c(paymentPageSubscription);

        populateViews();

        String mailAndSmsPermissionText = TextFormatter.translate("payment_sms_and_mail_permission_text");
        int spanText1StartIndex = mailAndSmsPermissionText.indexOf("span1");
        int spanText1EndIndex = mailAndSmsPermissionText.lastIndexOf("span1") - 5 - 19;

        mailAndSmsPermissionText = mailAndSmsPermissionText.replaceAll("span1","");

        SpannableString spannableString = new SpannableString(Html.fromHtml(mailAndSmsPermissionText));

        PaymentSmsPermissionSpan smsSpan = new PaymentSmsPermissionSpan(this);

        if (LocaleContextWrapper.getSelectedLanguage(this).equals("")) {
            spanText1StartIndex -= 5;
            spanText1EndIndex += 12;
            spannableString.setSpan(smsSpan, spanText1StartIndex, spanText1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanText1EndIndex += 12;
            spannableString.setSpan(smsSpan, spanText1StartIndex, spanText1EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textSmsAndMailPermissionHotelCheckout.setLinksClickable(true);
        textSmsAndMailPermissionHotelCheckout.setMovementMethod(LinkMovementMethod.getInstance());
        textSmsAndMailPermissionHotelCheckout.setText(spannableString, TextView.BufferType.SPANNABLE);

        String installmentText = TextFormatter.translate("flight_payment_installment_options_label");
        int installmentLastSpanText1start = installmentText.lastIndexOf("span1");

        installmentText = installmentText.replaceAll("span1", "");

        SpannableString spannableStringInstallment = new SpannableString(Html.fromHtml(installmentText));

        spannableStringInstallment.setSpan(new InstallmentOptionsSpan(this), 0, installmentLastSpanText1start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        installmentOptionsTextView.setLinksClickable(true);
        installmentOptionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        installmentOptionsTextView.setText(spannableStringInstallment, TextView.BufferType.SPANNABLE);

        String masterpassTxtWithoutSpan = TextFormatter.translate("masterpass_info_message");
        final SpannableString spannableMasterpassInfo = new SpannableString(Html.fromHtml(masterpassTxtWithoutSpan));

        final String txtSpannableTerms = TextFormatter.translate("bus_masterpass_terms_and_conditions_text");
        final SpannableString spannableTermsInfo = new SpannableString(Html.fromHtml(txtSpannableTerms));

        MasterpassTermsSpan masterpassTermsSpan = new MasterpassTermsSpan(this);
        MasterpassInformationSpan masterpassInfoSpan = new MasterpassInformationSpan(this);

        spannableMasterpassInfo.setSpan(masterpassTermsSpan, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("")) {
            spannableMasterpassInfo.setSpan(masterpassInfoSpan, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMasterpassInfo.setSpan(new UnderlineSpan(), 133, 149, 0);
        }
        else {
            spannableMasterpassInfo.setSpan(masterpassInfoSpan, 122, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMasterpassInfo.setSpan(new UnderlineSpan(), 123, 139, 0);
        }

        spannableMasterpassInfo.setSpan(new UnderlineSpan(), 111, 129, 0);
        masterpassInfoTextView.setLinksClickable(true);
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(spannableMasterpassInfo, TextView.BufferType.SPANNABLE);

        masterpassTermsCardTextView.setText(spannableTermsInfo, TextView.BufferType.SPANNABLE);

        bindPurchaseAndTerms();

        hasPhoneInputDone = new i.a.y.a<>();

        this.currency = session.selectedRoom.price.currency;
        this.baseCurrencyCode = session.currencyReferenceCode;

        final ActiveCurrencyRequest activeCurrencyRequest = new ActiveCurrencyRequest(AppConstants.ACTIVE_CURRENCY_ANDROID);
        hotelSalesViewModel.hotelSalesContract.observe(this, new HotelCheckOutUrlListener(this));
        activeCurrencyViewModel.fetchActiveCurrencies(activeCurrencyRequest);

        activeCurrencyViewModel.activeCurrencyList.observe(this, activeCurrencyResponses -> {
            for (ActiveCurrencyResponse item : activeCurrencyResponses) {
                if (baseCurrencyCode.equals(item.code)) {
                    isCheckOutReady = item.checkoutOaymentInformation;
                }
            }
        });

        Disposable hasPhoneInput = hasPhoneInputDone.b(i.a.x.a.b_3)
                .a(AndroidSchedulers.mainThread())
                .b(hasHomeInputDone1 -> {
                    if (hasHomeInputDone1 && masterpassManager.isMasterpassExist.b() != null &&  masterpassManager.isMasterpassExist.b()) {
                        if (session.visibleMasterpassCard == null) {
                            session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
                            masterPassCheckBoxSignal.a(true);
                            masterpassViewModel.setMsisdn(session.masterpassMsisdn);
                        }
                    }
                });
        disposables.c(hasPhoneInput);

        hasForeignTravellerSignal = new i.a.y.a<>();
        Disposable hasForeignTravellerDisposable = hasForeignTravellerSignal.b(i.a.x.a.b_3).a(AndroidSchedulers.mainThread())
                .b(hasForeignTraveller -> hasPendingInstallment = hasForeignTraveller);
        disposables.c(hasForeignTravellerDisposable);

        updateInstallmentPriceSignal = new i.a.y.a<>();
        Disposable installmentPriceDisposable = updateInstallmentPriceSignal.b(i.a.x.a.b_3).a(AndroidSchedulers.mainThread())
                .b(installmentUnitPrice -> {
                    installmentPrice = installmentUnitPrice;
                    updatePrices(false);
                });
        disposables.c(installmentPriceDisposable);

        paymentOptionSelectionSignal = new i.a.y.a<>();

        Disposable paymentOptionSelectionDisposable = paymentOptionSelectionSignal.a(AndroidSchedulers.mainThread())
                .b(paymentOption -> {
                    isPurchaseInProgress = false;
                    if (paymentOption.type.equals("Card")) { // Payment By Card Selected
                        purchaseButtonHotelCheckout.setVisibility(View.VISIBLE);
                        reservationButtonHotelCheckout.setVisibility(View.GONE);
                        isPayLaterSelected = false;

                        trackEventWithCategory("Hotel Checkout", "paymentTypeSelection", "payw/Card");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("action","paymentTypeSelection");
                        bundle1.putString("label","payw/Card");
                        trackEventWithBundle("Hotel Checkout", bundle1);

                    } else if (paymentOption.id == PaymentOptionType.PAYLATER.value) { // Payment at Hotel Selected
                        purchaseButtonHotelCheckout.setVisibility(View.GONE);
                        reservationButtonHotelCheckout.setVisibility(View.VISIBLE);
                        isPayLaterSelected = true;

                        // Show popup if any voucher exist.
                        if (session.voucherResponse != null) {
                            final HotelPayLaterCouponDialog dialog = new HotelPayLaterCouponDialog(this);
                            dialog.setCancelable(false);
                            dialog.isAdded = false;

                            dialog.price = CurrencyFormatter.formatCurrency(purchaseTotalPrice);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setOnCancelListener(dialog1 -> {
                                paymentOptionsFragment.selectPage(0);
                                dialog.dismiss();
                            });
                            dialog.okListener = () -> {
                                deleteVoucherCode();
                                dialog.dismiss();
                            };
                            dialog.show();
                        }

                        trackEventWithCategory("Hotel Checkout", "paymentTypeSelection","payAtHotel");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("action","paymentTypeSelection");
                        bundle1.putString("label","payAtHotel");
                        trackEventWithBundle("Hotel Checkout", bundle1);

                    } else if (paymentOption.type.equals("ThirdParty") && paymentOption.id == 12) {
                        purchaseButtonHotelCheckout.setVisibility(View.VISIBLE);
                        reservationButtonHotelCheckout.setVisibility(View.GONE);
                        isPayLaterSelected = false;
                    }
                });
        disposables.c(paymentOptionSelectionDisposable);

        Disposable persistMasterPassSwitch = masterPassCheckBoxSignal.a(AndroidSchedulers.mainThread()).b(visibility -> masterpassContainer.setVisibility(visibility ? View.VISIBLE : View.GONE));
        disposables.c(persistMasterPassSwitch);

        Disposable persistLinkMasterpassToAccount = masterpassManager.linkMasterpassToAccount.b(linkAccountAction -> {
            final Boolean isUpdateNeeds = masterpassViewModel.needUpdateUser.getValue();

            session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
            if (isUpdateNeeds != null && isUpdateNeeds) { // Update User
                masterpassViewModel.updateUser();

            } else { // Link Card to Client
                masterpassViewModel.linkCardToClient();

            }
        });
        disposables.c(persistLinkMasterpassToAccount);

        Disposable persistDeleteMasterpassCard = masterpassManager.deleteCard.b(deleteCardRequest -> masterpassViewModel.deleteCard(deleteCardRequest));
        disposables.c(persistDeleteMasterpassCard);

        Disposable persistRegisterMasterpassCard = masterpassManager.registerNewCard.b(registerCardRequest -> masterpassViewModel.registerCard(registerCardRequest, false));
        disposables.c(persistRegisterMasterpassCard);

        Disposable persistAccountLinked = masterpassManager.accountLinked.b(accountLinkedAction -> {
            if (session.isLogin) {
                masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            }
        });
        disposables.c(persistAccountLinked);

        Disposable persistLastCardRemoved = masterpassManager.lastCardRemoved.b(lastCardRemovedAction -> {
            if (session.isLogin) {
                masterpassViewModel.clearTerminalUserContacts(12);
            }

            masterpassManager.savedCards.accept(new ArrayList<>());
            masterpassManager.askForLinkMasterpassToAccount.accept(false);
            hotelDetailViewModel.loadPaymentOptions();
        });
        disposables.c(persistLastCardRemoved);

        Disposable persistCheckMasterpass = masterpassManager.checkMasterpass.b(msisdn -> {
            if (session.visibleMasterpassCard == null) {
                session.masterpassMsisdn = DateFormatter.toMsisdn(msisdn);
                masterpassViewModel.setMsisdn(session.masterpassMsisdn);
            }
        });
        disposables.c(persistCheckMasterpass);

        Disposable persistGetSavedCards = masterpassManager.getSavedCards.b(isApiCall -> masterpassViewModel.fetchSavedCards(true));
        disposables.c(persistGetSavedCards);

        isLoginSignal = new i.a.y.a<>();
        Disposable isLoginDisposable = isLoginSignal.a(AndroidSchedulers.mainThread())
                .b(isLogin -> {
                    if (isLogin) {
                        loadCheckoutData();
                    }
                });
        disposables.c(isLoginDisposable);

        billingToFirmCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                openBillingInformation(null, paramsMap -> {
                    if (paramsMap == null) {
                        billingToFirmCheckBox.setChecked(false);
                        return;
                    }
                    billingInformation = paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);
                    billingAddressItems = new ArrayList<>();

                    billingAddressItems.add(new BillingInfoItem(billingInformation, true));
                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                    selectedBillingIndex = 0;

                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();

                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);

                    if (billingInformation == null) {
                        billInfoSecondDivider.setVisibility(View.GONE);
                        editBillingAddressTextView.setVisibility(View.GONE);
                    } else {
                        billInfoSecondDivider.setVisibility(View.VISIBLE);
                        editBillingAddressTextView.setVisibility(View.VISIBLE);
                    }

                });
            }
        });

        billingToFirmTextView.setOnClickListener(v -> billingToFirmCheckBox.setChecked(!billingToFirmCheckBox.isChecked()));

        billingAdapter = new BillingAddressAdapter(this);
        billingAdapter.billingAddressSelectionListener = position -> {
            ((BillingInfoItem) billingAdapter.getItem(selectedBillingIndex)).isSelected = false;
            selectedBillingIndex = position;
            billingInformation = billingAdapter.items.get(position).billingInformation;

            billingAdapter.notifyDataSetChanged();

            if (billingInformation == null) {
                billInfoSecondDivider.setVisibility(View.GONE);
                editBillingAddressTextView.setVisibility(View.GONE);
            } else {
                billInfoSecondDivider.setVisibility(View.VISIBLE);
                editBillingAddressTextView.setVisibility(View.VISIBLE);
            }
        };
        billingAddressRecyclerView.setAdapter(billingAdapter);

        addBillingAddressTextView.setOnClickListener(v -> {
            openBillingInformation(null, paramsMap -> {
                if (paramsMap == null) {
                    return;
                }
                billingInformation = paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);

                billingAddressItems.get(selectedBillingIndex).isSelected = false;
                billingAddressItems.add(0, new BillingInfoItem(billingInformation, true));

                selectedBillingIndex = 0;

                billingAdapter.items = billingAddressItems;
                billingAdapter.notifyDataSetChanged();

                isNewBillingAddressAdded = true;

                if (billingInformation == null) {
                    billInfoSecondDivider.setVisibility(View.GONE);
                    editBillingAddressTextView.setVisibility(View.GONE);
                } else {
                    billInfoSecondDivider.setVisibility(View.VISIBLE);
                    editBillingAddressTextView.setVisibility(View.VISIBLE);
                }

            });
        });

        editBillingAddressTextView.setOnClickListener(v -> {
            final Bundle bundle1 = new Bundle();
            bundle1.putString(app.common.AppConstants.BILLING_INFORMATION, serializeBillingInformation(billingInformation));

            openBillingInformation(bundle1, paramsMap -> {
                if (paramsMap == null) {
                    return;
                }
                billingInformation = paramsMap.get(app.common.AppConstants.BILLING_INFORMATION);

                billingAddressItems.remove(selectedBillingIndex);
                billingAddressItems.add(selectedBillingIndex, new BillingInfoItem(billingInformation, true));

                billingAdapter.items = billingAddressItems;
                billingAdapter.notifyDataSetChanged();

                if (billingInformation == null) {
                    billInfoSecondDivider.setVisibility(View.GONE);
                    editBillingAddressTextView.setVisibility(View.GONE);
                } else {
                    billInfoSecondDivider.setVisibility(View.VISIBLE);
                    editBillingAddressTextView.setVisibility(View.VISIBLE);
                }

            });
        });

        if (session.isLogin) {
            flightPaymentViewModel.billingInformationResponse.observe(this, billingInformationList -> {
                if (billingInformationList != null && !billingInformationList.isEmpty()) {
                    billingAddressItems = new ArrayList<>();
                    for (int i = 0; i < billingInformationList.size(); i++) {
                        if (i == 0) {
                            billingInformation = billingInformationList.get(i);
                        }
                        billingAddressItems.add(new BillingInfoItem(billingInformationList.get(i), i == 0));
                    }

                    billingAddressItems.add(new BillingInfoItem(TextFormatter.translate("flight_payment_billing_no_address_label")));

                    selectedBillingIndex = 0;

                    billingAdapter.items = billingAddressItems;
                    billingAdapter.notifyDataSetChanged();

                    billingToFirmCheckBox.setVisibility(View.GONE);
                    billingToFirmTextView.setVisibility(View.GONE);
                    billingAddressLayout.setVisibility(View.VISIBLE);
                }
            });

            flightPaymentViewModel.fetchBillingInformation();
        }

        Integer millisUntilFinished = Integer.valueOf(session.getParameters(AppConstants.ZOPIM).parameters
                .get(AppConstants.ZOPIM_BUTTON_HOTEL_DELAY_INT));

        if (millisUntilFinished != null && millisUntilFinished > 0) {
            new CountDownTimer(millisUntilFinished * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    connectToSupportButton.setVisibility(View.VISIBLE);
                    session.listenMessagesCount().b(unreadMessageCount -> {
                        try {
                            runOnUiThread(() -> {
                                if (unreadMessageCount != null && unreadMessageCount > 0){
                                    messageCounter.setVisibility(View.VISIBLE);
                                    messageCounter.setText(unreadMessageCount.toString());
                                }else {
                                    messageCounter.setVisibility(View.GONE);
                                }
                            });
                        }catch (Exception ex){
                            Log.e("onFinish: ",ex.toString());
                        }
                    });
                }
            }.start();
        } else {
            this.connectToSupportButton.setVisibility(View.GONE);
        }

        connectToSupportButton.setCustomClickListener(view -> {
            if (session.user != null) {
                ChatLauncher.startChat(this, session.user.fullName, session.user.phone, session.user.email, null, "android-otelRezervasyonuOdemeWebview");
            } else {
                ChatLauncher.startChat(this, null, null, null, null, "android-otelRezervasyonuOdemeWebview");
            }
        });

        masterpassViewModel.needUpdateUser.observe(this, doesNeedToUpdate -> {
            if (doesNeedToUpdate && !session.isLinkedMasterpas) {
                masterpassManager.askForLinkMasterpassToAccount.accept(true);
                session.isLinkedMasterpas = false;
            } else {
                masterpassManager.linkMasterpassToAccount.accept(true);
            }
        });

        masterpassViewModel.tokenNullException.observe(this, tokenNullException -> {
            masterpassManager.tokenNullException.accept(true);
            masterPassCheckBoxSignal.a(false);
            masterpassAddCardCheckBox.setChecked(false);
        });

        masterpassViewModel.hasMasterpassError.observe(this, hasMasterpassError -> masterpassAddCardCheckBox.setChecked(false));

        masterpassViewModel.masterpassOtpError.observe(this, masterpassOtpError -> {
            if (masterpassViewModel.masterpassOtpError.getValue()) {
                showAlert(TextFormatter.translate("bus_payment_masterpass_otp_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("generic_error_title"));
            }
        });

        masterpassViewModel.getUpdateUserStatus.observe(this, masterpassState -> {
            final ServiceResult serviceResult = masterpassState.serviceResult;

            if (serviceResult == null) {
                handleMasterpassError(masterpassState);

            } else {
                final String responseCode = serviceResult.getResponseCode();

                if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    // Need 3D Secure Validation
                    masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                } else {
                    // Show OTP Dialog
                    int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                    currentOtpStep = createAccountStep;
                    showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
                }
            }
        });

        masterpassViewModel.masterpassResendOtpStatus.observe(this, otpStatus -> {
            if (otpStatus.resendOtpResult == null) {
                handleMasterpassError(otpStatus);
            }
        });

        masterpassViewModel.masterpassValidateTransactionStatus.observe(this, validateTransactionStatus -> {
            final ValidateTransactionResult validateTransactionResult = validateTransactionStatus.validateTransactionResult;
            final ServiceResult serviceResult = validateTransactionStatus.serviceResult;
            if (validateTransactionResult == null) {
                if (serviceResult == null) {
                    if(currentOtpStep == registerCardStep) {
                        MasterPassHelper.trackAddCardOtpFailed(this);
                    }
                    handleMasterpassError(validateTransactionStatus);
                } else {
                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    final String responseCode = validateTransactionStatus.serviceResult.getResponseCode();
                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            showMasterpassOtpDialog(masterPassMessage, validateTransactionStatus.serviceResult.getRefNo(), true);
                        } else {
                            showMasterpassOtpDialog(getString(otpMessageResourceId), validateTransactionStatus.serviceResult.getRefNo(), true);
                        }
                    }
                }

            } else {
                if (masterpassOtpDialog != null) {
                    masterpassOtpDialog.dismiss();
                }

                if (masterpass3DSecureDialog != null) {
                    masterpass3DSecureDialog.dismiss();
                }

                if (currentOtpStep == defaultPaymentType) {
                    start3DSecurePayment(validateTransactionResult.getToken(), refNo);

                } else {
                    String message;
                    if (currentOtpStep == currentStep) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);


                    } else {

                        if(masterpassManager.savedCards.b() == null || masterpassManager.savedCards.b().isEmpty()) {
                            masterpassManager.accountCreated.accept(true);
                            MasterPassHelper.trackAccountCreated(this);

                            if (session.isLogin) {
                                masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                            }

                        } else {
                            masterpassManager.cardRegistered.accept(true);
                        }

                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        paymentOptionsFragment.masterpassSuggestionCardView.setVisibility(View.GONE);
                        MasterPassHelper.trackOtpSuccessful(this);

                    }

                    if (currentOtpStep == createAccountStep) {
                        if (session.isLogin) {
                            masterpassViewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                        }
                    }

                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        masterpassViewModel.masterpassValidate3DTransactionStatus.observe(this, validate3DTransactionStatus -> {
            final ValidateTransaction3DResult validateTransaction3DResult = validate3DTransactionStatus.validateTransaction3DResult;
            final ServiceResult serviceResult = validate3DTransactionStatus.serviceResult;

            if (validateTransaction3DResult == null) {
                if (serviceResult == null) {
                    handleMasterpassError(validate3DTransactionStatus);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);
                } else {
                    if (masterpassOtpDialog != null) {
                        masterpassOtpDialog.dismiss();
                    }

                    if (masterpass3DSecureDialog != null) {
                        masterpass3DSecureDialog.dismiss();
                    }

                    final String responseCode = validate3DTransactionStatus.serviceResult.getResponseCode();
                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);

                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            showMasterpassOtpDialog(masterPassMessage, validate3DTransactionStatus.serviceResult.getRefNo(), true);
                        } else {
                            showMasterpassOtpDialog(getString(otpMessageResourceId), validate3DTransactionStatus.serviceResult.getRefNo(), true);
                        }
                    }
                }

            } else {
                if (masterpassOtpDialog != null) {
                    masterpassOtpDialog.dismiss();
                }

                if (masterpass3DSecureDialog != null) {
                    masterpass3DSecureDialog.dismiss();
                }

                if (currentOtpStep == defaultPaymentType) {
                    if (TextUtils.isEmpty(refNo) && !TextUtils.isEmpty(session.refno)) {
                        refNo = session.refno;
                    }
                    continueMasterpassPurchase();

                } else {
                    String message;
                    if (currentOtpStep == currentStep) {
                        message = TextFormatter.translate("masterpass_link_sucess_message");
                        masterpassManager.accountLinked.accept(true);

                    } else {
                        message = TextFormatter.translate("masterpass_card_register_succeed");
                        masterpassManager.cardRegistered.accept(true);
                    }

                    showAlert(message, AlertType.SUCCESS, ErrorOrigin.CLIENT);
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        masterpassViewModel.checkMasterpassStatus.observe(this, checkMasterPassState -> {
            if (isMasterpassCheckPending) {
                isMasterpassCheckPending = false;
                masterpassManager.masterpassCheckResult.accept(checkMasterPassState);

            } else {
                if (TextUtils.isEmpty(session.masterpassMsisdn) && !passengerInfoFragment.getPhoneNumber().isEmpty()) {
                    session.masterpassMsisdn = DateFormatter.toMsisdn(passengerInfoFragment.getPhoneNumber());
                }

                int masterpassCardAction = MasterPassHelper.determineCardAction(checkMasterPassState.checkMasterPassResult.getAccountStatus());

                if (masterpassCardAction == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                    final String deviceMsisdn = session.masterpassMsisdn;

                    if (session.isLogin && deviceMsisdn.equals(session.user.phone)) {
                        session.masterpassMsisdn = null;
                        masterpassViewModel.clearTerminalUserContacts(12);
                        masterpassViewModel.fetchTerminalUserContacts();
                    }

                    masterpassManager.askForLinkMasterpassToAccount.accept(true);
                    MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);

                } else if (masterpassCardAction == MasterPassHelper.CardAction.GET_CARD_LIST) {
                    masterpassViewModel.fetchSavedCards(true);
                    MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);

                } else {
                    masterpassManager.askForLinkMasterpassToAccount.accept(false);
                }
            }
        });

        masterpassViewModel.masterpassDeleteCardStatus.observe(this, masterpassState -> {
            if (isMasterpassFailed(masterpassState)) {
                showAlert(TextFormatter.translate("masterpass_card_remove_failed"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

            } else {
                MasterPassHelper.trackRemoveCardConfirmed(this);
                showAlert(TextFormatter.translate("masterpass_card_remove_succeed"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

                // Reload panel if there are more than one card
                if (masterpassManager.savedCards.b().size() > 1) {
                    masterpassViewModel.fetchSavedCards(true);

                } else {
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });

        masterpassViewModel.masterpassRegisterCardStatus.observe(this, masterpassState -> {
            final RegisterCardResult registerCardResult = masterpassState.registerCardResult;
            final ServiceResult serviceResult = masterpassState.serviceResult;
            if (masterpassManager.isMasterpassExist.b() && !masterpassAddCardCheckBox.isChecked()) {
                HotelSubPayment hotelSubPayment = new HotelSubPayment();
                hotelSubPayment.type = "Card";
                hotelSubPayment.number = masterpassState.registerCardResult.getCard().getCardNumber();
                hotelSubPayment.expiration = masterpassState.registerCardResult.getCard().getExpiryMonth()+"/"
                        +masterpassState.registerCardResult.getCard().getExpiryYear();
                hotelSubPayment.securityCode = masterpassState.registerCardResult.getCard().getCvv();
                hotelDetailViewModel.purchaseHotel(createPurchaseRequest(false, hotelSubPayment));
            } else {
                if (registerCardResult == null) {
                    if (serviceResult == null) {
                        final ServiceError serviceError = masterpassState.serviceError;
                        if (serviceError != null && serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                            final MasterpassRegisterCardRequest registerCardRequest = masterpassManager.registerNewCard.b();
                            registerCardRequest.cardName = registerCardRequest.cardName + "";
                            masterpassViewModel.registerCard(registerCardRequest, false);

                        } else {
                            showAlert(TextFormatter.translate("masterpass_card_register_failed"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));
                        }

                    } else {

                        int otpMessageResourceId = masterpassState.serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                        currentOtpStep = registerCardStep;

                        showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
                    }

                } else {
                    showAlert(TextFormatter.translate("masterpass_card_register_succeed"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));
                    masterpassViewModel.fetchSavedCards(true);
                }
            }
        });

        masterpassViewModel.masterpassSavedCards.observe(this, masterpassState -> {
            if (!isMasterpassFailed(masterpassState)) {


                MasterPassHelper.trackPreAddedCardsFound(this, masterpassState.getCardsResult.getCards().size());

                masterpassManager.isMasterpassExist.accept(true);
                masterpassManager.savedCards.accept(masterpassState.getCardsResult.getCards());

                final Boolean isAccountLinkedToMasterpass = masterpassManager.linkMasterpassToAccount.b();
                if (isAccountLinkedToMasterpass != null && isAccountLinkedToMasterpass) {
                    MasterPassHelper.trackMasterPassConnected(this);
                }

                if(currentOtpStep == registerCardStep) {
                    MasterPassHelper.trackCardAddedAfterOtp(this);
                }
            }
        });

        masterpassViewModel.masterpassLinkCardStatus.observe(this, masterpassState -> {
            final ServiceResult serviceResult = masterpassState.serviceResult;

            if (serviceResult == null) {
                handleMasterpassError(masterpassState);

            } else {
                int otpMessageResourceId = serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;
                currentOtpStep = currentStep;
                showMasterpassOtpDialog(getString(otpMessageResourceId), masterpassState.serviceResult.getRefNo(), false);
            }
        });

        masterpassViewModel.masterpassPurchaseStatus.observe(this, masterpassState -> {
            final PurchaseResult purchaseResult = masterpassState.purchaseResult;
            final ServiceResult serviceResult = masterpassState.serviceResult;
            if (purchaseResult == null) {
                if (serviceResult == null) {
                    handleMasterpassError(masterpassState);
                    MasterPassHelper.trackPayWithMasterPassFailed(this);

                } else {
                    final String responseCode = serviceResult.getResponseCode();

                    if (responseCode.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        // Need 3D Secure Validation
                        session.refno = serviceResult.getRefNo();
                        masterpassViewModel.validateTransaction3D(show3DSecureDialog(), this);
                    } else {
                        // Show OTP Dialog
                        int otpMessageResourceId = responseCode.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION) ? com.quameren.quarotia.R.string.masterpass_bank_otp_message : com.quameren.quarotia.R.string.masterpass_otp_message;

                        if (currentOtpStep == defaultPaymentType) {
                            String masterPassMessage = String.format(TextFormatter.translate("masterpass_purchase_otp_message"));
                            refNo = masterpassState.serviceResult.getRefNo();
                            showMasterpassOtpDialog(masterPassMessage, refNo, true);
                        } else {
                            String masterPassMessage = getString(otpMessageResourceId);
                            refNo = masterpassState.serviceResult.getRefNo();
                            showMasterpassOtpDialog(masterPassMessage, refNo, true);
                        }
                    }
                }

            } else {
                refNo = purchaseResult.getRefNo();
                start3DSecurePayment(purchaseResult.getToken(), refNo);
            }
        });

        masterpassAddCardCheckBox.setOnCheckedChangeListener((buttonView, checked) -> {
            masterpassManager.isMasterpassChecked.accept(checked);

            if (checked && validatePaymentForm()) {
                session.masterpassMsisdn = passengerInfoFragment.getPhoneNumber();
                masterpassManager.setMsisdn.accept(session.masterpassMsisdn);
                masterpassManager.registerNewCard.accept(createRegisterCardRequest());

            } else {
                masterpassAddCardCheckBox.setChecked(false);
            }

        });

        hotelDetailViewModel.cardBankIcaError.observe(this, error -> {
            AlertMessage alertMessage = errorMessageFactory.create(this, error);
            Disposable alertDisposable = showAlert(alertMessage.message, alertMessage.messageType, alertMessage.alertType, alertMessage.title, alertMessage.basicButton, alertMessage.actionButton)
                    .b(result -> {

                    });
            disposables.c(alertDisposable);
        });

        hotelDetailViewModel.cardBanIcaLiveData.observe(this, retry -> {
            hotelDetailViewModel.purchaseHotel(createPurchaseRequest(false));
        });
    }

}
