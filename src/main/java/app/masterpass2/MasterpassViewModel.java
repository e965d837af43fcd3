/*
 * Runs Masterpass card operations and a terminal-contact save as RxJava chains built from injected
 * use cases, and exposes each outcome through its own LiveData field for the UI to observe. Every
 * chain is added to the inherited disposables, is observed on the Android main thread and sends
 * failures to onError. checkMasterpass, getSavedCards and registerCard also show a loading
 * indicator on subscribe and hide it on success. A GenerateTokenNullException is flagged with
 * showError before onError, and an INVALID_USER_NAME MasterpassException from getSavedCards
 * becomes a needUpdateUser event instead of an error. The on...Response methods publish results
 * passed in by their callers.
 */
package app.masterpass2;

import pelriren.masterpass.attributes.MasterPassWebView;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.GenerateTokenNullException;
import com.cytavex.androidside.data.exception.MasterpassException;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassGetCardsRequest;
import com.cytavex.androidside.domain.model.MasterpassGetCardsResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransaction3DResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;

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
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.payment2.GetPayment;
import app.usecase.payment2.GetTerminalUserContacts;
import app.usecase.payment2.SaveTerminalUserContact;
import app.util.MasterPassHelper;
import app.viewmodel.BaseViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.util.List;

public class MasterpassViewModel extends BaseViewModel {
   // Updated Masterpass Check Status Live Data
   public final ExposedLiveData<MasterpassCheckResponse> checkMasterpassStatus = new ExposedLiveData<>();
   // Updated Masterpass Saved Cards Live Data
   public final ExposedLiveData<MasterpassGetCardsResponse> masterpassSavedCards = new ExposedLiveData<>();
   // Updated Masterpass Link Card Status Live Data
   public final ExposedLiveData<MasterpassLinkCardToClientResponse> masterpassLinkCardStatus = new ExposedLiveData<>();
   // Updated Masterpass Delete Card Status Live Data
   public final ExposedLiveData<MasterpassDeleteCardResponse> masterpassDeleteCardStatus = new ExposedLiveData<>();
   // Updated Masterpass Register Card Status Live Data
   public final ExposedLiveData<MasterpassRegisterCardResponse> masterpassRegisterCardStatus = new ExposedLiveData<>();
   // Updated Masterpass Validate Transaction Status Live Data
   public final ExposedLiveData<MasterpassValidateTransactionResponse> masterpassValidateTransactionStatus = new ExposedLiveData<>();
   // Updated Masterpass Validate 3D Transaction Status Live Data
   public final ExposedLiveData<MasterpassValidateTransaction3DResponse> masterpassValidate3DTransactionStatus = new ExposedLiveData<>();
   // Updated Masterpass Resend Otp Status Live Data
   public final ExposedLiveData<MasterpassResendOtpResponse> masterpassResendOtpStatus = new ExposedLiveData<>();
   // Updated Masterpass get Terminal User Contact Status Live Data
   public final ExposedLiveData<List<TerminalUserContact>> getTerminalUserContactStatus = new ExposedLiveData<>();
   // Updated Masterpass Update User Status Live Data
   public final ExposedLiveData<MasterpassUpdateUserResponse> getUpdateUserStatus = new ExposedLiveData<>();
   // Need Update User Live Data
   public final SingleEventLiveData<Boolean> needUpdateUser = new SingleEventLiveData<>();
   // Use Cases
   public final MasterpassCheckUseCase masterpassCheckUseCase;
   /**
    * The use cases and the two click-blocker objects are injected once through the constructor and
    * never reassigned; being public, they can also be reached by whoever holds this view model.
    */
   public final MasterpassGetCardsUseCase masterpassGetCardsUseCase;
   public final MasterpassLinkCardToClientUseCase masterpassLinkCardToClientUseCase;
   /**
    * Held as masterpassSetMsisdnUseCase although its type is MasterpassSendOtpUseCase; setMsisdn
    * is the method that runs it.
    */
   public final MasterpassSendOtpUseCase masterpassSetMsisdnUseCase;
   public final MasterpassDeleteCardUseCase masterpassDeleteCardUseCase;
   public final MasterpassRegisterCardUseCase masterpassRegisterCardUseCase;
   public final MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase;
   public final MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase;
   public final MasterpassResendOtpUseCase masterpassResendOtpUseCase;
   public final GetTerminalUserContacts getTerminalUserContactsUseCase;
   public final SaveTerminalUserContact registerTerminalUserContactUseCase;
   /**
    * Field name and type differ: this holds the GetPayment instance passed in as
    * clearTerminalUserContactUseCase.
    */
   public final GetPayment clearTerminalUserContactUseCase;
   public final MasterpassUpdateUserUseCase masterpassUpdateUserUseCase;
   public final ClickBlockerFactory executionThread;
   public final ClickBlockerProvider postExecutionThread;

