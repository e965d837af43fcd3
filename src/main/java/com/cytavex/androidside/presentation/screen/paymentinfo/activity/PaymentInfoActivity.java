/*
 * Runs the Masterpass card-management screen. On start it loads the stored terminal contacts and
 * uses them to open the card list, run a Masterpass account check, or ask for a phone number.
 * Screens send requests through the event streams of a MasterpassState, which this activity
 * subscribes to and turns into use-case calls on the view model. Results come back as LiveData
 * observed here. Linking and card registration can need OTP or 3D Secure verification, and
 * pending_action records which flow started it so the shared validation observers know what
 * succeeded. Screens are swapped in one container: addFragment stacks them, replaceFragment swaps
 * them, and back presses remove the top one.
 */
package com.cytavex.androidside.presentation.screen.paymentinfo.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.RegisterCardResult;
import pelriren.masterpass.results.ValidateTransaction3DResult;
import pelriren.masterpass.results.ValidateTransactionResult;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.TerminalUserContact;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpRequest;
import com.cytavex.androidside.domain.model.MasterpassResendOtpResponse;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserRequest;
import com.cytavex.androidside.domain.model.MasterpassUpdateUserResponse;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionRequest;
import com.cytavex.androidside.domain.model.MasterpassValidateTransactionResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassCardListFragment;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassLinkCardFragment;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterPhoneFragment;

import app.common.AlertType;
import app.common.ErrorOrigin;
import bus.payment.masterpass.MasterpassState;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.masterpass.viewmodel.ObjectNoOpConsumer;
import app.util.DateFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Hosts every Masterpass screen in the payment_info_container frame and owns the dialogs that
 * verification opens.
 */
public class PaymentInfoActivity extends CytavexActivity {
    @BindView(R.id.payment_info_container) public FrameLayout containerLayout;
    /**
     * Codes for pending_action. A flow sets its code just before it opens an OTP dialog, and the
     * validation observers read it on success to pick the message and the event to emit. NO_ACTION
     * is only the starting value; after that the field keeps its last code until another flow sets
     * a new one.
     */
    public int NO_ACTION = -1;
    public int LINK_ACTION = 0;
    public int ADD_CARD_ACTION = 1;
    public int REGISTER_CARD_ACTION = 2;
    public int pending_action = NO_ACTION;

    /**
     * Set only when a screen requests a check through masterpassManager.checkMasterpass. It tells
     * the checkMasterpassStatus observer to hand the result back instead of navigating, and that
     * observer clears it.
     */
    public boolean check_pending;
    public MasterpassViewModel viewModel;
    /**
     * Created anew in each observeSession call. It holds the request streams this activity
     * subscribes to and the savedCards list that the delete and validation observers read.
     */
    public MasterpassState masterpassManager;

    @Inject
    public MasterpassViewModelFactory viewModelFactory;

