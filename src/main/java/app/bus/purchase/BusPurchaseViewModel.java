/*
 * Backs the bus checkout screen. It holds observable fields for payment and installment options,
 * prices, vouchers, upsell offers, contract texts, passengers, locations, purchase results and
 * each card wallet step. It fills them either from its own requests or from values the screen
 * pushes in through the publish and update methods. Every request subscribes on the io scheduler,
 * delivers on the Android main thread and keeps its subscription in the base class's disposables
 * container. Loading is shown from doOnSubscribe hooks and hidden by success handlers, error
 * helpers or publish methods. Each method sends errors to handleError, to hasError or to a
 * dedicated flag field.
 */
package app.bus.purchase;

import pelriren.masterpass.attributes.MasterPassWebView;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.GenerateTokenNullException;
import com.cytavex.androidside.data.exception.MasterpassException;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.FinalPrices;
import com.cytavex.androidside.domain.entity.GetPartnerParameters;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.BusPurchaseRequestData;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import api.response.mappers.PurchaseResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.domain.usecase.EmailValidationUseCase;
import app.journey.usecases.GaldaVikUseCase;
import app.location.usecases.LocationsUseCase;
import app.masterpass.usecase.MasterpassCheckUseCase;
import app.masterpass.usecase.MasterpassDeleteCardUseCase;
import app.masterpass.usecase.MasterpassGetCardsUseCase;
import app.masterpass.usecase.MasterpassLinkCardToClientUseCase;
import app.masterpass.usecase.MasterpassPurchaseUseCase;
import app.masterpass.usecase.MasterpassRegisterCardUseCase;
import app.masterpass.usecase.MasterpassResendOtpUseCase;
import app.masterpass.usecase.MasterpassSendOtpUseCase;
import app.masterpass.usecase.MasterpassUpdateUserUseCase;
import app.masterpass.usecase.MasterpassValidateTransaction3DUseCase;
import app.masterpass.usecase.MasterpassValidateTransactionUseCase;
import app.shared.response.error.ResponseErrors;
import app.payment.usecases.BusPurchaseDataUseCase;
import app.payment.usecases.BusPurchasePassengerNamesUseCase;
import app.payment.usecases.BusPurchasePassengersUseCase;
import app.payment.usecases.BusPurchaseUseCase;
import app.payment.usecases.BusTermsOfUseUseCase;
import app.payment.usecases.FinalPricesUseCase;
import app.payment.usecases.InstallmentOptionsUseCase;
import app.payment.usecases.PaymentOptionsUseCase;
import app.payment.usecases.UpsellOffersUseCase;
import app.payment.usecases.VoucherUseCase;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.parameters.GetPartnerParametersUseCase;
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.util.MasterPassHelper;
import app.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

/**
 * Every field is public and final, so the screen can read the observable fields directly or
 * through the few getters; both reach the same instances.
 */
public class BusPurchaseViewModel extends BaseViewModel {

    public final SingleEventLiveData<CardBankIcaMobileResponse> cardBanIcaLiveData;
    public final SingleEventLiveData<Throwable> cardBankIcaError;
    public final ExposedLiveData<List<PaymentOption>> paymentOptions;
    public final ExposedLiveData<List<InstallmentOption>> installmentOptions;
    /**
     * Stored as given. requestInstallmentOptions and requestBusPurchase take their API client from
     * their use case's data store, not from this field.
     */
    public final PurchaseResponseMapper paymentApiService;
    /**
     * Records the message for the screen before handing the error to handleError, the same two
     * steps requestPurchaseStatus does inline; getMessage can be null for exceptions built without
     * a message.
     */
    public void onPurchaseStatusError(Throwable e) {
        purchaseStatusError.setValue(e.getMessage());
        handleError(e);
    }

    /**
     * Hides loading before handleError, so a failed request that showed loading on subscribe does
     * not leave it up through this path.
     */
    public void onErrorHideLoading(Throwable throwable) {
        hideLoading();
        handleError(throwable);
    }

    /**
     * The received throwable is not forwarded: hasError gets a fresh SkipErrorException and
     * handleError is not called, after loading is hidden.
     */
    public void onSkipError(Throwable throwable) {
        hideLoading();
        SkipErrorException e = new SkipErrorException();
        hasError.onNext(e);
    }

