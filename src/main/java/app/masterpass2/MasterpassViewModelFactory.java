/*
 * Builds MasterpassViewModel instances for the Android ViewModel machinery from dependencies
 * supplied by injection. The constructor stores each Masterpass use case, the terminal-contact and
 * payment use cases, the click-blocker pair and the application in final fields. create then hands
 * every one of them, unchanged, to each new view model it makes. Because the fields are set once
 * and reused, all view models built by one factory instance share the same dependency objects. Any
 * requested class that a MasterpassViewModel cannot be assigned to is rejected.
 */
package app.masterpass2;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.masterpass.usecase.MasterpassCheckUseCase;
import app.masterpass.usecase.MasterpassDeleteCardUseCase;
import app.masterpass.usecase.MasterpassGetCardsUseCase;
import app.masterpass.usecase.MasterpassLinkCardToClientUseCase;
import app.masterpass.usecase.MasterpassRegisterCardUseCase;
import app.masterpass.usecase.MasterpassResendOtpUseCase;
import app.masterpass.usecase.MasterpassSendOtpUseCase;
import app.masterpass.usecase.MasterpassUpdateUserUseCase;
import app.masterpass.usecase.MasterpassValidateTransaction3DUseCase;
import app.masterpass.usecase.MasterpassValidateTransactionUseCase;
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class MasterpassViewModelFactory extends AppViewModelFactory {

    /**
     * Kept here as well as in the base class so that create can pass the application as the view
     * model's first constructor argument.
     */
    public final CytavexApplication application;
    public final MasterpassCheckUseCase masterpassCheckUseCase;
    public final MasterpassGetCardsUseCase masterpassGetCardsUseCase;
    public final MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase;
    public final MasterpassSendOtpUseCase masterpassSetMsisdnUseCase;
    public final MasterpassDeleteCardUseCase masterpassDeleteCardUseCase;
    public final MasterpassRegisterCardUseCase masterpassRegisterCardUseCase;
    public final MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase;
    public final MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase;
    public final MasterpassResendOtpUseCase masterpassResendOtpUseCase;
    public final GetTerminalUserContacts getTerminalUserContactsUseCase;
    public final SaveTerminalUserContact registerTerminalUserContactUseCase;
    /**
     * Typed as GetPayment; create passes it as the thirteenth argument, between the contact-saving
     * use case and the update-user use case.
     */
    public final GetPayment clearTerminalUserContactUseCase;
    public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;
    /**
     * The two click-blocker objects go last in create, ClickBlockerFactory before
     * ClickBlockerProvider, so any change to the view model's parameter order has to be mirrored
     * there.
     */
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The injector supplies each parameter; the constructor only stores references and does no
     * other work, so building the factory is cheap.
     */
    @Inject
    public MasterpassViewModelFactory(CytavexApplication application
            , MasterpassCheckUseCase masterpassCheckUseCase
            , MasterpassGetCardsUseCase masterpassGetCardsUseCase
            , MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase
            , MasterpassSendOtpUseCase masterpassSetMsisdnUseCase
            , MasterpassDeleteCardUseCase masterpassDeleteCardUseCase
            , MasterpassRegisterCardUseCase masterpassRegisterCardUseCase
            , MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase
            , MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase
            , MasterpassResendOtpUseCase masterpassResendOtpUseCase
            , GetTerminalUserContacts getTerminalUserContactsUseCase
            , SaveTerminalUserContact registerTerminalUserContactUseCase
            , GetPayment clearTerminalUserContactUseCase
            , MasterpassUpdateUserUseCase masterpassUpdateUserUseCase
            , ClickBlockerFactory executionThread
            , ClickBlockerProvider postExecutionThread) {
        // Java requires the AppViewModelFactory constructor to run before any field of this class
        // is assigned.
        super(application);
        this.application = application;
        this.masterpassCheckUseCase = masterpassCheckUseCase;
        this.masterpassGetCardsUseCase = masterpassGetCardsUseCase;
        this.masterpassLinkCardToClientUseCase = masterpassLinkCardToClientUseCase;
        this.masterpassSetMsisdnUseCase = masterpassSetMsisdnUseCase;
        this.masterpassDeleteCardUseCase = masterpassDeleteCardUseCase;
        this.masterpassRegisterCardUseCase = masterpassRegisterCardUseCase;
        this.masterpassValidateTransactionUseCase = masterpassValidateTransactionUseCase;
        this.masterpassValidateTransaction3DUseCase = masterpassValidateTransaction3DUseCase;
        this.masterpassResendOtpUseCase = masterpassResendOtpUseCase;
        this.getTerminalUserContactsUseCase = getTerminalUserContactsUseCase;
        this.registerTerminalUserContactUseCase = registerTerminalUserContactUseCase;
        this.clearTerminalUserContactUseCase = clearTerminalUserContactUseCase;
        this.masterpassUpdateUserUseCase = masterpassUpdateUserUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // The test asks whether a MasterpassViewModel can be assigned to the requested type, so
        // MasterpassViewModel itself and any of its supertypes pass. For example, a request for
        // ViewModel.class also yields a new MasterpassViewModel, while a request for
        // PassengerViewModel.class falls through to the exception.
        if (modelClass.isAssignableFrom(MasterpassViewModel.class)) {
            // The unchecked cast holds for every class that passed the check above. A fresh
            // instance is built on each call, so keeping and reusing it is left to the caller.
            return (T) new MasterpassViewModel(application
                    , masterpassCheckUseCase
                    , masterpassGetCardsUseCase
                    , masterpassLinkCardToClientUseCase
                    , masterpassSetMsisdnUseCase
                    , masterpassDeleteCardUseCase
                    , masterpassRegisterCardUseCase
                    , masterpassValidateTransactionUseCase
                    , masterpassValidateTransaction3DUseCase
                    , masterpassResendOtpUseCase
                    , getTerminalUserContactsUseCase
                    , registerTerminalUserContactUseCase
                    , clearTerminalUserContactUseCase
                    , masterpassUpdateUserUseCase
                    , executionThread
                    , postExecutionThread);
        }

        // Reached for any class unrelated to MasterpassViewModel, so the factory fails at once
        // instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
