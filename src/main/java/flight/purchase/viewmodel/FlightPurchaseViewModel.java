/*
 * Drives the flight purchase screen. Its request methods start work through use cases, or through
 * an API client reached inside a use case, and publish each result to a LiveData field that the
 * screen observes. Most request methods follow the same pattern: showLoading on subscribe,
 * hideLoading just before the result is published, and handleError on failure.
 * fetchInstallmentOptions is the exception and touches neither loading nor handleError. A second
 * group of public methods takes an already computed result, throwable or Subscription: the Success
 * and Failure callbacks, the loading-on-subscribe hooks and the skip-error hooks. Their
 * single-argument signatures fit RxJava subscribe and doOnSubscribe callbacks. The loading state
 * and the hasError subject come from BaseViewModel, and every method here shares them.
 */
package flight.purchase.viewmodel;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.EmailValidation;
import com.cytavex.androidside.domain.entity.GetPartnerParameters;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.FlightPurchaseRequest;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;
import app.usecase.account.AccountFlagUseCase;
import app.usecase.account.GetBillingInformationListUseCase;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SaveBillingInformationUseCase;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.location.usecases.LocationsUseCase;
import app.payment.usecases.UpsellOffersUseCase;
import app.usecase.payment.AllocateByIdUseCase;
import app.usecase.payment.AllocateUseCase;
import app.usecase.payment.FlightPurchaseRequestUseCase;
import app.usecase.payment.FlightPurchaseUseCase;
import app.usecase.payment.InstallmentCountUseCase;
import app.usecase.payment.InstallmentOptionsUseCase;
import app.usecase.payment.SalesContractUseCase;
import app.usecase.payment.VoucherUseCase;
import app.domain.usecase.EmailValidationUseCase;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.viewmodel.BaseViewModel;
import app.usecase.parameters.GetPartnerParametersUseCase;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

import java.util.List;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;

/**
 * View model behind the flight purchase screen. Every request here is subscribed off the main
 * thread and observed on the Android main thread, so LiveData observers receive values on the main
 * thread. Each subscription is handed to disposables.add.
 */
public class FlightPurchaseViewModel extends BaseViewModel {

    /**
     * Every dependency is final and assigned once in the constructor. None is null-checked, so a
     * null argument shows up only when a method that dereferences it runs.
     */
    public final PurchaseResponseMapper paymentApiService;
    public final InstallmentOptionsUseCase installmentOptionsUseCase;
    public final AllocateUseCase allocateFlightUseCase;
    public final UpsellOffersUseCase upsellOfferingUseCase;
    public final EmailValidationUseCase validateEmailUseCase;
    public final LocationsUseCase locationsUseCase;
    public final FlightPurchaseRequestUseCase flightPurchaseUseCase;
    public final FlightPurchaseUseCase flightPurchaseStatusUseCase;
    public final AllocateByIdUseCase flightGetAllocationUseCase;
    public final SalesContractUseCase flightSalesContractUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final GetBillingInformationListUseCase getBillingInformationUseCase;
    public final SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase;
    public final AccountFlagUseCase deleteBillingInformationUseCase;
    public final VoucherUseCase flightVoucherCouponDraftUseCase;
    public final InstallmentCountUseCase flightRouteIdUseCase;
    public final GetPartnerParametersUseCase getPartnerParametersUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    //region ==================== LiveData ====================
    public final SingleEventLiveData<CardBankIcaMobileResponse> cardBanIcaLiveData = new SingleEventLiveData<>();
    public final ExposedLiveData<List<InstallmentOption>> installmentOptions = new ExposedLiveData<>();
    public final ExposedLiveData<AllocateData> allocatedFlight = new ExposedLiveData<>();
    public final ExposedLiveData<List<UpsellOffer>> upsellOffering = new ExposedLiveData<>();
    public final ExposedLiveData<List<UpsellOffer>> muttasUpsellOffering = new ExposedLiveData<>();
    public final ExposedLiveData<EmailValidation> emailValidation = new ExposedLiveData<>();
    public final ExposedLiveData<List<Location>> locations = new ExposedLiveData<>();
    /**
     * purchase receives the response of a new submission from purchaseFlight. Status checks for an
     * existing purchase go to purchaseStatus instead, even though both fields carry
     * FlightPurchaseResponse.
     */
    public final ExposedLiveData<FlightPurchaseResponse> purchase = new ExposedLiveData<>();
    /**
     * Two writers feed purchaseStatus: fetchPurchaseStatus and purchaseStatusSuccess. An observer
     * cannot tell which path produced a given value.
     */
    public final SingleEventLiveData<FlightPurchaseResponse> purchaseStatus = new SingleEventLiveData<>();
    public final SingleEventLiveData<AllocateData> flightGetAllocation = new SingleEventLiveData<>();
    public final ExposedLiveData<String> flightSalesContract = new ExposedLiveData<>();
    public final ExposedLiveData<List<Passenger>> tordeLin = new ExposedLiveData<>();
    public final ExposedLiveData<List<BillingInformation>> billingInformationResponse = new ExposedLiveData<>();
    public final SingleEventLiveData<BillingInformation> createOrUpdateBillingInformationResponse = new SingleEventLiveData<>();
    public final ExposedLiveData<Boolean> deleteBillingInformationResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Integer> flightRouteId = new ExposedLiveData<>();
    public final SingleEventLiveData<VoucherResponse> voucherFlightResponse = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> voucherFlightException = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<GetPartnerParameters>> getPartnerParameters = new SingleEventLiveData<>();
    /**
     * purchaseStatusError carries only the message text, which may be null, while cardBankIcaError
     * carries the whole Throwable, so the two error channels give observers different detail.
     */
    public final SingleEventLiveData<String> purchaseStatusError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Throwable> cardBankIcaError = new SingleEventLiveData<>();
    //endregion