    /**
     * Same as onSkipError but leaves loading unchanged; the installment and location loads use it,
     * and neither shows loading.
     */
    public void onSkipErrorNotify(Throwable throwable) {
        SkipErrorException e = new SkipErrorException();
        hasError.onNext(e);
    }

    /**
     * Sets voucherException to true before handleError, so the voucher field can react on its own
     * as well as through the generic error display.
     */
    public void onVoucherError(Throwable throwable) {
        hideLoading();
        voucherException.setValue(true);
        handleError(throwable);
    }

    /**
     * Only raises the flag: no hideLoading and no handleError, so showing an OTP failure is left
     * to whoever observes masterpassOtpError.
     */
    public void onMasterpassOtpError(Throwable throwable) {
        masterpassOtpError.setValue(true);
    }

    /**
     * Mirrors onPurchaseStatusError but writes the message to masterPassPurchaseStatusError,
     * keeping wallet purchase failures apart from plain purchase failures.
     */
    public void onMasterpassPurchaseError(Throwable throwable) {
        masterPassPurchaseStatusError.setValue(throwable.getMessage());
        handleError(throwable);
    }

    /**
     * This and the other subscribe hooks ignore the Subscription; they only match the Consumer
     * shape that doOnSubscribe takes and call showLoading.
     */
    public void onPurchaseSubscribe(Subscription subscription) {
        showLoading();
    }

    public void onPurchaseRequestSubscribe(Subscription subscription) {
        showLoading();
    }

    public void onSetMsisdnSubscribe(Subscription subscription) {
        showLoading();
    }

    public void onRequestSubscribe(Subscription subscription) {
        showLoading();
    }

    public void onTerminalContactsSubscribe(Subscription subscription) {
        showLoading();
    }

    /**
     * Only the check, get cards, send OTP, register and 3D validate use cases are called in this
     * class. Link, delete, validate, resend and purchase results arrive through the update methods
     * instead.
     */
    public final MasterpassCheckUseCase masterpassCheckUseCase;
    public final MasterpassGetCardsUseCase masterpassGetCardsUseCase;
    public final MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase;
    public final MasterpassSendOtpUseCase masterpassSetMsisdnUseCase;
    public final MasterpassDeleteCardUseCase masterpassDeleteCardUseCase;
    public final MasterpassRegisterCardUseCase masterpassRegisterCardUseCase;
    public final MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase;
    public final MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase;
    public final MasterpassResendOtpUseCase masterpassResendOtpUseCase;
    public final MasterpassPurchaseUseCase masterpassPurchaseUseCase;
    public final GetTerminalUserContacts getTerminalUserContactsUseCase;
    public final SaveTerminalUserContact registerTerminalUserContactUseCase;
    public final GetPayment clearTerminalUserContactUseCase;
    public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;
    public final GetPartnerParametersUseCase getPartnerParametersUseCase;
    /**
     * Each wallet status field holds the latest response of its step; a new response replaces the
     * old one and failures leave it unchanged.
     */
    public final ExposedLiveData<MasterpassCheckResponse> checkMasterpassStatus;
    public final ExposedLiveData<MasterpassGetCardsResponse> masterpassSavedCards;
    public final ExposedLiveData<MasterpassLinkCardToClientResponse> masterpassLinkCardStatus;
    public final ExposedLiveData<MasterpassDeleteCardResponse> masterpassDeleteCardStatus;
    public final ExposedLiveData<MasterpassRegisterCardResponse> masterpassRegisterCardStatus;
    public final ExposedLiveData<MasterpassValidateTransactionResponse> masterpassValidateTransactionStatus;
    public final ExposedLiveData<MasterpassValidateTransaction3DResponse> masterpassValidate3DTransactionStatus;
    public final ExposedLiveData<MasterpassResendOtpResponse> masterpassResendOtpStatus;
    public final ExposedLiveData<MasterpassPurchaseResponse> masterpassPurchaseStatus;
    public final ExposedLiveData<List<TerminalUserContact>> getTerminalUserContactStatus;
    public final ExposedLiveData<MasterpassUpdateUserResponse> getUpdateUserStatus;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final GaldaVikUseCase galdaVikUseCase;

    public void onPurchaseStatusSubscribe(Subscription subscription) {
        showLoading();
    }

