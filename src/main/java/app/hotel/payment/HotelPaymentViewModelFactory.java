/*
 * Builds HotelPaymentViewModel instances for the androidx lifecycle machinery. The injection
 * container fills the @Inject constructor with the application, a PurchaseResponseMapper, fifteen
 * hotel and payment use cases and the two ClickBlocker objects, and the factory keeps them in
 * public final fields. create hands every one of them, in the same order, to a new
 * HotelPaymentViewModel. The factory holds no other state, so repeated create calls each get a
 * fresh view model built from the same shared dependencies.
 */
package app.hotel.payment;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import api.response.mappers.PurchaseResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.hotel.usecase.HotelBeginTransactionUseCase;
import app.hotel.usecase.HotelBookingDetailUseCase;
import app.hotel.usecase.HotelCommentUseCase;
import app.hotel.usecase.HotelCurrentOfferCheckOutUseCase;
import app.hotel.usecase.HotelOffersUseCase;
import app.hotel.usecase.HotelProductInfoUseCase;
import app.hotel.usecase.HotelPurchaseStatusUseCase;
import app.hotel.usecase.HotelPurchaseUseCase;
import app.hotel.usecase.HotelSaveCheckOutUseCase;
import app.hotel.usecase.HotelSearchAvailabilityUseCase;
import app.hotel.usecase.HotelValidCouponUseCase;
import app.hotel.usecase.HotelVoucherUseCase;
import app.hotel.usecase.InstallmentOptionsUseCase;
import app.hotel.usecase.PaymentOptionsUseCase;
import app.hotel.usecase.PopularFiltersUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class HotelPaymentViewModelFactory extends AppViewModelFactory {
    public final CytavexApplication application;
    /**
     * Holds the PurchaseResponseMapper that create forwards as the second HotelPaymentViewModel
     * argument.
     */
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
    /**
     * These last two fields are typed ClickBlockerFactory and ClickBlockerProvider and are
     * forwarded unchanged as the final two view model arguments.
     */
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The injection container calls this constructor and must be able to supply every parameter
     * type listed; nothing here checks for null, so a null argument is simply stored and passed
     * on.
     */
    @Inject
    public HotelPaymentViewModelFactory(CytavexApplication application, PurchaseResponseMapper paymentApiService,
                                        HotelPurchaseUseCase hotelPurchaseUseCase, HotelPurchaseStatusUseCase hotelPurchaseStatusUseCase, PaymentOptionsUseCase hotelPaymentOptionsUseCase,
                                        HotelProductInfoUseCase hotelDetailUseCase, HotelCommentUseCase hotelCommentUseCase,
                                        HotelSearchAvailabilityUseCase hotelSearchAvabilityUseCase, HotelOffersUseCase hotelOffersUseCase, HotelSaveCheckOutUseCase hotelSaveCheckOutUseCase,
                                        HotelBeginTransactionUseCase hotelBeginTransanctionUseCase, HotelCurrentOfferCheckOutUseCase hotelCurrentOffersForCheckOutUseCase,
                                        HotelVoucherUseCase hotelVoucherUseCase, InstallmentOptionsUseCase hotelInstallmentOptionUseCase, HotelBookingDetailUseCase hotelBookingDetailUseCase,
                                        PopularFiltersUseCase popularFiltersUseCase, final HotelValidCouponUseCase hotelValidCouponUseCase,
                                        ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        // The superclass constructor has to run first, before any of the field assignments below.
        super(application);
        this.paymentApiService = paymentApiService;
        this.application = application;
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

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is HotelPaymentViewModel itself or any
        // superclass or interface of it, so asking for HotelPaymentViewModel.class yields a new
        // instance on every call.
        if (modelClass.isAssignableFrom(HotelPaymentViewModel.class)) {
            // The cast to T holds because the check above proves HotelPaymentViewModel is a
            // subtype of T; the arguments follow the factory constructor's own parameter order, so
            // a new dependency has to be added to both lists in matching positions.
            return (T) new HotelPaymentViewModel(application, paymentApiService, hotelPurchaseUseCase, hotelPurchaseStatusUseCase, hotelPaymentOptionsUseCase, hotelDetailUseCase,
                    hotelCommentUseCase, hotelSearchAvabilityUseCase, hotelOffersUseCase, hotelSaveCheckOutUseCase,
                    hotelBeginTransanctionUseCase, hotelCurrentOffersForCheckOutUseCase, hotelVoucherUseCase, hotelInstallmentOptionUseCase, hotelBookingDetailUseCase, popularFiltersUseCase,
                    hotelValidCouponUseCase, executionThread, postExecutionThread);
        }
        // Any other class, for example HotelSalesContractViewModel.class, fails the check and ends
        // here, so the factory never returns null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