    public FlightPurchaseViewModel(CytavexApplication application, PurchaseResponseMapper paymentApiService,
                                   InstallmentOptionsUseCase installmentOptionsUseCase, AllocateUseCase allocateFlightUseCase,
                                   UpsellOffersUseCase upsellOfferingUseCase, EmailValidationUseCase validateEmailUseCase,
                                   LocationsUseCase locationsUseCase, FlightPurchaseRequestUseCase flightPurchaseUseCase,
                                   FlightPurchaseUseCase flightPurchaseStatusUseCase, AllocateByIdUseCase flightGetAllocationUseCase,
                                   SalesContractUseCase flightSalesContractUseCase, GetPassengerListUseCase getTordeLinUseCase,
                                   GetBillingInformationListUseCase getBillingInformationUseCase, SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase,
                                   AccountFlagUseCase deleteBillingInformationUseCase, VoucherUseCase flightVoucherCouponDraftUseCase,
                                   InstallmentCountUseCase flightRouteIdUseCase, GetPartnerParametersUseCase getPartnerParametersUseCase,
                                   ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        // The application goes straight to BaseViewModel and is not kept in a field of this class.
        super(application);

        // The constructor only assigns fields and starts no work, so no request runs until the
        // screen calls one of the methods below.
        this.paymentApiService = paymentApiService;
        this.installmentOptionsUseCase = installmentOptionsUseCase;
        this.allocateFlightUseCase = allocateFlightUseCase;
        this.upsellOfferingUseCase = upsellOfferingUseCase;
        this.validateEmailUseCase = validateEmailUseCase;
        this.locationsUseCase = locationsUseCase;
        this.flightPurchaseUseCase = flightPurchaseUseCase;
        this.flightPurchaseStatusUseCase = flightPurchaseStatusUseCase;
        this.flightGetAllocationUseCase = flightGetAllocationUseCase;
        this.flightSalesContractUseCase = flightSalesContractUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.getBillingInformationUseCase = getBillingInformationUseCase;
        this.createOrUpdateBillingInformationUseCase = createOrUpdateBillingInformationUseCase;
        this.deleteBillingInformationUseCase = deleteBillingInformationUseCase;
        this.flightVoucherCouponDraftUseCase = flightVoucherCouponDraftUseCase;
        this.flightRouteIdUseCase = flightRouteIdUseCase;
        this.getPartnerParametersUseCase = getPartnerParametersUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    //region ==================== Receive installment options ====================
    public void fetchInstallmentOptions(InstallmentOptionsRequestData installmentOptionsRequestData) {
        // The client is reached through the use case's repository chain, not through the
        // paymentApiService field. This call never starts or ends the loading state. Any error is
        // reported only as a SkipErrorException on hasError and never reaches handleError, so
        // installment failures stay silent.
        PurchaseResponseMapper apiService = installmentOptionsUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The API is only called while the network is available
        disposables.add(((Flowable<List<InstallmentOption>>) (apiService.networkUtils.isOnline()
                        ? apiService.apiService.getFlightInstallmentOptions(new CytavexRequestModel<>(installmentOptionsRequestData)).flatMap(PurchaseResponseMapper::mapListResponse)
                        : app.shared.response.error.ResponseErrors.offlineResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(installmentOptions::setValue, throwable -> hasError.onNext(new SkipErrorException())));
    }
    //endregion

    // region ==================== Receive allocate data ====================
    public void allocateFlight(FlightJourneyRequestData flightJourneyRequestData) {
        // Loading starts when the stream is subscribed. hideLoading runs only on the success
        // path. On error, only handleError runs.
        disposables.add(allocateFlightUseCase.execute(flightJourneyRequestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .subscribe(allocateData -> {
                    // Keep hideLoading ahead of the publish, as every success handler in this
                    // class does.
                    hideLoading();
                    // Each emission from the allocation stream repeats hideLoading and then
                    // replaces the published value, so observers see the latest allocation.
                    allocatedFlight.setValue(allocateData);
                }, this::handleError));
    }
    //endregion

    // region ==================== purchase ====================

    public void purchaseFlight(FlightPurchaseRequest flightPurchaseRequest) {
        // Same client chain and connectivity check as fetchInstallmentOptions. Unlike that call,
        // this one drives the loading state and sends errors through handleError.
        PurchaseResponseMapper apiService = flightPurchaseUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The API is only called while the network is available
        disposables.add(((Flowable<FlightPurchaseResponse>) (apiService.networkUtils.isOnline()
                        ? apiService.apiService.purchaseFlight(new CytavexRequestModel<>(flightPurchaseRequest)).flatMap(PurchaseResponseMapper::mapFlightPurchaseResponse)
                        : app.shared.response.error.ResponseErrors.offlineResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .subscribe(flightPurchaseResponse -> {
                    // The isOnline check above is evaluated on the calling thread when
                    // purchaseFlight is called, before subscribeOn moves the request to the io
                    // scheduler. Both branches share the same loading and error wiring.
                    hideLoading();
                    // Publishing after hideLoading means an observer that reacts to the response
                    // already sees the loading state ended.
                    purchase.setValue(flightPurchaseResponse);
                }, this::handleError));
    }
    //endregion

    // region ==================== purchase status ====================
    public void fetchPurchaseStatus(String purchaseId) {
        // The purchase id goes to the use case unchanged, with no null or empty check here. The
        // result lands in purchaseStatus, not purchase.
        disposables.add(flightPurchaseStatusUseCase.execute(purchaseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .subscribe(flightPurchaseResponse -> {
                    hideLoading();
                    purchaseStatus.setValue(flightPurchaseResponse);
                }, this::handleError));
    }

    /**
     * This getter returns the same instance that flightSalesContractSuccess writes to, so
     * observing through the getter or the public field is equivalent.
     */
    public ExposedLiveData<String> getFlightSalesContract() {
        return flightSalesContract;
    }

    /**
     * This method publishes without calling hideLoading, unlike fetchPurchaseStatus's success
     * path. A caller that showed loading, for example through showLoadingOnPurchaseStatus, has to
     * end it some other way.
     */
    public void purchaseStatusSuccess(FlightPurchaseResponse result) {
        purchaseStatus.setValue(result);
    }

    /**
     * Throwable.getMessage can return null, so purchaseStatusError observers may receive null. The
     * message is posted before handleError runs.
     */
    public void purchaseStatusFailure(Throwable throwable) {
        // A null throwable throws a NullPointerException at getMessage, before anything is posted
        // or handled.
        purchaseStatusError.setValue(throwable.getMessage());
        // This method itself does not call hideLoading, unlike cardBankIcaFailure and
        // voucherFlightFailure.
        handleError(throwable);
    }
    //endregion

    public void cardBankIcaSuccess(CardBankIcaMobileResponse result) {
        // Loading ends before the result is published, the same order the request methods use.
        hideLoading();
        cardBanIcaLiveData.setValue(result);
    }

    /**
     * Order is hideLoading, then the raw throwable to cardBankIcaError, then handleError.
     * Observers of cardBankIcaError therefore see the error before the generic failure handling
     * runs.
     */
    public void cardBankIcaFailure(Throwable throwable) {
        hideLoading();
        cardBankIcaError.setValue(throwable);
        handleError(throwable);
    }

    /**
     * Both getters return the public fields themselves, so the screen can observe either way.
     */
    public SingleEventLiveData<CardBankIcaMobileResponse> getCardBanIcaLiveData() {
        return cardBanIcaLiveData;
    }

    public SingleEventLiveData<Throwable> getCardBankIcaError() {
        return cardBankIcaError;
    }

    // region ==================== draft ====================

    public void voucherFlightSuccess(VoucherResponse result) {
        // On failure this field receives nothing. voucherFlightFailure posts to
        // voucherFlightException instead, so success and failure reach observers through separate
        // fields.
        hideLoading();
        voucherFlightResponse.setValue(result);
    }

    /**
     * The flag posted is always true, never false. Observers only learn that the voucher failed;
     * the cause goes to handleError.
     */
    public void voucherFlightFailure(Throwable throwable) {
        hideLoading();
        voucherFlightException.setValue(true);
        handleError(throwable);
    }
    //endregion

    // region ==================== tordeLin ====================

    public void tordeLinSuccess(List<Passenger> result) {
        // The passenger list is published after loading ends. No matching failure method is
        // declared for tordeLin, so this field receives no value on error.
        hideLoading();
        tordeLin.setValue(result);
    }
    //endregion

    // region ==================== Billing Information List ====================
    public void fetchBillingInformation() {
        // Same loading pattern as allocateFlight: start on subscribe, end only on success, errors
        // to handleError.
        disposables.add(getBillingInformationUseCase.getBillingInformationList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe(response -> {
                    hideLoading();
                    // An empty list is published like any other result, so observers must handle
                    // the empty case themselves.
                    billingInformationResponse.setValue(response);
                }, this::handleError));
    }
    //endregion

    // region ==================== Create Or Update Billing Information ====================

    public void createOrUpdateBillingInformation(BillingInformation billingInformation) {
        // Each call opens its own subscription. Two quick calls run two saves, call showLoading
        // and hideLoading twice, and publish two results in whichever order they finish.
        disposables.add(createOrUpdateBillingInformationUseCase.saveBillingInformation(billingInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe(response -> {
                    hideLoading();
                    createOrUpdateBillingInformationResponse.setValue(response);
                }, this::handleError));
    }
    //endregion

    //region ==================== Results ====================
    public void flightRouteIdSuccess(Integer result) {
        // Unlike the other result callbacks, this one does not call hideLoading.
        flightRouteId.setValue(result);
    }

    /**
     * The contract text is published after loading ends. getFlightSalesContract returns this same
     * field.
     */
    public void flightSalesContractSuccess(String result) {
        hideLoading();
        flightSalesContract.setValue(result);
    }

    /**
     * flightGetAllocation is a different field from allocatedFlight, so the lookup of an
     * allocation and the result of allocateFlight reach different observers.
     */
    public void flightGetAllocationSuccess(AllocateData result) {
        hideLoading();
        flightGetAllocation.setValue(result);
    }
    //endregion

    //region ==================== Loading On Subscribe ====================
    public void showLoadingOnSubscribe(Subscription s) {
        // The Subscription argument is ignored. The hook only calls showLoading and never requests
        // items or cancels, so the upstream subscription proceeds unaffected.
        showLoading();
    }

    /**
     * The body is identical to showLoadingOnSubscribe, and so are the four hooks that follow. Only
     * the names differ, and none of them calls hideLoading.
     */
    public void showLoadingOnPurchaseStatus(Subscription s) {
        showLoading();
    }

    public void startRequestOnSubscribe(Subscription s) {
        showLoading();
    }

    public void startLoadOnSubscribe(Subscription s) {
        showLoading();
    }

    public void startFetchOnSubscribe(Subscription s) {
        showLoading();
    }

    public void startCallOnSubscribe(Subscription s) {
        showLoading();
    }
    //endregion

    //region ==================== Skip Error ====================
    // Each of these reports the error as skipped instead of showing it
    public void skipError(Throwable throwable) {
        // The incoming throwable is dropped, and the new SkipErrorException carries none of its
        // details, so whoever reads hasError cannot recover the cause.
        hasError.onNext(new SkipErrorException());
    }

    public void skipErrorSilently(Throwable throwable) {
        // The body is identical to skipError, as are the remaining hooks. None of them changes the
        // loading state, so loading shown earlier stays on.
        hasError.onNext(new SkipErrorException());
    }

    public void ignoreError(Throwable throwable) {
        hasError.onNext(new SkipErrorException());
    }

    public void suppressError(Throwable throwable) {
        hasError.onNext(new SkipErrorException());
    }

    public void swallowError(Throwable throwable) {
        hasError.onNext(new SkipErrorException());
    }
    //endregion
}