    /**
     * Each field holds the most recently shown dialog. The validation observers dismiss both
     * before they show a next step or a success message.
     */
    public Masterpass3DSecureDialog secureDialog;
    public MasterpassOtpDialog otpDialog;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    /**
     * Wires all observers and subscriptions in one pass. Subscriptions to masterpassManager go
     * into the activity's disposables, and network calls go into viewModel.disposables.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // The factory-backed provider returns the same view model for this activity across
        // configuration changes, while masterpassManager below is rebuilt each time.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MasterpassViewModel.class);
        observeViewState(viewModel);
        masterpassManager = new MasterpassState();

        // Chooses the first screen. A non-empty list is searched for terminal ID 12: a non-empty
        // contact there opens the card list directly. An empty contact, or no such entry, shows
        // nothing new. An empty list falls back to the user's phone and runs a Masterpass check,
        // or asks for a phone number when none is set.
        viewModel.getTerminalUserContactStatus.observe(this, terminalUserContacts -> {
            if (!terminalUserContacts.isEmpty()) {
                // terminal 12 holds the Masterpass phone number
                for (TerminalUserContact terminalUserContact : terminalUserContacts) {
                    // The break after the first matching entry means later entries with the same
                    // ID are ignored, even when the first one has an empty contact.
                    if (terminalUserContact.terminalID == 12) {
                        if (terminalUserContact.contact != null && !terminalUserContact.contact.isEmpty()) {
                            session.masterpassMsisdn = DateFormatter.formatMsisdn(terminalUserContact.contact);
                            viewModel.setMsisdn(session.masterpassMsisdn);
                            replaceFragment(new MasterpassCardListFragment());
                            viewModel.fetchSavedCards(true);
                        }
                        break;
                    }
                }
            } else {
                if (session.user.phone != null) {
                    session.masterpassMsisdn = DateFormatter.formatMsisdn(session.user.phone);
                    viewModel.setMsisdn(session.masterpassMsisdn);
                    viewModel.checkMasterpass();
                } else {
                    addFragment(new MasterpassRegisterPhoneFragment());
                }
            }
        });

        // Loads the contacts off the main thread and shows loading as the request starts. The list
        // goes to the view model's handler, and failures go to handleError.
        viewModel.disposables.add(viewModel.getTerminalUserContactsUseCase.getTerminalUserContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> viewModel.showLoading())
                .subscribe((Consumer<List>) contacts -> viewModel.onTerminalUserContactsLoaded(contacts),
                        throwable -> viewModel.handleError(throwable)));

        disposables.add(masterpassManager.setMsisdn.subscribe(msisdn -> viewModel.setMsisdn(msisdn)));

        // A null needUpdateUser counts as false. When it is true, the user is updated first and
        // the response lands in getUpdateUserStatus. Otherwise the card is linked to the client
        // directly.
        disposables.add(masterpassManager.linkMasterpassToAccount.subscribe(o -> {
            if (viewModel.needUpdateUser.getValue() != null && viewModel.needUpdateUser.getValue()) {
                viewModel.disposables.add(viewModel.masterpassUpdateUserUseCase.execute(new MasterpassUpdateUserRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassUpdateUserResponse>) viewModel.getUpdateUserStatus::setValue,
                                throwable -> viewModel.handleError(throwable)));
            } else {
                viewModel.disposables.add(viewModel.masterpassLinkCardToClientUseCase.execute(new MasterpassLinkCardToClientRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassLinkCardToClientResponse>) response -> viewModel.onLinkCardToClientResponse(response),
                                throwable -> viewModel.handleError(throwable)));
            }
        }));

        // The emitted value is passed into the delete request, and the response reaches the
        // masterpassDeleteCardStatus observer through the view model.
        disposables.add(masterpassManager.deleteCard.subscribe(s -> {
            viewModel.disposables.add(viewModel.masterpassDeleteCardUseCase.execute(new MasterpassDeleteCardRequest(s))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<MasterpassDeleteCardResponse>) response -> viewModel.onDeleteCardResponse(response),
                            throwable -> viewModel.handleError(throwable)));
        }));

        disposables.add(masterpassManager.registerNewCard.subscribe(masterpassRegisterCardRequest -> viewModel.registerCard(masterpassRegisterCardRequest, false)));

        // Saving the number as the terminal 12 contact lets the next start take the card-list path
        // in the contacts observer.
        disposables.add(masterpassManager.accountLinked.subscribe(aBoolean -> {
            viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            replaceFragment(new MasterpassCardListFragment());
            viewModel.fetchSavedCards(true);

        }));

        // Clearing the terminal 12 contact sends the next start back to the phone or check path.
        // Its result is discarded by the no-op consumer, and only errors are reported.
        disposables.add(masterpassManager.lastCardRemoved.subscribe(aBoolean -> {
            viewModel.disposables.add(viewModel.clearTerminalUserContactUseCase.getPayment(12)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ObjectNoOpConsumer.INSTANCE, throwable -> viewModel.handleError(throwable)));
            replaceFragment(new MasterpassRegisterPhoneFragment());
        }));

        // check_pending must be set before the check starts so that its result is routed back
        // through masterpassCheckResult.
        disposables.add(masterpassManager.checkMasterpass.subscribe(s -> {
            check_pending = true;
            session.masterpassMsisdn = DateFormatter.formatMsisdn(s);
            viewModel.setMsisdn(session.masterpassMsisdn);
            viewModel.checkMasterpass();
        }));

        disposables.add(masterpassManager.getSavedCards.subscribe(aBoolean -> {
            viewModel.fetchSavedCards(true);
        }));

        // Any emitted value, true or false, shows the link-card screen.
        viewModel.needUpdateUser.observe(this, needUpdate -> {
            replaceFragment(new MasterpassLinkCardFragment());
        });

        // With no serviceResult, the response is shown as an error. NEED_3D_SECURE_VALIDATION
        // opens the 3D Secure dialog and passes its web view to the view model. Any other code
        // opens an OTP dialog, using the bank wording when bank validation is required.
        viewModel.getUpdateUserStatus.observe(this, updateUserResponse -> {
            if (updateUserResponse.serviceResult == null) {
                showError(updateUserResponse);
            } else {
                String code = updateUserResponse.serviceResult.getResponseCode();

                if (code.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    viewModel.validateTransaction3D(show3DSecureWebView(), this);
                } else {
                    int messageId = R.string.masterpass_otp_message;
                    if (code.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        messageId = R.string.masterpass_bank_otp_message;
                    }

                    pending_action = ADD_CARD_ACTION;
                    showOtpDialog(messageId, updateUserResponse.serviceResult.getRefNo(), false);
                }
            }
        });

        viewModel.masterpassResendOtpStatus.observe(this, resendOtpResponse -> {
            if (resendOtpResponse.resendOtpResult == null) {
                showError(resendOtpResponse);
            }
        });

        // Handles three cases. If there is neither a result nor a serviceResult, an error is
        // shown. A serviceResult alone means another verification step is needed, so the open
        // dialogs close and a 3D Secure dialog or a resend-only OTP dialog follows. A result means
        // success.
        viewModel.masterpassValidateTransactionStatus.observe(this, validateTransactionResponse -> {
            ValidateTransactionResult validateTransactionResult = validateTransactionResponse.validateTransactionResult;
            ServiceResult serviceResult = validateTransactionResponse.serviceResult;

            if (validateTransactionResult == null) {
                if (serviceResult == null) {
                    showError(validateTransactionResponse);
                } else {
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    if (secureDialog != null) {
                        secureDialog.dismiss();
                    }

                    String code = validateTransactionResponse.serviceResult.getResponseCode();
                    if (code.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        viewModel.validateTransaction3D(show3DSecureWebView(), this);
                    } else {
                        int messageId = R.string.masterpass_otp_message;
                        if (code.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            messageId = R.string.masterpass_bank_otp_message;
                        }

                        showOtpDialog(messageId, validateTransactionResponse.serviceResult.getRefNo(), true);
                    }
                }
            } else {
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }
                if (secureDialog != null) {
                    secureDialog.dismiss();
                }

                String message;

                // Success path. Link and add-card flows report a linked account. Other flows
                // report a registered card, and emit accountCreated when the saved list is null or
                // empty, or cardRegistered otherwise. For example, pending_action 2 with no saved
                // cards emits accountCreated.
                if (pending_action == LINK_ACTION || pending_action == ADD_CARD_ACTION) {
                    message = TextFormatter.translate("masterpass_link_sucess_message");
                    masterpassManager.accountLinked.accept(true);
                } else {
                    message = TextFormatter.translate("masterpass_card_register_succeed");
                    if (masterpassManager.savedCards.getValue() == null || masterpassManager.savedCards.getValue().isEmpty()) {
                        masterpassManager.accountCreated.accept(true);
                    } else {
                        masterpassManager.cardRegistered.accept(true);
                    }

                    if (pending_action == ADD_CARD_ACTION) {
                        viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                }

                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT);

                // The card list is refetched after every successful validation, so savedCards
                // reflects the change.
                viewModel.fetchSavedCards(true);
            }
        });

        // Mirrors the OTP validation observer for 3D Secure results. On success, only LINK_ACTION
        // counts as a link, and every other code, including ADD_CARD_ACTION, emits cardRegistered.
        viewModel.masterpassValidate3DTransactionStatus.observe(this, validate3DTransactionResponse -> {
            ValidateTransaction3DResult validateTransaction3DResult = validate3DTransactionResponse.validateTransaction3DResult;
            ServiceResult serviceResult = validate3DTransactionResponse.serviceResult;

            if (validateTransaction3DResult == null) {
                if (serviceResult == null) {
                    showError(validate3DTransactionResponse);
                } else {
                    if (otpDialog != null) {
                        otpDialog.dismiss();
                    }
                    if (secureDialog != null) {
                        secureDialog.dismiss();
                    }

                    String code = validate3DTransactionResponse.serviceResult.getResponseCode();
                    if (code.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                        viewModel.validateTransaction3D(show3DSecureWebView(), this);
                    } else {
                        int messageId = R.string.masterpass_otp_message;
                        if (code.equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                            messageId = R.string.masterpass_bank_otp_message;
                        }

                        showOtpDialog(messageId, validate3DTransactionResponse.serviceResult.getRefNo(), true);
                    }
                }
            } else {
                if (otpDialog != null) {
                    otpDialog.dismiss();
                }
                if (secureDialog != null) {
                    secureDialog.dismiss();
                }

                String message;

                if (pending_action == LINK_ACTION) {
                    message = TextFormatter.translate("masterpass_link_sucess_message");
                    masterpassManager.accountLinked.accept(true);
                } else {
                    message = TextFormatter.translate("masterpass_card_register_succeed");
                    masterpassManager.cardRegistered.accept(true);
                }

                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT);

                viewModel.fetchSavedCards(true);
            }
        });

        // A pending check is handed back to the requester unchanged. Otherwise the account status
        // decides the screen: link account adds the link screen, card list replaces the content
        // and fetches cards, and any other action adds phone registration prefilled with the
        // current number.
        viewModel.checkMasterpassStatus.observe(this, checkMasterpassResponse -> {
            if (check_pending) {
                check_pending = false;
                masterpassManager.masterpassCheckResult.accept(checkMasterpassResponse);
            } else {
                int cardAction = MasterPassHelper.determineCardAction(checkMasterpassResponse.checkMasterPassResult.getAccountStatus());

                if (cardAction == MasterPassHelper.CardAction.ASK_FOR_LINK_ACCOUNT) {
                    MasterPassHelper.trackPhoneUserWithoutPreAddedCards(this);
                    addFragment(new MasterpassLinkCardFragment());
                } else if (cardAction == MasterPassHelper.CardAction.GET_CARD_LIST) {
                    MasterPassHelper.trackPhoneUserWithPreAddedCards(this);
                    replaceFragment(new MasterpassCardListFragment());
                    viewModel.fetchSavedCards(true);
                } else {
                    MasterpassRegisterPhoneFragment fragment = new MasterpassRegisterPhoneFragment();
                    fragment.phoneNumber = session.masterpassMsisdn;
                    addFragment(fragment);
                }
            }
        });

        // Any service or internal error counts as failure. On success the list in savedCards still
        // holds the deleted card. With more than one card the list is refetched. With exactly one,
        // the list is emptied and lastCardRemoved fires, which clears the stored contact and shows
        // phone registration.
        viewModel.masterpassDeleteCardStatus.observe(this, deleteCardResponse -> {
            boolean hasError = (deleteCardResponse.serviceError != null || deleteCardResponse.internalError != null);
            if (hasError) {
                String message = TextFormatter.translate("masterpass_card_remove_failed");
                showAlert(message,  AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));
            } else {
                String message = TextFormatter.translate("masterpass_card_remove_succeed");
                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

                if (masterpassManager.savedCards.getValue().size() > 1) {
                    viewModel.fetchSavedCards(true);
                } else {
                    masterpassManager.savedCards.accept(new ArrayList<>());
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });

        // A registerCardResult means immediate success. A serviceResult alone means OTP is
        // required, and the flow is marked REGISTER_CARD_ACTION. With neither, a duplicate card
        // name retries using the latest request emitted on registerNewCard, and any other failure
        // shows an error alert.
        viewModel.masterpassRegisterCardStatus.observe(this, registerCardResponse -> {
            RegisterCardResult registerCardResult = registerCardResponse.registerCardResult;
            ServiceResult serviceResult = registerCardResponse.serviceResult;

            if (registerCardResult == null) {
                if (serviceResult == null) {
                    if (registerCardResponse.serviceError != null && registerCardResponse.serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                        MasterpassRegisterCardRequest request = masterpassManager.registerNewCard.getValue();
                        request.cardName = request.cardName + "";
                        viewModel.registerCard(request, false);
                    } else {
                        String message = TextFormatter.translate("masterpass_card_register_failed");
                        showAlert(message, AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));
                    }
                } else {
                    int messageId = R.string.masterpass_otp_message;
                    if (serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                        messageId = R.string.masterpass_bank_otp_message;
                    }

                    pending_action = REGISTER_CARD_ACTION;
                    showOtpDialog(messageId, registerCardResponse.serviceResult.getRefNo(), false);
                    Adjust.trackEvent(new AdjustEvent(""));
                }
            } else {
                String message = TextFormatter.translate("masterpass_card_register_succeed");
                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_register_title"));

                viewModel.fetchSavedCards(true);
            }
        });

        // Only error-free responses are tracked and published, so on an error savedCards keeps its
        // previous value.
        viewModel.masterpassSavedCards.observe(this, getCardsResponse -> {
            boolean hasError = (getCardsResponse.serviceError != null || getCardsResponse.internalError != null);
            if (!hasError) {
                MasterPassHelper.trackPreAddedCardsFound(this, getCardsResponse.getCardsResult.getCards().size());
                masterpassManager.savedCards.accept(getCardsResponse.getCardsResult.getCards());
            }
        });

        // A serviceResult here means OTP confirmation is needed, and the flow is marked
        // LINK_ACTION so success is reported as a link.
        viewModel.masterpassLinkCardStatus.observe(this, linkCardToClientResponse -> {
            if (linkCardToClientResponse.serviceResult == null) {
                showError(linkCardToClientResponse);
            } else {
                int messageId = R.string.masterpass_otp_message;
                if (linkCardToClientResponse.serviceResult.getResponseCode().equals(MasterPassHelper.ValidationCode.NEED_BANK_VALIDATION)) {
                    messageId = R.string.masterpass_bank_otp_message;
                }

                pending_action = LINK_ACTION;
                showOtpDialog(messageId, linkCardToClientResponse.serviceResult.getRefNo(), false);
            }
        });
    }

    /**
     * Swaps the container's content without adding to the back stack, so back navigation cannot
     * return to the replaced screen. The four animations cover enter, exit, pop-enter and
     * pop-exit.
     */
    public void replaceFragment(CytavexRegularFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.replace(R.id.payment_info_container, fragment, null);
        transaction.commit();
    }