   /**
    * Copies each argument into its field. The masterpassLinkCardUseCase parameter lands in
    * masterpassLinkCardToClientUseCase, and getTerminalUserContacts and
    * registerTerminalUserContact gain a UseCase suffix. Nothing is null-checked, so a missing
    * dependency fails only when a method uses it.
    */
   public MasterpassViewModel(CytavexApplication application, MasterpassCheckUseCase masterpassCheckUseCase, MasterpassGetCardsUseCase masterpassGetCardsUseCase, MasterpassLinkCardToClientUseCase masterpassLinkCardUseCase, MasterpassSendOtpUseCase masterpassSetMsisdnUseCase, MasterpassDeleteCardUseCase masterpassDeleteCardUseCase, MasterpassRegisterCardUseCase masterpassRegisterCardUseCase, MasterpassValidateTransactionUseCase masterpassValidateTransactionUseCase, MasterpassValidateTransaction3DUseCase masterpassValidateTransaction3DUseCase, MasterpassResendOtpUseCase masterpassResendOtpUseCase, GetTerminalUserContacts getTerminalUserContacts, SaveTerminalUserContact registerTerminalUserContact, GetPayment clearTerminalUserContactUseCase, MasterpassUpdateUserUseCase masterpassUpdateUserUseCase, ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
      super(application);
      this.masterpassCheckUseCase = masterpassCheckUseCase;
      this.masterpassGetCardsUseCase = masterpassGetCardsUseCase;
      this.masterpassLinkCardToClientUseCase = masterpassLinkCardUseCase;
      this.masterpassSetMsisdnUseCase = masterpassSetMsisdnUseCase;
      this.masterpassDeleteCardUseCase = masterpassDeleteCardUseCase;
      this.masterpassRegisterCardUseCase = masterpassRegisterCardUseCase;
      this.masterpassValidateTransactionUseCase = masterpassValidateTransactionUseCase;
      this.masterpassValidateTransaction3DUseCase = masterpassValidateTransaction3DUseCase;
      this.masterpassResendOtpUseCase = masterpassResendOtpUseCase;
      this.getTerminalUserContactsUseCase = getTerminalUserContacts;
      this.registerTerminalUserContactUseCase = registerTerminalUserContact;
      this.clearTerminalUserContactUseCase = clearTerminalUserContactUseCase;
      this.masterpassUpdateUserUseCase = masterpassUpdateUserUseCase;
      this.executionThread = executionThread;
      this.postExecutionThread = postExecutionThread;
   }

   /**
    * Routes a throwable to onError. A GenerateTokenNullException first gets showError set to true;
    * any other type reaches onError unchanged. The error consumers in checkMasterpass and
    * registerCard repeat this same branch inline.
    */
   public void handleError(Throwable throwable) {
      // Token generation failures are always shown to the user
      if(throwable instanceof GenerateTokenNullException) {
         ((GenerateTokenNullException)throwable).showError = true;
         this.onError(throwable);
      } else {
         this.onError(throwable);
      }
   }

