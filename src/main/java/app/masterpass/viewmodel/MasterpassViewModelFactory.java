/*
 * Builds MasterpassViewModel instances from dependencies supplied by injection. The @Inject
 * constructor receives the application, the Masterpass and terminal-contact use cases and the two
 * click-blocker objects, and keeps them in final fields. create hands those same instances to
 * every view model it builds, so all of them share one set of use cases. Any requested class that
 * a MasterpassViewModel cannot stand in for is rejected with an exception.
 */
package app.masterpass.viewmodel;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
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
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

/**
 * Overrides create only; everything else comes from AppViewModelFactory.
 */
public class MasterpassViewModelFactory extends AppViewModelFactory
{
    /**
     * Passed to the superclass constructor and also kept here, because create needs it for the
     * view model's constructor.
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

    public final MasterpassPurchaseUseCase masterpassPurchaseUseCase;

    public final GetTerminalUserContacts getTerminalUserContactsUseCase;

    public final SaveTerminalUserContact registerTerminalUserContactUseCase;

    public final GetPayment clearTerminalUserContactUseCase;

    public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;

    /**
     * The constructor takes the provider before the factory, but MasterpassViewModel takes them
     * the other way round; create passes them in the view model's order.
     */
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    /**
     * The injector calls this constructor, so its parameter types must all be things the injector
     * can provide.
     */
    @Inject
    public MasterpassViewModelFactory(CytavexApplication application, MasterpassCheckUseCase masterpassCheckUseCase,
                                      MasterpassGetCardsUseCase masterpassGetCardsUseCase, MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase,
                                      MasterpassSendOtpUseCase masterpassSetMsisdnUseCase, MasterpassDeleteCardUseCase masterpassDeleteCardUseCase,
                                      MasterpassRegisterCardUseCase masterpassRegisterCardUseCase, MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase,
                                      MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase, MasterpassResendOtpUseCase masterpassResendOtpUseCase,
                                      MasterpassPurchaseUseCase masterpassPurchaseUseCase, GetTerminalUserContacts getTerminalUserContactsUseCase,
                                      SaveTerminalUserContact registerTerminalUserContactUseCase, GetPayment clearTerminalUserContactUseCase,
                                      MasterpassUpdateUserUseCase masterpassUpdateUserUseCase,
                                      ClickBlockerProvider postExecutionThread, ClickBlockerFactory executionThread)
    {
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
        this.masterpassPurchaseUseCase = masterpassPurchaseUseCase;
        this.getTerminalUserContactsUseCase = getTerminalUserContactsUseCase;
        this.registerTerminalUserContactUseCase = registerTerminalUserContactUseCase;
        this.clearTerminalUserContactUseCase = clearTerminalUserContactUseCase;
        this.masterpassUpdateUserUseCase = masterpassUpdateUserUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    /**
     * The cast to T cannot be checked at runtime because of erasure; the isAssignableFrom test
     * just below is what makes it valid.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        // True when modelClass is MasterpassViewModel or one of its supertypes, so
        // create(MasterpassViewModel.class) and create(ViewModel.class) both return a new
        // MasterpassViewModel.
        if (modelClass.isAssignableFrom(MasterpassViewModel.class)) {
            return (T) new MasterpassViewModel(application, masterpassCheckUseCase,
                    masterpassGetCardsUseCase, masterpassLinkCardToClientUseCase,
                    masterpassSetMsisdnUseCase, masterpassDeleteCardUseCase,
                    masterpassRegisterCardUseCase, masterpassValidateTransactionUseCase,
                    masterpassValidateTransaction3DUseCase, masterpassResendOtpUseCase,
                    masterpassPurchaseUseCase, getTerminalUserContactsUseCase,
                    registerTerminalUserContactUseCase, clearTerminalUserContactUseCase,
                    masterpassUpdateUserUseCase,
                    executionThread, postExecutionThread);
        }
        // Any other class, including unrelated ViewModel subclasses, fails here instead of falling
        // back to the superclass's create.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
