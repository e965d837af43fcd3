/*
 * Builds BusPurchaseViewModel instances from dependencies supplied through an @Inject constructor.
 * The constructor only copies each injected object into a public final field. create later hands
 * those same references, in a fixed positional order, to a new BusPurchaseViewModel. Every view
 * model one factory instance produces therefore shares the same use case, mapper and click-blocker
 * objects. A request for any class to which BusPurchaseViewModel cannot be assigned ends in an
 * IllegalArgumentException.
 */
package app.bus.purchase;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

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
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.parameters.GetPartnerParametersUseCase;
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

/**
 * Holds no mutable state: every field is final and assigned once in the constructor, so one
 * factory instance always hands out the same dependencies.
 */
public class PaymentViewModelFactory extends AppViewModelFactory {


    /**
     * Passed both to the superclass constructor and as the first argument of every
     * BusPurchaseViewModel built by create.
     */
    public final CytavexApplication application;
    /**
     * Heads the run of use cases that create forwards in this same declaration order, right after
     * paymentApiService.
     */
    public final PaymentOptionsUseCase paymentOptionsUseCase;
    public final InstallmentOptionsUseCase installmentOptionsUseCase;
    public final FinalPricesUseCase finalPricesForTicketDraftUseCase;
    public final VoucherUseCase voucherCouponDraftUseCase;
    public final UpsellOffersUseCase upsellOfferingUseCase;
    public final GaldaVikUseCase galdaVikUseCase;
    public final EmailValidationUseCase validateEmailUseCase;
    public final LocationsUseCase locationsUseCase;
    /**
     * Typed as BusPurchaseDataUseCase; create passes it in the slot right after locationsUseCase.
     */
    public final BusPurchaseDataUseCase busPurchaseUseCase;
    /**
     * Typed as BusPurchaseUseCase and passed immediately after busPurchaseUseCase, so the two bus
     * purchase slots must keep this order if either constructor changes.
     */
    public final BusPurchaseUseCase busPurchaseStatusUseCase;
    public final BusPurchasePassengerNamesUseCase preInformationFormUseCase;
    public final BusPurchasePassengersUseCase distanceSalesContractUseCase;
    public final BusTermsOfUseUseCase termsOfUseTextUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    /**
     * Start of a block of ten Masterpass use cases, from check through purchase, forwarded to the
     * view model in exactly this order.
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
    /**
     * Typed as GetPayment; it is passed into BusPurchaseViewModel between
     * registerTerminalUserContactUseCase and masterpassUpdateUserUseCase.
     */
    public final GetPayment clearTerminalUserContactUseCase;
    public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;
    /**
     * Forwarded as the argument just before the two click-blocker objects.
     */
    public final GetPartnerParametersUseCase getPartnerParametersUseCase;
    /**
     * This ClickBlockerFactory and the ClickBlockerProvider below are the last two constructor
     * parameters, and they are forwarded unchanged as the last two arguments of
     * BusPurchaseViewModel.
     */
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * A PurchaseResponseMapper, passed to BusPurchaseViewModel as its second argument, right after
     * the application.
     */
    public final PurchaseResponseMapper paymentApiService;