   /**
    * Sends an empty MasterpassCheckRequest; the response is handed to checkMasterpassStatus.
    */
   public void checkMasterpass() {
      // The chain is added to the inherited disposables, and doOnSubscribe shows the loading
      // indicator as soon as the chain is subscribed, before any response arrives.
      this.disposables.add(this.masterpassCheckUseCase.execute(new MasterpassCheckRequest()).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
         public final void accept(Subscription it) {
            MasterpassViewModel.this.showLoading();
         }
      }).subscribe(new Consumer<MasterpassCheckResponse>() {
         // Success path: hide the indicator first, then hand the response to checkMasterpassStatus
         // through b.
         public final void accept(MasterpassCheckResponse it) {
            MasterpassViewModel.this.hideLoading();
            MasterpassViewModel.this.checkMasterpassStatus.b(it);
         }
      }, new Consumer<Throwable>() {
         // Same flagging as handleError: a GenerateTokenNullException gets showError = true before
         // onError, and other errors pass through as they are.
         public final void accept(Throwable it) {
            if(it instanceof GenerateTokenNullException) {
               ((GenerateTokenNullException)it).showError = true;
               MasterpassViewModel.this.onError(it);
            } else {
               MasterpassViewModel.this.onError(it);
            }
         }
      }));
   }

   /**
    * Requests the saved cards with an empty MasterpassGetCardsRequest and hands the result to
    * masterpassSavedCards.
    */
   public void getSavedCards() {
      this.disposables.add(this.masterpassGetCardsUseCase.execute(new MasterpassGetCardsRequest()).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
         public final void accept(Subscription it) {
            MasterpassViewModel.this.showLoading();
         }
      }).subscribe(new Consumer<MasterpassGetCardsResponse>() {
         public final void accept(MasterpassGetCardsResponse it) {
            MasterpassViewModel.this.hideLoading();
            MasterpassViewModel.this.masterpassSavedCards.b(it);
         }
      }, new Consumer<Throwable>() {
         // Only a MasterpassException whose errorCode equals
         // MasterPassHelper.ErrorCodes.INVALID_USER_NAME takes the first branch. A network error,
         // or a MasterpassException with any other code, falls through to onError.
         public final void accept(Throwable it) {
            // An invalid user name means the Masterpass user has to be updated first
            if(it instanceof MasterpassException && ((MasterpassException)it).errorCode.equals(MasterPassHelper.ErrorCodes.INVALID_USER_NAME)) {
               // This branch skips onError, so it hides the loading indicator itself and then
               // raises the one-shot needUpdateUser event with true.
               MasterpassViewModel.this.hideLoading();
               MasterpassViewModel.this.needUpdateUser.b(Boolean.valueOf(true));
            } else {
               MasterpassViewModel.this.onError(it);
            }
         }
      }));
   }

   /**
    * Publishes a link-card result supplied by the caller; no request is made here.
    */
   public void onLinkCardResponse(MasterpassLinkCardToClientResponse result) {
      this.masterpassLinkCardStatus.b(result);
   }

   /**
    * Runs masterpassSetMsisdnUseCase with the msisdn as given. No doOnSubscribe is attached, so no
    * loading indicator appears. BooleanSuccessConsumer drops the success value after casting it,
    * which leaves a failure through onError as the only visible outcome.
    */
   public void setMsisdn(String msisdn) {
      this.disposables.add(this.masterpassSetMsisdnUseCase.execute(msisdn).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).subscribe(BooleanSuccessConsumer.INSTANCE, this::onError));
   }

   /**
    * Takes a Subscription so that it fits doOnSubscribe as a method reference; it only shows the
    * loading indicator.
    */
   public void onSetMsisdnSubscribe(Subscription it) {
      this.showLoading();
   }

   /**
    * Publishes a delete-card result handed in by the caller.
    */
   public void onDeleteCardResponse(MasterpassDeleteCardResponse result) {
      this.masterpassDeleteCardStatus.b(result);
   }

   /**
    * Registers a card, passing false as the second argument of execute; the response goes to
    * masterpassRegisterCardStatus.
    */
   public void registerCard(MasterpassRegisterCardRequest request) {
      this.disposables.add(this.masterpassRegisterCardUseCase.execute(request, false).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Subscription>() {
         public final void accept(Subscription it) {
            MasterpassViewModel.this.showLoading();
         }
      }).subscribe(new Consumer<MasterpassRegisterCardResponse>() {
         public final void accept(MasterpassRegisterCardResponse it) {
            MasterpassViewModel.this.hideLoading();
            MasterpassViewModel.this.masterpassRegisterCardStatus.b(it);
         }
      }, new Consumer<Throwable>() {
         public final void accept(Throwable it) {
            // Flags GenerateTokenNullException for display exactly as handleError does.
            if(it instanceof GenerateTokenNullException) {
               ((GenerateTokenNullException)it).showError = true;
               MasterpassViewModel.this.onError(it);
            } else {
               MasterpassViewModel.this.onError(it);
            }
         }
      }));
   }

   /**
    * Publishes a validate-transaction result supplied by the caller.
    */
   public void onValidateTransactionResponse(MasterpassValidateTransactionResponse result) {
      this.masterpassValidateTransactionStatus.b(result);
   }

   /**
    * Wraps the given web view in a MasterpassValidateTransaction3DRequest. Unlike checkMasterpass,
    * getSavedCards and registerCard, this chain shows no loading indicator. Its errors go straight
    * to onError without the GenerateTokenNullException flagging.
    */
   public void validateTransaction3D(MasterPassWebView masterpassWV3D) {
      this.disposables.add(this.masterpassValidateTransaction3DUseCase.execute(new MasterpassValidateTransaction3DRequest(masterpassWV3D)).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MasterpassValidateTransaction3DResponse>() {
         public final void accept(MasterpassValidateTransaction3DResponse it) {
            MasterpassViewModel.this.masterpassValidate3DTransactionStatus.b(it);
         }
      }, this::onError));
   }

   /**
    * Publishes a resend-OTP result given by the caller.
    */
   public void onResendOtpResponse(MasterpassResendOtpResponse result) {
      this.masterpassResendOtpStatus.b(result);
   }

   /**
    * Hides the loading indicator before publishing the contacts. The parameter is a raw List, so
    * its element types are not checked on entry.
    */
   public void onTerminalUserContacts(List terminalUserContacts) {
      this.hideLoading();
      this.getTerminalUserContactStatus.b(terminalUserContacts);
   }

   /**
    * Calls saveTerminalUserContact on the use case's paymentRepository directly, so none of
    * SaveTerminalUserContact's own methods run. BooleanConsumer only casts the Boolean result,
    * which makes a failure through onError the only visible outcome.
    */
   public void registerTerminalUserContact(TerminalUserContact savedCard) {
      this.disposables.add(this.registerTerminalUserContactUseCase.paymentRepository.saveTerminalUserContact(savedCard).b(Schedulers.b_3).observeOn(AndroidSchedulers.mainThread()).subscribe(BooleanConsumer.INSTANCE, this::onError));
   }
}