    public final ExposedLiveData<FinalPrices> finalPricesForTicketDraft;
    public final SingleEventLiveData<VoucherResponse> voucherResponse;
    public final SingleEventLiveData<Boolean> voucherException;
    public final VoucherUseCase voucherCouponDraftUseCase;
    public final SingleEventLiveData<List<UpsellOffer>> upsellOffering;
    public final UpsellOffersUseCase upsellOfferingUseCase;
    public final FinalPricesUseCase finalPricesForTicketDraftUseCase;
    /**
     * Set to true by loadSavedCards when the wallet reports an invalid user name, instead of
     * reporting that error.
     */
    public final SingleEventLiveData<Boolean> needUpdateUser;
    /**
     * Set by requestRegisterCard when the failure is a GenerateTokenNullException; every other
     * register failure sets hasMasterpassError.
     */
    public final SingleEventLiveData<Boolean> tokenNullException;
    public final SingleEventLiveData<Boolean> hasMasterpassError;
    public final SingleEventLiveData<Boolean> masterpassOtpError;
    public final SingleEventLiveData<String> masterPassPurchaseStatusError;
    public final SingleEventLiveData<String> purchaseStatusError;
    public final SingleEventLiveData<List<GetPartnerParameters>> getPartnerParameters;
    public final ExposedLiveData<EmailValidation> emailValidation;
    public final ExposedLiveData<List<Location>> locations;
    public final InstallmentOptionsUseCase installmentOptionsUseCase;
    public final ExposedLiveData<BusPurchaseResponseData> purchase;
    public final SingleEventLiveData<BusPurchaseResponseData> purchaseStatus;
    public final ExposedLiveData<String> preInformationForm;
    public final ExposedLiveData<String> distanceSalesContract;
    public final SingleEventLiveData<String> termsOfUse;
    /**
     * Filled by loadTordeLin from the passenger list use case.
     */
    public final ExposedLiveData<List<Passenger>> tordeLin;
    public final PaymentOptionsUseCase paymentOptionsUseCase;
    public final EmailValidationUseCase validateEmailUseCase;
    public final LocationsUseCase locationsUseCase;
    public final BusPurchaseDataUseCase busPurchaseUseCase;
    public final BusPurchaseUseCase busPurchaseStatusUseCase;
    public final BusPurchasePassengerNamesUseCase preInformationFormUseCase;
    public final BusPurchasePassengersUseCase distanceSalesContractUseCase;
    public final BusTermsOfUseUseCase termsOfUseTextUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final ExposedLiveData<GaldaVik> galdaVik;