    /**
     * Dependency injection calls this constructor. Adding a dependency takes four edits: a
     * parameter here, a field above, an assignment below and an argument in create. Otherwise the
     * view model never receives it.
     */
    @Inject
    public PaymentViewModelFactory(CytavexApplication application, PurchaseResponseMapper paymentApiService,
                                   PaymentOptionsUseCase paymentOptionsUseCase,
                                   InstallmentOptionsUseCase installmentOptionsUseCase,
                                   FinalPricesUseCase finalPricesForTicketDraftUseCase,
                                   VoucherUseCase voucherCouponDraftUseCase,
                                   UpsellOffersUseCase upsellOfferingUseCase,
                                   GaldaVikUseCase galdaVikUseCase,
                                   EmailValidationUseCase validateEmailUseCase,
                                   LocationsUseCase locationsUseCase,

                                   BusPurchaseDataUseCase busPurchaseUseCase,
                                   BusPurchaseUseCase busPurchaseStatusUseCase,
                                   BusPurchasePassengerNamesUseCase preInformationFormUseCase,
                                   BusPurchasePassengersUseCase distanceSalesContractUseCase,
                                   BusTermsOfUseUseCase termsOfUseTextUseCase,

                                   GetPassengerListUseCase getTordeLinUseCase,

                                   MasterpassCheckUseCase masterpassCheckUseCase,
                                   MasterpassGetCardsUseCase masterpassGetCardsUseCase,
                                   MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase,
                                   MasterpassSendOtpUseCase masterpassSetMsisdnUseCase,
                                   MasterpassDeleteCardUseCase masterpassDeleteCardUseCase,
                                   MasterpassRegisterCardUseCase masterpassRegisterCardUseCase,
                                   MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase,
                                   MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase,
                                   MasterpassResendOtpUseCase masterpassResendOtpUseCase,
                                   MasterpassPurchaseUseCase masterpassPurchaseUseCase,

                                   GetTerminalUserContacts getTerminalUserContactsUseCase,
                                   SaveTerminalUserContact registerTerminalUserContactUseCase,
                                   GetPayment clearTerminalUserContactUseCase,

                                   MasterpassUpdateUserUseCase masterpassUpdateUserUseCase,

                                   GetPartnerParametersUseCase getPartnerParametersUseCase,

                                   ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        // Must come first because a Java constructor has to call super before using this; the same
        // application object is also kept in the application field.
        super(application);
        // The assignment order here is free, since no assignment reads another field; only the
        // argument order in create has to match BusPurchaseViewModel's constructor.
        this.paymentApiService = paymentApiService;
        this.application = application;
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
     * Each call that passes the check constructs a new BusPurchaseViewModel; nothing here
     * remembers earlier instances.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts modelClass when BusPurchaseViewModel is that class or a subtype
        // of it. For example, BusPurchaseViewModel.class and ViewModel.class both pass and get a
        // BusPurchaseViewModel. A subclass of BusPurchaseViewModel or an unrelated view model
        // class fails and reaches the throw below.
        if (modelClass.isAssignableFrom(BusPurchaseViewModel.class)) {
            // The unchecked cast to T holds because the check above guarantees a
            // BusPurchaseViewModel can be assigned to modelClass. Arguments follow the field
            // declaration order, except that paymentApiService moves up to second place after
            // application.
            return (T) new BusPurchaseViewModel(
                    application,
                    paymentApiService,
                    paymentOptionsUseCase,
                    installmentOptionsUseCase,
                    finalPricesForTicketDraftUseCase,
                    voucherCouponDraftUseCase,
                    upsellOfferingUseCase,
                    galdaVikUseCase,
                    validateEmailUseCase,
                    locationsUseCase,
                    busPurchaseUseCase,
                    busPurchaseStatusUseCase,
                    preInformationFormUseCase,
                    distanceSalesContractUseCase,
                    termsOfUseTextUseCase,
                    getTordeLinUseCase,
                    masterpassCheckUseCase,
                    masterpassGetCardsUseCase,
                    masterpassLinkCardToClientUseCase,
                    masterpassSetMsisdnUseCase,
                    masterpassDeleteCardUseCase,
                    masterpassRegisterCardUseCase,
                    masterpassValidateTransactionUseCase,
                    masterpassValidateTransaction3DUseCase,
                    masterpassResendOtpUseCase,
                    masterpassPurchaseUseCase,
                    getTerminalUserContactsUseCase,
                    registerTerminalUserContactUseCase,
                    clearTerminalUserContactUseCase,
                    masterpassUpdateUserUseCase,
                    getPartnerParametersUseCase,
                    executionThread, postExecutionThread
            );
        }
        // Reached for any class that fails the assignability check, so callers get an exception at
        // creation time rather than a view model of the wrong type.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
