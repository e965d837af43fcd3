/*
 * Runs the Masterpass and terminal-contact use cases off the main thread and delivers their
 * results to the UI as observable LiveData. Each public action builds a request, subscribes on
 * Schedulers.io, observes on the Android main thread, and adds the subscription to the inherited
 * disposables. Successful responses go into ExposedLiveData holders, and failures go to
 * handleError, to the inherited hasError, or to the one-shot SingleEventLiveData flags declared
 * here. Some actions show loading on subscription and hide it in their result handlers. The
 * on*Response methods write into the same holders as the network calls, so an observer sees both
 * sources the same way.
 */
package app.masterpass.viewmodel;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.GenerateTokenNullException;
import com.cytavex.androidside.data.exception.MasterpassException;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassPurchaseRequest;
import com.cytavex.androidside.domain.model.MasterpassPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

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
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.util.MasterPassHelper;
import app.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MasterpassViewModel extends BaseViewModel
{
    public final MasterpassCheckUseCase masterpassCheckUseCase;

    public final MasterpassGetCardsUseCase masterpassGetCardsUseCase;

    public final MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase;

    /**
     * Used by setMsisdn, which passes the raw number string to execute instead of a request
     * object.
     */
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
     * Used only by clearTerminalUserContacts, which calls its getPayment with a contact id.
     */
    public final GetPayment clearTerminalUserContactUseCase;

    public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;

    public final ExposedLiveData<MasterpassCheckResponse> checkMasterpassStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassGetCardsResponse> masterpassSavedCards = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassLinkCardToClientResponse> masterpassLinkCardStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassDeleteCardResponse> masterpassDeleteCardStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassRegisterCardResponse> masterpassRegisterCardStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassValidateTransactionResponse> masterpassValidateTransactionStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassValidateTransaction3DResponse> masterpassValidate3DTransactionStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassResendOtpResponse> masterpassResendOtpStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassPurchaseResponse> masterpassPurchaseStatus  = new ExposedLiveData<>();

    /**
     * Written by both fetchTerminalUserContacts and onTerminalUserContactsLoaded, so observers get
     * the latest list from either path.
     */
    public final ExposedLiveData<List<TerminalUserContact>> getTerminalUserContactStatus = new ExposedLiveData<>();

    public final ExposedLiveData<MasterpassUpdateUserResponse> getUpdateUserStatus    = new ExposedLiveData<>();

    /**
     * Set to true only by registerCard, and only when its failure is a GenerateTokenNullException.
     */
    public final SingleEventLiveData<Boolean> tokenNullException  = new SingleEventLiveData<>();

    /**
     * Set to true only by registerCard, for any failure other than GenerateTokenNullException.
     */
    public final SingleEventLiveData<Boolean> hasMasterpassError  = new SingleEventLiveData<>();

    /**
     * Set by validateTransaction on any failure; that path never calls handleError, so this flag
     * is the only signal.
     */
    public final SingleEventLiveData<Boolean> masterpassOtpError  = new SingleEventLiveData<>();

    /**
     * Carries the throwable's message from purchase and purchaseWithInstallments, which can be
     * null when the exception has no message.
     */
    public final SingleEventLiveData<String>  masterPassPurchaseStatusError = new SingleEventLiveData<>();

    /**
     * Raised by fetchSavedCards when the service answers INVALID_USER_NAME, instead of reporting
     * an error.
     */
    public final SingleEventLiveData<Boolean> needUpdateUser = new SingleEventLiveData<>();


    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    public MasterpassViewModel(CytavexApplication application, MasterpassCheckUseCase masterpassCheckUseCase,
                               MasterpassGetCardsUseCase masterpassGetCardsUseCase, MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase,
                               MasterpassSendOtpUseCase masterpassSetMsisdnUseCase, MasterpassDeleteCardUseCase masterpassDeleteCardUseCase,
                               MasterpassRegisterCardUseCase masterpassRegisterCardUseCase, MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase,
                               MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase,  MasterpassResendOtpUseCase masterpassResendOtpUseCase,
                               MasterpassPurchaseUseCase masterpassPurchaseUseCase, GetTerminalUserContacts getTerminalUserContactsUseCase,
                               SaveTerminalUserContact registerTerminalUserContactUseCase, GetPayment clearTerminalUserContactUseCase,
                               MasterpassUpdateUserUseCase masterpassUpdateUserUseCase,
                               ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread)
    {
        // The base class supplies disposables, showLoading, hideLoading, handleError and hasError,
        // which the methods below use.
        super(application);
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
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * isFromPayment decides both loading and error routing: when true, loading is shown and hidden
     * and failures go to handleError; when false, no loading is shown and failures go onto
     * hasError.
     */
    public void fetchSavedCards(boolean isFromPayment) {
        disposables.add(masterpassGetCardsUseCase.execute(new MasterpassGetCardsRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs on subscription, so loading becomes visible before the request starts.
                    if (isFromPayment)
                        showLoading();
                })
                .subscribe(response -> {
                    if (isFromPayment)
                        hideLoading();
                    masterpassSavedCards.setValue(response);
                }, throwable -> {
                    // An invalid user name means the Masterpass user has to be updated first
                    if (throwable instanceof MasterpassException && ((MasterpassException) throwable).errorCode.equals(MasterPassHelper.ServiceCode.INVALID_USER_NAME)) {
                        // The loading shown at subscription must be cleared on this path too,
                        // because no response arrives.
                        if (isFromPayment)
                            hideLoading();
                        needUpdateUser.setValue(true);
                    } else {
                        // For example, a timeout with isFromPayment false reaches hasError.onNext
                        // and never touches the loading state.
                        if (isFromPayment)
                            handleError(throwable);
                        else
                            hasError.onNext(throwable);
                    }
                }));
    }

    /**
     * cardName goes unchanged into the delete request. The response goes to
     * masterpassDeleteCardStatus and failures go to handleError.
     */
    public void deleteCard(String cardName) {
        disposables.add(masterpassDeleteCardUseCase.execute(new MasterpassDeleteCardRequest(cardName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    masterpassDeleteCardStatus.setValue(response);
                }, this::handleError));
    }

    /**
     * referenceNo goes into the request as given, and the response lands in the same holder that
     * onResendOtpResponse writes.
     */
    public void resendOtp(String referenceNo) {
        disposables.add(masterpassResendOtpUseCase.execute(new MasterpassResendOtpRequest(referenceNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    masterpassResendOtpStatus.setValue(response);
                }, this::handleError));
    }

    /**
     * The success value is ignored, so nothing here signals completion; only a failure is visible,
     * through handleError.
     */
    public void setMsisdn(String msisdn) {
        disposables.add(masterpassSetMsisdnUseCase.execute(msisdn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, this::handleError));
    }

    /**
     * Checks the Masterpass account of the session's phone number. Loading is shown on
     * subscription and hidden on success; errors go through handleError.
     */
    public void checkMasterpass() {
        disposables.add(masterpassCheckUseCase.execute(new MasterpassCheckRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .subscribe(response -> {
                    hideLoading();
                    checkMasterpassStatus.setValue(response);
                }, throwable -> {
                    // Only GenerateTokenNullException gets its showError flag set; every other
                    // failure reaches handleError exactly as thrown.
                    if (throwable instanceof GenerateTokenNullException) {
                        ((GenerateTokenNullException) throwable).showError = true;
                    }
                    handleError(throwable);
                }));
    }

    /**
     * Lets another caller publish a link result into the same holder that linkCardToClient fills.
     */
    public void onLinkCardToClientResponse(MasterpassLinkCardToClientResponse result) {
        masterpassLinkCardStatus.setValue(result);
    }

    /**
     * Publishes a validation result into the holder that validateTransaction also fills.
     */
    public void onValidateTransactionResponse(MasterpassValidateTransactionResponse result) {
        masterpassValidateTransactionStatus.setValue(result);
    }

    /**
     * Publishes into the holder that resendOtp also fills.
     */
    public void onResendOtpResponse(MasterpassResendOtpResponse result) {
        masterpassResendOtpStatus.setValue(result);
    }

    /**
     * Publishes into the holder that deleteCard also fills.
     */
    public void onDeleteCardResponse(MasterpassDeleteCardResponse result) {
        masterpassDeleteCardStatus.setValue(result);
    }

    /**
     * Publishes the raw list as List<TerminalUserContact> unchecked, and hides loading.
     */
    public void onTerminalUserContactsLoaded(List terminalUserContacts) {
        hideLoading();
        getTerminalUserContactStatus.setValue(terminalUserContacts);
    }

    public ExposedLiveData<MasterpassCheckResponse> getCheckMasterpassStatus() {
        return checkMasterpassStatus;
    }

    public ExposedLiveData<MasterpassUpdateUserResponse> getUpdateUserStatus() {
        return getUpdateUserStatus;
    }

    public SingleEventLiveData<Boolean> getHasMasterpassError() {
        return hasMasterpassError;
    }

    public ExposedLiveData<MasterpassDeleteCardResponse> getMasterpassDeleteCardStatus() {
        return masterpassDeleteCardStatus;
    }

    public ExposedLiveData<MasterpassLinkCardToClientResponse> getMasterpassLinkCardStatus() {
        return masterpassLinkCardStatus;
    }

    public SingleEventLiveData<Boolean> getMasterpassOtpError() {
        return masterpassOtpError;
    }

    public ExposedLiveData<MasterpassPurchaseResponse> getMasterpassPurchaseStatus() {
        return masterpassPurchaseStatus;
    }

    public ExposedLiveData<MasterpassRegisterCardResponse> getMasterpassRegisterCardStatus() {
        return masterpassRegisterCardStatus;
    }

    public ExposedLiveData<MasterpassResendOtpResponse> getMasterpassResendOtpStatus() {
        return masterpassResendOtpStatus;
    }

    public ExposedLiveData<MasterpassValidateTransaction3DResponse> getMasterpassValidate3DTransactionStatus() {
        return masterpassValidate3DTransactionStatus;
    }

    public ExposedLiveData<MasterpassValidateTransactionResponse> getMasterpassValidateTransactionStatus() {
        return masterpassValidateTransactionStatus;
    }

    /**
     * Unlike onTerminalUserContactsLoaded, this path neither shows nor hides loading.
     */
    public void fetchTerminalUserContacts() {
        disposables.add(getTerminalUserContactsUseCase.getTerminalUserContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getTerminalUserContactStatus.setValue(response);
                }, this::handleError));
    }

    public SingleEventLiveData<Boolean> getTokenNullException()
    {
        return tokenNullException;
    }

    /**
     * The return type is ExposedLiveData while the field is SingleEventLiveData, so the latter
     * must extend the former; callers see only the wider type.
     */
    public ExposedLiveData<Boolean> getNeedUpdateUser() {
        return needUpdateUser;
    }

    /**
     * Sends an empty request; the result shares its holder with onLinkCardToClientResponse.
     */
    public void linkCardToClient() {
        disposables.add(masterpassLinkCardToClientUseCase.execute(new MasterpassLinkCardToClientRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    masterpassLinkCardStatus.setValue(response);
                }, this::handleError));
    }

    public ExposedLiveData<MasterpassGetCardsResponse> getMasterpassSavedCards() {
        return masterpassSavedCards;
    }

    /**
     * getUpdateUserStatus in the method reference is the field, not the getter of the same name,
     * since Java keeps field and method names apart.
     */
    public void updateUser() {
        disposables.add(masterpassUpdateUserUseCase.execute(new MasterpassUpdateUserRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUpdateUserStatus::setValue, this::handleError));
    }

    /**
     * isFromPayment goes only to the use case; unlike fetchSavedCards, loading is shown here
     * whatever its value.
     */
    public void registerCard(MasterpassRegisterCardRequest request, boolean isFromPayment) {
        disposables.add(masterpassRegisterCardUseCase.execute(request, isFromPayment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .subscribe(response -> {
                    hideLoading();
                    masterpassRegisterCardStatus.setValue(response);
                }, throwable -> {
                    // Each failure raises exactly one of the two flags and then still goes to
                    // handleError, so the UI can get two signals for one failure; for example, a
                    // network error sets hasMasterpassError and also reaches handleError.
                    if (throwable instanceof GenerateTokenNullException) {
                        tokenNullException.setValue(true);
                        ((GenerateTokenNullException) throwable).showError = true;
                    }
                    else
                    {
                        hasMasterpassError.setValue(true);
                    }

                    handleError(throwable);
                }));
    }

    /**
     * The edit-text widget itself, not its text, goes into the request alongside checkoutId.
     */
    public void validateTransaction(MasterPassEditText otp, String checkoutId) {
        disposables.add(masterpassValidateTransactionUseCase.execute(new MasterpassValidateTransactionRequest(otp, checkoutId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    masterpassValidateTransactionStatus.setValue(response);
                }, throwable -> {
                    // The throwable is dropped here; observers learn only that validation failed,
                    // not why.
                    masterpassOtpError.setValue(true);
                }));
    }

    public void validateTransaction3D(MasterPassWebView webView, CytavexActivity context) {
        // Assigned before execute, and the use-case object keeps this activity reference after the
        // call ends.
        masterpassValidateTransaction3DUseCase.cytavexActivity = context;
        disposables.add(masterpassValidateTransaction3DUseCase.execute(new MasterpassValidateTransaction3DRequest(webView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    masterpassValidate3DTransactionStatus.setValue(response);
                }, this::handleError));
    }

    /**
     * amount is passed to the request as an int, unchanged.
     */
    public void purchase(String cardName, int amount, String orderNo) {
        disposables.add(masterpassPurchaseUseCase.execute(new MasterpassPurchaseRequest(cardName, amount, orderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            masterpassPurchaseStatus.setValue(response);
                        },
                        throwable -> {
                            // The message is published before handleError runs, so observers of
                            // the error text see it first.
                            masterPassPurchaseStatusError.setValue(throwable.getMessage());

                            handleError(throwable);
                        }));
    }

    /**
     * Results and errors share the holders used by purchase, so observers cannot tell which of the
     * two methods produced them.
     */
    public void purchaseWithInstallments(String cardName, int amount, String orderNo, int installmentPrice, String installmentId) {
        disposables.add(masterpassPurchaseUseCase.execute(new MasterpassPurchaseRequest(cardName, amount, orderNo, installmentPrice, installmentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            masterpassPurchaseStatus.setValue(response);
                        },
                        throwable -> {
                            masterPassPurchaseStatusError.setValue(throwable.getMessage());

                            handleError(throwable);
                        }));
    }

    public void registerTerminalUserContact(TerminalUserContact terminalUserContact) {
        // This reaches the use case's paymentRepository directly and calls addTerminalUserContact,
        // without going through a method of the use case itself.
        this.disposables.add(registerTerminalUserContactUseCase.paymentRepository.addTerminalUserContact(terminalUserContact).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> { }, this::handleError));
    }

    public void clearTerminalUserContacts(int terminalUserContactId) {
        // The id is handed to getPayment as given; the result is ignored and only failures
        // surface.
        this.disposables.add(clearTerminalUserContactUseCase.getPayment(terminalUserContactId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, this::handleError));
    }
}
