/*
 * Builds FlightPurchaseViewModel instances for the AndroidX lifecycle library. The injector passes
 * every dependency to the constructor, the factory keeps each one in a final field, and create
 * forwards them positionally in the order the view model's constructor expects. Each call to
 * create builds a new view model over the same shared dependency objects, and any request that the
 * type check rejects ends in an exception.
 */
package flight.purchase.viewmodel;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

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
import app.viewmodel.AppViewModelFactory;
import app.usecase.parameters.GetPartnerParametersUseCase;

import javax.inject.Inject;

/**
 * The factory extends AppViewModelFactory, which receives the application through its constructor,
 * and overrides create to build only one view model type.
 */
public class FlightPurchaseViewModelFactory extends AppViewModelFactory {

    /**
     * The application is kept here as well as passed to super, because create needs it for every
     * view model it builds.
     */
    public final CytavexApplication application;
    /**
     * These fields match the view model's constructor parameters one for one. A new dependency
     * must be added to the factory constructor, to these fields and to the create call together.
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
    /**
     * getPartnerParametersUseCase and flightRouteIdUseCase are declared and injected in the
     * opposite order from the view model's constructor, so create has to list them the other way
     * round.
     */
    public final GetPartnerParametersUseCase getPartnerParametersUseCase;
    public final InstallmentCountUseCase flightRouteIdUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The javax.inject annotation lets the injector build this factory. The constructor body only
     * stores its arguments.
     */
    @Inject
    public FlightPurchaseViewModelFactory(CytavexApplication application, PurchaseResponseMapper paymentApiService,
                                          InstallmentOptionsUseCase installmentOptionsUseCase, AllocateUseCase allocateFlightUseCase,
                                          UpsellOffersUseCase upsellOfferingUseCase, EmailValidationUseCase validateEmailUseCase,
                                          LocationsUseCase locationsUseCase, FlightPurchaseRequestUseCase flightPurchaseUseCase,
                                          FlightPurchaseUseCase flightPurchaseStatusUseCase,
                                          AllocateByIdUseCase flightGetAllocationUseCase, SalesContractUseCase flightSalesContractUseCase,
                                          GetPassengerListUseCase getTordeLinUseCase, GetBillingInformationListUseCase getBillingInformationUseCase,
                                          SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase,
                                          AccountFlagUseCase deleteBillingInformationUseCase, VoucherUseCase flightVoucherCouponDraftUseCase,
                                          GetPartnerParametersUseCase getPartnerParametersUseCase,
                                          InstallmentCountUseCase flightRouteIdUseCase, ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        super(application);

        this.application = application;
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
        this.getPartnerParametersUseCase = getPartnerParametersUseCase;
        this.flightRouteIdUseCase = flightRouteIdUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The cast to T is unchecked. It holds because the branch runs only when
     * FlightPurchaseViewModel can be assigned to modelClass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check is asked of the requested class. A request for FlightPurchaseViewModel,
        // BaseViewModel or ViewModel passes and receives a FlightPurchaseViewModel, while a
        // subclass of FlightPurchaseViewModel does not pass.
        if (modelClass.isAssignableFrom(FlightPurchaseViewModel.class)) {
            // The arguments are positional and follow the view model's constructor, with
            // flightRouteIdUseCase before getPartnerParametersUseCase. Each call returns a new
            // instance.
            return (T) new FlightPurchaseViewModel(application, paymentApiService, installmentOptionsUseCase, allocateFlightUseCase, upsellOfferingUseCase, validateEmailUseCase, locationsUseCase, flightPurchaseUseCase, flightPurchaseStatusUseCase, flightGetAllocationUseCase, flightSalesContractUseCase, getTordeLinUseCase, getBillingInformationUseCase, createOrUpdateBillingInformationUseCase, deleteBillingInformationUseCase, flightVoucherCouponDraftUseCase, flightRouteIdUseCase, getPartnerParametersUseCase, executionThread, postExecutionThread);
        } else {
            // Every request that fails the check ends here with an exception rather than a null
            // return.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

    }
}