    /**
     * All observable fields are created before any dependency is stored, so none is null once the
     * object exists. The constructor starts no requests; each load must be called explicitly.
     */
    public BusPurchaseViewModel(CytavexApplication application, PurchaseResponseMapper paymentApiService, PaymentOptionsUseCase paymentOptionsUseCase, InstallmentOptionsUseCase installmentOptionsUseCase, FinalPricesUseCase finalPricesForTicketDraftUseCase, VoucherUseCase voucherCouponDraftUseCase, UpsellOffersUseCase upsellOfferingUseCase, GaldaVikUseCase galdaVikUseCase, EmailValidationUseCase validateEmailUseCase, LocationsUseCase locationsUseCase, BusPurchaseDataUseCase busPurchaseUseCase, BusPurchaseUseCase busPurchaseStatusUseCase, BusPurchasePassengerNamesUseCase preInformationFormUseCase, BusPurchasePassengersUseCase distanceSalesContractUseCase, BusTermsOfUseUseCase termsOfUseTextUseCase, GetPassengerListUseCase getTordeLinUseCase, MasterpassCheckUseCase masterpassCheckUseCase, MasterpassGetCardsUseCase masterpassGetCardsUseCase, MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase, MasterpassSendOtpUseCase masterpassSetMsisdnUseCase, MasterpassDeleteCardUseCase masterpassDeleteCardUseCase, MasterpassRegisterCardUseCase masterpassRegisterCardUseCase, MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase, MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase, MasterpassResendOtpUseCase masterpassResendOtpUseCase, MasterpassPurchaseUseCase masterpassPurchaseUseCase, GetTerminalUserContacts getTerminalUserContactsUseCase, SaveTerminalUserContact registerTerminalUserContactUseCase, GetPayment clearTerminalUserContactUseCase, MasterpassUpdateUserUseCase masterpassUpdateUserUseCase, GetPartnerParametersUseCase getPartnerParametersUseCase, ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        super(application);

        cardBanIcaLiveData = new SingleEventLiveData<>();
        cardBankIcaError = new SingleEventLiveData<>();

        paymentOptions = new ExposedLiveData<>();
        installmentOptions = new ExposedLiveData<>();
        finalPricesForTicketDraft = new ExposedLiveData<>();
        voucherResponse = new SingleEventLiveData<>();
        voucherException = new SingleEventLiveData<>();
        needUpdateUser = new SingleEventLiveData<>();
        tokenNullException = new SingleEventLiveData<>();
        hasMasterpassError = new SingleEventLiveData<>();
        masterpassOtpError = new SingleEventLiveData<>();
        masterPassPurchaseStatusError = new SingleEventLiveData<>();
        purchaseStatusError = new SingleEventLiveData<>();
        getPartnerParameters = new SingleEventLiveData<>();
        upsellOffering = new SingleEventLiveData<>();
        emailValidation = new ExposedLiveData<>();
        locations = new ExposedLiveData<>();
        purchase = new ExposedLiveData<>();
        purchaseStatus = new SingleEventLiveData<>();
        preInformationForm = new ExposedLiveData<>();
        distanceSalesContract = new ExposedLiveData<>();
        termsOfUse = new SingleEventLiveData<>();
        tordeLin = new ExposedLiveData<>();
        checkMasterpassStatus = new ExposedLiveData<>();
        masterpassSavedCards = new ExposedLiveData<>();
        masterpassLinkCardStatus = new ExposedLiveData<>();
        masterpassDeleteCardStatus = new ExposedLiveData<>();
        masterpassRegisterCardStatus = new ExposedLiveData<>();
        masterpassValidateTransactionStatus = new ExposedLiveData<>();
        masterpassValidate3DTransactionStatus = new ExposedLiveData<>();
        masterpassResendOtpStatus = new ExposedLiveData<>();
        masterpassPurchaseStatus = new ExposedLiveData<>();
        getTerminalUserContactStatus = new ExposedLiveData<>();
        getUpdateUserStatus = new ExposedLiveData<>();
        galdaVik = new ExposedLiveData<>();

        this.paymentApiService = paymentApiService;

        this.paymentOptionsUseCase = paymentOptionsUseCase;
        this.installmentOptionsUseCase = installmentOptionsUseCase;
        this.finalPricesForTicketDraftUseCase = finalPricesForTicketDraftUseCase;
        this.voucherCouponDraftUseCase = voucherCouponDraftUseCase;
        this.upsellOfferingUseCase = upsellOfferingUseCase;


        this.galdaVikUseCase = galdaVikUseCase;


        this.validateEmailUseCase = validateEmailUseCase;

        this.locationsUseCase = locationsUseCase;

        this.busPurchaseUseCase = busPurchaseUseCase;
        this.busPurchaseStatusUseCase = busPurchaseStatusUseCase;
        this.preInformationFormUseCase = preInformationFormUseCase;
        this.distanceSalesContractUseCase = distanceSalesContractUseCase;
        this.termsOfUseTextUseCase = termsOfUseTextUseCase;

        this.getTordeLinUseCase = getTordeLinUseCase;
        this.masterpassCheckUseCase = masterpassCheckUseCase;
        this.masterpassGetCardsUseCase = masterpassGetCardsUseCase;
        this.masterpassLinkCardToClientUseCase = masterpassLinkCardToClientUseCase;
        this.masterpassSetMsisdnUseCase = masterpassSetMsisdnUseCase;
        this.masterpassDeleteCardUseCase = masterpassDeleteCardUseCase;
        this.masterpassRegisterCardUseCase = masterpassRegisterCardUseCase;
        this.masterpassValidateTransactionUseCase = masterpassValidateTransactionUseCase;
        this.masterpassValidateTransaction3DUseCase = masterpassValidateTransaction3DUseCase;
        this.masterpassResendOtpUseCase = masterpassResendOtpUseCase;
        this.masterpassPurchaseUseCase = masterpassPurchaseUseCase;
        this.getTerminalUserContactsUseCase = getTerminalUserContactsUseCase;
        this.registerTerminalUserContactUseCase = registerTerminalUserContactUseCase;
        this.clearTerminalUserContactUseCase = clearTerminalUserContactUseCase;
        this.masterpassUpdateUserUseCase = masterpassUpdateUserUseCase;
        this.getPartnerParametersUseCase = getPartnerParametersUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Like the other publish methods, hides loading first and then sets the value, for results
     * fetched outside this class.
     */
    public void publishPaymentOptions(List<PaymentOption> items) {
        hideLoading();
        paymentOptions.setValue(items);
    }

    public ExposedLiveData<String> getDistanceSalesContract() {
        return distanceSalesContract;
    }

    public SingleEventLiveData<CardBankIcaMobileResponse> getCardBankIcaLiveData() {
        return cardBanIcaLiveData;
    }

    public SingleEventLiveData<Throwable> getCardBankIcaError() {
        return cardBankIcaError;
    }

    /**
     * Loads without showing loading. On failure tordeLin keeps its previous value and the
     * error goes to handleError.
     */
    public void loadTordeLin() {
        // Runs with no doOnSubscribe hook, so no loading is shown for the passenger list.
        disposables.add(
                getTordeLinUseCase.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> tordeLin.setValue(response),
                                error -> {
                                    handleError(error);
                                }
                        ));
    }