    /**
     * Opens a non-cancelable dialog for 3D Secure and returns its web view for the view model to
     * load. The title divider is hidden only when the platform exposes one, and the null check
     * covers its absence.
     */
    public MasterPassWebView show3DSecureWebView() {
        secureDialog = new Masterpass3DSecureDialog(this, this);
        secureDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        secureDialog.setCancelable(false);

        int dividerId = secureDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = secureDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // The listener runs on every dismiss, including those the validation observers make, and
        // each time it shows the purchase-cancelled warning.
        secureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                              @Override
                                              public void onDismiss(DialogInterface dialogInterface) {
                                                  String translateMessage = TextFormatter.translate("payment_purchase_cancelled_message");
                                                  showAlert(translateMessage,  AlertType.WARNING, ErrorOrigin.CLIENT);
                                              }
                                          }
        );


        secureDialog.show();
        return secureDialog.webView;
    }

    /**
     * Pending transactions run first so the fragment count includes recent adds and removes. With
     * more than one fragment, the one currently in the container is removed. Otherwise the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();

        if (getSupportFragmentManager().getFragments().size() > 1) {
            Fragment removedFragment = getSupportFragmentManager().findFragmentById(R.id.payment_info_container);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
            transaction.remove(removedFragment);
            transaction.commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The number is cleared so the next launch derives it again from the stored contacts or
        // the user's phone.
        session.masterpassMsisdn = null;
    }

    /**
     * Adds on top of the current content. Only when more than one fragment is already present does
     * the add go on the back stack; the animations are the same in both branches.
     */
    public void addFragment(CytavexRegularFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getSupportFragmentManager().getFragments().size() > 1) {
            transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.add(R.id.payment_info_container, fragment);
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        } else {
            transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.add(R.id.payment_info_container, fragment);
            transaction.commit();
        }
    }

    public void showError(MasterpassResponse masterpassResponse) {
        // MasterPassHelper turns the response into a displayable message using the app resources.
        showAlert(MasterPassHelper.mapServiceError(this.getResources(), masterpassResponse).message,  AlertType.ERROR, ErrorOrigin.CLIENT);
    }

    /**
     * Builds a non-cancelable OTP dialog. resendOnly picks the constructor that also receives this
     * activity. refNumber is captured by the listener: submitting validates the code against it,
     * with the result landing in masterpassValidateTransactionStatus, and resend requests a new
     * code, with the result landing in masterpassResendOtpStatus. The otpDialog field is
     * overwritten here without dismissing the previous dialog.
     */
    public void showOtpDialog(int messageId, String refNumber, boolean resendOnly) {
        if (!resendOnly) {
            otpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme);
        } else {
            otpDialog = new MasterpassOtpDialog(this, R.style.IndicatorDialogTheme, this);
        }
        otpDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        otpDialog.setCancelable(false);

        int dividerId = otpDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = otpDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // The message and listener are assigned before show so the dialog has them when it
        // appears.
        otpDialog.message = getString(messageId);
        otpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onSubmit(MasterPassEditText editText) {
                viewModel.disposables.add(viewModel.masterpassValidateTransactionUseCase.execute(new MasterpassValidateTransactionRequest(editText, refNumber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassValidateTransactionResponse>) response -> viewModel.onValidateTransactionResponse(response),
                                throwable -> viewModel.handleError(throwable)));
            }

            @Override
            public void onResend() {
                viewModel.disposables.add(viewModel.masterpassResendOtpUseCase.execute(new MasterpassResendOtpRequest(refNumber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MasterpassResendOtpResponse>) response -> viewModel.onResendOtpResponse(response),
                                throwable -> viewModel.handleError(throwable)));
            }
        };

        otpDialog.show();
    }
}
