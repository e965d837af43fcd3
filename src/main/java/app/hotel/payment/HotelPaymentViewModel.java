/*
 * Backs the hotel payment screen: it keeps results and failure signals in SingleEventLiveData
 * fields that the view observes, and turns outside calls into updates of those fields. Five
 * methods build their request themselves: they reach through a use case to its
 * HotelResponseMapper, pick the live call or an offline response by network state, run it on the
 * io scheduler, deliver on the Android main thread and add the subscription to disposables. The
 * other methods are callbacks for requests run elsewhere: show...Loading raises the loading
 * indicator, on...Loaded hides it and publishes the result, and handle...Error records the
 * failure. Failures either publish a fresh SkipErrorException on hasError, mostly next to a
 * per-feature flag, or pass the Throwable to handleError.
 */
package app.hotel.payment;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;
import io.reactivex.Flowable;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.entity.hotel.HotelValidCouponModel;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.CardBankIcaMobileResponse;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCommentResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelPurchaseRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;

import api.response.mappers.HotelResponseMapper;
import api.response.mappers.PurchaseResponseMapper;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.hotel.usecase.HotelBeginTransactionUseCase;
import app.hotel.usecase.HotelBookingDetailUseCase;
import app.hotel.usecase.HotelCommentUseCase;
import app.hotel.usecase.HotelCurrentOfferCheckOutUseCase;
import app.hotel.usecase.HotelProductInfoUseCase;
import app.hotel.usecase.InstallmentOptionsUseCase;
import app.hotel.usecase.HotelOffersUseCase;
import app.hotel.usecase.PaymentOptionsUseCase;
import app.hotel.usecase.PopularFiltersUseCase;
import app.hotel.usecase.HotelPurchaseStatusUseCase;
import app.hotel.usecase.HotelPurchaseUseCase;
import app.hotel.usecase.HotelSaveCheckOutUseCase;
import app.hotel.usecase.HotelSearchAvailabilityUseCase;
import app.hotel.usecase.HotelValidCouponUseCase;
import app.hotel.usecase.HotelVoucherUseCase;
import app.ui.base.SingleEventLiveData;
import app.viewmodel.BaseViewModel;

import java.util.List;

/**
 * BaseViewModel supplies the loading calls, disposables, hasError and handleError that the methods
 * below rely on.
 */
public class HotelPaymentViewModel extends BaseViewModel {

    public final SingleEventLiveData<HotelProductInfoResponseModel> hotelProductInfo = new SingleEventLiveData<>();
    public final SingleEventLiveData<CardBankIcaMobileResponse> cardBanIcaLiveData = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelCommentResponseModel> hotelComment = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelSearchAvabilityResponseModel> hotelSearchAvability = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<HotelOffersResponseModel>> hotelOffers = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> hotelSaveCheckOut = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelBeginTransanctionResponse> hotelBeginTransanction = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelCurrentOfferCheckOutResponse> currentOffersForChekOut = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelVoucherResponse> hotelVoucher = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelPurchaseResponse> purchaseResponse = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelPurchaseResponse> purchaseStatus = new SingleEventLiveData<>();
    /**
     * Receives e.getMessage() from a failed purchase status request, which is null for a Throwable
     * created without a message.
     */
    public final SingleEventLiveData<String> purchaseStatusError = new SingleEventLiveData<>();
    /**
     * Set only to true, and only by purchaseHotel on failure; purchaseResponse carries the success
     * case.
     */
    public final SingleEventLiveData<Boolean> purhcaseHasError = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<GetPopularFilters>> popularFilters = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<PaymentOption>> hotelPaymentOptions = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<InstallmentOption>> installmentOptions = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelReservationModel> bookingResponse = new SingleEventLiveData<>();
    /**
     * These Boolean flags are only ever set to true in this class, each from its own feature's
     * failure path; the Throwable itself is not kept.
     */
    public final SingleEventLiveData<Boolean> hotelCommentError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> hotelOfferError = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> searchAvabilityError = new SingleEventLiveData<>();
    /**
     * Fed by both handleBeginTransanctionError and handleSaveCheckOutError, so a value here does
     * not by itself tell which of the two steps failed.
     */
    public final SingleEventLiveData<Throwable> beginTransanctionError = new SingleEventLiveData<>();
    /**
     * Set by handleCardBankIcaError with the same Throwable it then passes on to handleError.
     */
    public final SingleEventLiveData<Throwable> cardBankIcaError = new SingleEventLiveData<>();
    public final SingleEventLiveData<HotelValidCouponModel> hotelValidCoupon = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> hotelValidCouponError = new SingleEventLiveData<>();