    public SingleEventLiveData<String> getTermsOfUse() {
        return termsOfUse;
    }

    /**
     * Looks up a purchase by its order token. Loading is shown on subscribe, and this method hides
     * it only in the success handler before setting purchaseStatus.
     */
    public void requestPurchaseStatus(String orderToken) {
        disposables.add(
                busPurchaseStatusUseCase.execute(orderToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(c -> {
                            onPurchaseStatusSubscribe(c);
                        })
                        .subscribe(
                                response -> {
                                    hideLoading();
                                    purchaseStatus.setValue(response);
                                },
                                error -> {
                                    // On failure purchaseStatus keeps its last value; only the
                                    // message field and handleError hear about it.
                                    purchaseStatusError.setValue(error.getMessage());
                                    handleError(error);
                                }));
    }

    public void requestInstallmentOptions(InstallmentOptionsRequestData request) {
        // Builds the call directly from the API client found through the use case's repository,
        // store factory and data store. The online check runs once, when this method is called,
        // and each list response passes through mapListResponse.
        PurchaseResponseMapper apiService = installmentOptionsUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Without a connection the request is not sent.
        Flowable<List<InstallmentOption>> installmentOptionsFlow = apiService.networkUtils.isOnline()
                ? apiService.apiService.getPaymentCardInstallmentOptions(new CytavexRequestModel<>(request)).flatMap(PurchaseResponseMapper::mapListResponse)
                : ResponseErrors.offlineResponse();
        // No loading is shown. A failure reaches hasError as a SkipErrorException through
        // onSkipErrorNotify, and installmentOptions keeps its previous list.
        disposables.add(
                installmentOptionsFlow
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> installmentOptions.setValue(response),
                                error -> {
                                    onSkipErrorNotify(error);
                                }));
    }

    /**
     * Puts a result obtained elsewhere into the same field requestPurchaseStatus fills, without
     * touching loading.
     */
    public void updatePurchaseStatus( BusPurchaseResponseData purchase) {
        purchaseStatus.setValue(purchase);
    }

    /**
     * The three text publishers each hide loading and then set one field; termsOfUse differs only
     * in being a SingleEventLiveData.
     */
    public void publishPreInformationForm(String form) {
        hideLoading();
        preInformationForm.setValue(form);
    }

    public void publishTermsOfUse(String text) {
        hideLoading();
        termsOfUse.setValue(text);
    }

    public void publishDistanceSalesContract(String contract) {
        hideLoading();
        distanceSalesContract.setValue(contract);
    }

    /** Errors shown by the checkout's own alert, apart from the base view state. */
    public final ExposedLiveData<Throwable> error = new ExposedLiveData<>();
    /** Fires when the chosen upsell offers change; the codes are kept for the purchase. */
    public final ExposedLiveData<Boolean> upsellChanged = new ExposedLiveData<>();
    /**
     * Written only by the String overload of publishVoucherResponse and null until that runs; it
     * is a plain field, so no observer is told of changes.
     */
    public String selectedUpsellCodes;