    public final PurchaseResponseMapper paymentApiService;
    public final HotelPurchaseUseCase hotelPurchaseUseCase;
    public final HotelPurchaseStatusUseCase hotelPurchaseStatusUseCase;
    public final PaymentOptionsUseCase hotelPaymentOptionsUseCase;
    public final HotelProductInfoUseCase hotelDetailUseCase;
    public final HotelCommentUseCase hotelCommentUseCase;
    public final HotelSearchAvailabilityUseCase hotelSearchAvabilityUseCase;
    public final HotelOffersUseCase hotelOffersUseCase;
    public final HotelSaveCheckOutUseCase hotelSaveCheckOutUseCase;
    public final HotelBeginTransactionUseCase hotelBeginTransanctionUseCase;
    public final HotelCurrentOfferCheckOutUseCase hotelCurrentOffersForCheckOutUseCase;
    public final HotelVoucherUseCase hotelVoucherUseCase;
    public final InstallmentOptionsUseCase hotelInstallmentOptionUseCase;
    public final HotelBookingDetailUseCase hotelBookingDetailUseCase;
    public final PopularFiltersUseCase popularFiltersUseCase;
    public final HotelValidCouponUseCase hotelValidCouponUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Stores each dependency in a final field; the application goes only to BaseViewModel.
     */
    public HotelPaymentViewModel(CytavexApplication application,
                                 PurchaseResponseMapper paymentApiService,
                                 HotelPurchaseUseCase hotelPurchaseUseCase,
                                 HotelPurchaseStatusUseCase hotelPurchaseStatusUseCase,
                                 PaymentOptionsUseCase hotelPaymentOptionsUseCase,
                                 HotelProductInfoUseCase hotelDetailUseCase,
                                 HotelCommentUseCase hotelCommentUseCase,
                                 HotelSearchAvailabilityUseCase hotelSearchAvabilityUseCase,
                                 HotelOffersUseCase hotelOffersUseCase,
                                 HotelSaveCheckOutUseCase hotelSaveCheckOutUseCase,
                                 HotelBeginTransactionUseCase hotelBeginTransanctionUseCase,
                                 HotelCurrentOfferCheckOutUseCase hotelCurrentOffersForCheckOutUseCase,
                                 HotelVoucherUseCase hotelVoucherUseCase,
                                 InstallmentOptionsUseCase hotelInstallmentOptionUseCase,
                                 HotelBookingDetailUseCase hotelBookingDetailUseCase,
                                 PopularFiltersUseCase popularFiltersUseCase,
                                 HotelValidCouponUseCase hotelValidCouponUseCase,
                                 ClickBlockerFactory executionThread,
                                 ClickBlockerProvider postExecutionThread) {
        super(application);
        this.paymentApiService = paymentApiService;
        this.hotelPurchaseUseCase = hotelPurchaseUseCase;
        this.hotelPurchaseStatusUseCase = hotelPurchaseStatusUseCase;
        this.hotelPaymentOptionsUseCase = hotelPaymentOptionsUseCase;
        this.hotelDetailUseCase = hotelDetailUseCase;
        this.hotelCommentUseCase = hotelCommentUseCase;
        this.hotelSearchAvabilityUseCase = hotelSearchAvabilityUseCase;
        this.hotelOffersUseCase = hotelOffersUseCase;
        this.hotelSaveCheckOutUseCase = hotelSaveCheckOutUseCase;
        this.hotelBeginTransanctionUseCase = hotelBeginTransanctionUseCase;
        this.hotelCurrentOffersForCheckOutUseCase = hotelCurrentOffersForCheckOutUseCase;
        this.hotelVoucherUseCase = hotelVoucherUseCase;
        this.hotelInstallmentOptionUseCase = hotelInstallmentOptionUseCase;
        this.hotelBookingDetailUseCase = hotelBookingDetailUseCase;
        this.popularFiltersUseCase = popularFiltersUseCase;
        this.hotelValidCouponUseCase = hotelValidCouponUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    public void searchAvability(HotelSearchAvabilityRequestModel body) {
        // Walks the use case's repository chain down to its HotelResponseMapper and builds the
        // request here; a null link anywhere in that chain throws NullPointerException when this
        // method runs, before any request is sent.
        HotelResponseMapper hotelApiService = hotelSearchAvabilityUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // the request only goes out while the network is available
        Flowable request = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.searchHotelAvailability(new CytavexRequestModel<>(body)).flatMap(HotelResponseMapper::mapAvailability)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // subscribeOn moves the call onto the io scheduler and observeOn brings both callbacks
        // back to the Android main thread, where the fields are set; adding the result to
        // disposables lets the base class end it. No loading indicator is raised for this request.
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<HotelSearchAvabilityResponseModel>) response -> hotelSearchAvability.setValue(response), e -> {
                    // The flag goes out first, then a fresh SkipErrorException on hasError; the
                    // Throwable e itself is dropped.
                    searchAvabilityError.setValue(true);
                    hasError.onNext(new SkipErrorException());
                }));
    }

    /**
     * Save check-out failure reuses beginTransanctionError.
     */
    public void handleSaveCheckOutError(Throwable e) {
        beginTransanctionError.setValue(e);
        hideLoading();
        hasError.onNext(new SkipErrorException());
    }

    /**
     * Hides the indicator raised by showSaveCheckOutLoading, then publishes the order number as a
     * String.
     */
    public void onSaveCheckOutSuccess(String orderNumber) {
        hideLoading();
        hotelSaveCheckOut.setValue(orderNumber);
    }

    /**
     * The Subscription parameter matches what doOnSubscribe hands its consumer, so this and the
     * other show...Loading methods can be passed there as method references; only showLoading
     * runs.
     */
    public void showOffersLoading(Subscription subscription) {
        showLoading();
    }

    /**
     * This handler and those for offers and valid coupons only raise their flag and a
     * SkipErrorException; they leave the loading indicator untouched, unlike
     * handleBeginTransanctionError and handleCardBankIcaError.
     */
    public void handleHotelCommentError(Throwable e) {
        hotelCommentError.setValue(true);
        hasError.onNext(new SkipErrorException());
    }

    public void handleHotelOfferError(Throwable e) {
        hotelOfferError.setValue(true);
        hasError.onNext(new SkipErrorException());
    }

    public void handleValidCouponError(Throwable e) {
        hotelValidCouponError.setValue(true);
        hasError.onNext(new SkipErrorException());
    }

    public void handleBeginTransanctionError(Throwable e) {
        beginTransanctionError.setValue(e);
        hideLoading();
        hasError.onNext(new SkipErrorException());
    }

    /**
     * Drops e and only publishes SkipErrorException, for failures that need no feature flag or
     * LiveData value.
     */
    public void skipError(Throwable e) {
        hasError.onNext(new SkipErrorException());
    }

    public void showCurrentOffersLoading(Subscription subscription) {
        showLoading();
    }

    /**
     * Hides the indicator first, publishes the Throwable to cardBankIcaError, then sends that same
     * Throwable to handleError instead of a SkipErrorException.
     */
    public void handleCardBankIcaError(Throwable e) {
        hideLoading();
        cardBankIcaError.setValue(e);
        handleError(e);
    }

    public void showVoucherLoading(Subscription subscription) {
        showLoading();
    }

    public void loadPaymentOptions() {
        HotelResponseMapper hotelApiService = hotelPaymentOptionsUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // The payment options request carries an empty string as its body; the reply goes through
        // mapOptionList, the same mapper loadInstallmentOptions uses.
        Flowable request = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelPaymentOptions(new CytavexRequestModel<>("")).flatMap(HotelResponseMapper::mapOptionList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe((Consumer<List<PaymentOption>>) paymentOptions -> {
                    hideLoading();
                    hotelPaymentOptions.setValue(paymentOptions);
                }, e -> {
                    hideLoading();
                    hasError.onNext(new SkipErrorException());
                }));
    }

    public void showCardBankIcaLoading(Subscription subscription) {
        showLoading();
    }

    public void showBookingLoading(Subscription subscription) {
        showLoading();
    }

    public void showValidCouponLoading(Subscription subscription) {
        showLoading();
    }

    public void showSaveCheckOutLoading(Subscription subscription) {
        showLoading();
    }

    /**
     * Unlike the other success callbacks it leaves the loading indicator alone;
     * this.popularFilters is needed because the parameter shadows the field.
     */
    public void onPopularFiltersLoaded(List<GetPopularFilters> popularFilters) {
        this.popularFilters.setValue(popularFilters);
    }

    /**
     * Requests the status for orderNumber, wrapped in CytavexRequestModel, and fills
     * purchaseStatus on success, apart from purchaseResponse.
     */
    public void loadPurchaseStatus(String orderNumber) {
        HotelResponseMapper hotelApiService = hotelPurchaseStatusUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        Flowable request = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelPurchaseStatus(new CytavexRequestModel<>(orderNumber)).flatMap(HotelResponseMapper::mapPurchaseResult)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe((Consumer<HotelPurchaseResponse>) purchaseStatusResponse -> {
                    hideLoading();
                    purchaseStatus.setValue(purchaseStatusResponse);
                }, (Consumer<Throwable>) e -> {
                    // The message goes to purchaseStatusError first, then the whole Throwable goes
                    // to handleError.
                    purchaseStatusError.setValue(e.getMessage());
                    handleError(e);
                }));
    }

    /**
     * This and the other on...Loaded callbacks hide the indicator raised by the matching
     * show...Loading before publishing the result.
     */
    public void onHotelOffersLoaded(List<HotelOffersResponseModel> response) {
        hideLoading();
        hotelOffers.setValue(response);
    }

    public void showBeginTransanctionLoading(Subscription subscription) {
        showLoading();
    }

    public void onBeginTransanctionLoaded(HotelBeginTransanctionResponse response) {
        hideLoading();
        hotelBeginTransanction.setValue(response);
    }

    /**
     * The this prefix is needed because the parameter shares the field's name.
     */
    public void onCurrentOffersLoaded(HotelCurrentOfferCheckOutResponse currentOffersForChekOut) {
        hideLoading();
        this.currentOffersForChekOut.setValue(currentOffersForChekOut);
    }

    public void onVoucherLoaded(HotelVoucherResponse voucherResponse) {
        hideLoading();
        hotelVoucher.setValue(voucherResponse);
    }

    public void loadInstallmentOptions(InstallmentOptionsRequestData data) {
        // Because the Flowable is raw, the Consumer<List<InstallmentOption>> cast below is not
        // checked at compile time; its element type rests on what mapOptionList yields for this
        // response.
        HotelResponseMapper hotelApiService = hotelInstallmentOptionUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        Flowable request = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelInstallmentOptions(new CytavexRequestModel<>(data)).flatMap(HotelResponseMapper::mapOptionList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<InstallmentOption>>) installmentOptions::setValue, e -> {
                    hasError.onNext(new SkipErrorException());
                }));
    }

    /**
     * The result goes to purchaseResponse, kept apart from purchaseStatus, which
     * loadPurchaseStatus fills. On failure it calls hideLoading, sets purhcaseHasError to true,
     * then passes the raw error to handleError.
     */
    public void purchaseHotel(HotelPurchaseRequest body) {
        // Sends body as the purchase request and maps the reply with mapPurchase; the explicit
        // type argument on CytavexRequestModel fixes the wrapped type.
        HotelResponseMapper hotelApiService = hotelPurchaseUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        Flowable request = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.purchaseHotel(new CytavexRequestModel<HotelPurchaseRequest>(body)).flatMap(HotelResponseMapper::mapPurchase)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe((Consumer<HotelPurchaseResponse>) response -> {
                    hideLoading();
                    purchaseResponse.setValue(response);
                }, (Consumer<Throwable>) e -> {
                    hideLoading();
                    purhcaseHasError.setValue(true);
                    handleError(e);
                }));
    }

    public void onCardBankIcaLoaded(CardBankIcaMobileResponse response) {
        hideLoading();
        cardBanIcaLiveData.setValue(response);
    }

    public void onBookingLoaded(HotelReservationModel body) {
        hideLoading();
        bookingResponse.setValue(body);
    }

    /**
     * Follows the success-callback pattern; the coupon result lands in hotelValidCoupon, whose
     * failure counterpart is handleValidCouponError.
     */
    public void onCouponCodeLoaded(HotelValidCouponModel hotelValidCouponModel) {
        hideLoading();
        hotelValidCoupon.setValue(hotelValidCouponModel);
    }
}