    public ExposedLiveData<Throwable> getError() {
        return error;
    }

    public ExposedLiveData<Boolean> getUpsellChanged() {
        return upsellChanged;
    }

    /**
     * This overload only stores the codes: it neither sets voucherResponse nor hides loading,
     * unlike the overload below.
     */
    public void publishVoucherResponse(String upsellCodes) {
        selectedUpsellCodes = upsellCodes;
    }

    public void publishVoucherResponse(VoucherResponse response) {
        hideLoading();
        voucherResponse.setValue(response);
    }

    /**
     * The flag is passed to getLocations unchanged. Failures take the same silent path as
     * installment options, so locations keeps its last list.
     */
    public void loadLocations(LocationRequestData<String> request, boolean flag) {
        disposables.add(
                locationsUseCase.getLocations(request, flag)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> locations.setValue(response),
                                error -> {
                                    onSkipErrorNotify(error);
                                }));
    }

    /**
     * Uses the same direct API path as requestInstallmentOptions, reaching the client through
     * busPurchaseUseCase's data store, and maps each response with mapBusPurchaseResponse.
     */
    public void requestBusPurchase(BusPurchaseRequestData request) {
        PurchaseResponseMapper apiService = busPurchaseUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Without a connection the request is not sent.
        Flowable<BusPurchaseResponseData> purchaseFlow = apiService.networkUtils.isOnline()
                ? apiService.apiService.purchaseBus(new CytavexRequestModel<>(request)).flatMap(PurchaseResponseMapper::mapBusPurchaseResponse)
                : ResponseErrors.offlineResponse();
        // onPurchaseRequestSubscribe shows loading. This method hides it only on success, and then
        // purchase holds the response.
        disposables.add(
                purchaseFlow
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(c -> {
                            onPurchaseRequestSubscribe(c);
                        })
                        .subscribe(
                                response -> {
                                    hideLoading();
                                    purchase.setValue(response);
                                },
                                error -> {
                                    handleError(error);
                                }));
    }

    /**
     * Hides loading and publishes a value handed in by the caller; galdaVikUseCase is not called
     * here.
     */
    public void publishGaldaVik(GaldaVik journey) {
        hideLoading();
        galdaVik.setValue(journey);
    }

    /**
     * The loading flag decides whether loading is shown on subscribe and hidden on success or on
     * an invalid user name, and where other errors go. For example, loadSavedCards(false) failing
     * on a network error sends the error straight to hasError with no loading change.
     * loadSavedCards(true) sends the same error to handleError.
     */
    public void loadSavedCards(boolean loading) {
        disposables.add(
                masterpassGetCardsUseCase.execute(new MasterpassGetCardsRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(c -> {
                            if (loading) {
                                showLoading();
                            }
                        })
                        .subscribe(
                                response -> {
                                    if (loading) {
                                        hideLoading();
                                    }
                                    masterpassSavedCards.setValue(response);
                                },
                                error -> {
                                    // Only a MasterpassException whose code equals
                                    // INVALID_USER_NAME takes this branch; it is not reported as
                                    // an error and only sets needUpdateUser to true.
                                    if ((error instanceof MasterpassException) && ((MasterpassException) error).errorCode.equals(MasterPassHelper.ServiceCode.INVALID_USER_NAME)) {
                                        if (loading) {
                                            hideLoading();
                                        }
                                        needUpdateUser.setValue(true);
                                    } else {
                                        if (loading) {
                                            handleError(error);
                                        } else {
                                            // Background refreshes skip handleError and push the
                                            // raw error to hasError.
                                            hasError.onNext(error);
                                        }
                                    }
                                }));
    }

    /**
     * The update methods publish a wallet result produced elsewhere; none of them touch loading or
     * error fields.
     */
    public void updateLinkCardStatus(MasterpassLinkCardToClientResponse response) {
        masterpassLinkCardStatus.setValue(response);
    }

    public void updateDeleteCardStatus(MasterpassDeleteCardResponse response) {
        masterpassDeleteCardStatus.setValue(response);
    }

    /**
     * hasPhoneNumberRestrict goes to the use case unchanged. Loading is shown on subscribe, and
     * this method hides it only on success, before setting the register status.
     */
    public void requestRegisterCard(MasterpassRegisterCardRequest request, boolean hasPhoneNumberRestrict) {
        disposables.add(
                masterpassRegisterCardUseCase.execute(request, hasPhoneNumberRestrict)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(c -> {
                            onRequestSubscribe(c);
                        })
                        .subscribe(
                                response -> {
                                    hideLoading();
                                    masterpassRegisterCardStatus.setValue(response);
                                },
                                error -> {
                                    // A missing generated token sets tokenNullException and marks
                                    // the exception with showError = true; any other failure sets
                                    // hasMasterpassError. The mark is set before handleError, so
                                    // handleError receives the exception already flagged.
                                    if (error instanceof GenerateTokenNullException) {
                                        tokenNullException.setValue(true);
                                        ((GenerateTokenNullException) error).showError = true;
                                    } else {
                                        hasMasterpassError.setValue(true);
                                    }
                                    handleError(error);
                                }));

    }

    public void updateValidateTransactionStatus(MasterpassValidateTransactionResponse response) {
        masterpassValidateTransactionStatus.setValue(response);
    }

    /**
     * The activity is written into the shared use case before execute runs, and each call replaces
     * the previous one. The web view travels inside the request, and no loading is shown or hidden
     * here.
     */
    public void validateTransaction3D(MasterPassWebView masterPassWebView, CytavexActivity activity) {
        masterpassValidateTransaction3DUseCase.cytavexActivity = activity;
        disposables.add(
                masterpassValidateTransaction3DUseCase.execute(new MasterpassValidateTransaction3DRequest(masterPassWebView))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    masterpassValidate3DTransactionStatus.setValue(response);
                                },
                                error -> {
                                    handleError(error);
                                }));
    }

    public void updateResendOtpStatus(MasterpassResendOtpResponse response) {
        masterpassResendOtpStatus.setValue(response);
    }

    public void updateMasterpassPurchaseStatus(MasterpassPurchaseResponse response) {
        masterpassPurchaseStatus.setValue(response);
    }

    /**
     * Runs without loading hooks. A failure leaves the last contact list in
     * getTerminalUserContactStatus and goes to handleError.
     */
    public void loadTerminalUserContacts() {
        disposables.add(
                getTerminalUserContactsUseCase.execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    getTerminalUserContactStatus.setValue(response);
                                },
                                error -> {
                                    handleError(error);
                                }));
    }

    /**
     * Each value emitted after the phone number is sent triggers requestCheckMasterpass, whatever
     * the Boolean holds. doOnNext sits after observeOn, so the check starts on the main thread and
     * adds its own subscription. The final consumer does nothing, so the outcome shows only in
     * checkMasterpassStatus or handleError.
     */
    public void requestSetMsisdn(String login) {
        disposables.add(
                masterpassSetMsisdnUseCase.execute(login)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(isSet -> requestCheckMasterpass())
                        .subscribe(
                                SetMsisdnConsumer.INSTANCE,
                                this::handleError));
    }

    /** Checks the wallet account of the phone number just set; the checkout routes the answer. */
    public void requestCheckMasterpass() {
        // A failed check goes to handleError, not to hasMasterpassError, and checkMasterpassStatus
        // keeps its previous response.
        disposables.add(masterpassCheckUseCase.execute(new MasterpassCheckRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkMasterpassStatus::setValue, this::handleError));
    }

    /**
     * Calls addTerminalUserContact on the use case's repository rather than an execute method.
     * RegisterContactConsumer drops the Boolean result, so only failures surface, through
     * handleError.
     */
    public void registerTerminalUserContact(TerminalUserContact terminalUserContact) {
        disposables.add(registerTerminalUserContactUseCase.paymentRepository.addTerminalUserContact(terminalUserContact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RegisterContactConsumer.INSTANCE,
                        this::handleError));
    }

    /**
     * Passes the id unchanged to the use case, and NoOpConsumer ignores success.
     * getTerminalUserContactStatus is not refreshed here, so a caller that needs the new list must
     * call loadTerminalUserContacts.
     */
    public void clearTerminalUserContact(int userContactId) {
        disposables.add(clearTerminalUserContactUseCase.execute(userContactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        NoOpConsumer.INSTANCE,
                        this::handleError));
    }
}
