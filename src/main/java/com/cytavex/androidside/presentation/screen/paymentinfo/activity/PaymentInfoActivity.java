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
import app.masterpass2.MasterpassViewModel;
import app.masterpass2.MasterpassViewModelFactory;
import app.masterpass2.NoOpConsumer;
import app.util.DateFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentInfoActivity extends CytavexActivity {
    @BindView(R.id.payment_info_container) public FrameLayout containerLayout;
    public int NO_ACTION = -1;
    public int LINK_ACTION = 0;
    public int ADD_CARD_ACTION = 1;
    public int REGISTER_CARD_ACTION = 2;
    public int pending_action = NO_ACTION;

    public boolean check_pending;
    public MasterpassViewModel viewModel;
    public MasterpassState masterpassManager;

    @Inject
    public MasterpassViewModelFactory viewModelFactory;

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

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MasterpassViewModel.class);
        observeViewState(viewModel);
        masterpassManager = new MasterpassState();

        viewModel.getTerminalUserContactStatus.a(this, terminalUserContacts -> {
            if (!terminalUserContacts.isEmpty()) {
                // terminal 12 holds the Masterpass phone number
                for (TerminalUserContact terminalUserContact : terminalUserContacts) {
                    if (terminalUserContact.terminalID == 12) {
                        if (terminalUserContact.contact != null && !terminalUserContact.contact.isEmpty()) {
                            session.masterpassMsisdn = DateFormatter.b(terminalUserContact.contact);
                            viewModel.setMsisdn(session.masterpassMsisdn);
                            replaceFragment(new MasterpassCardListFragment());
                            viewModel.getSavedCards();
                        }
                        break;
                    }
                }
            } else {
                if (session.user.phone != null) {
                    session.masterpassMsisdn = DateFormatter.b(session.user.phone);
                    viewModel.setMsisdn(session.masterpassMsisdn);
                    viewModel.checkMasterpass();
                } else {
                    addFragment(new MasterpassRegisterPhoneFragment());
                }
            }
        });

        viewModel.disposables.c(viewModel.getTerminalUserContactsUseCase.a()
                .b(i.a.x.a.b_3)
                .a(i.a.q.b.a.a())
                .b(disposable -> viewModel.onRequestStarted(disposable))
                .a((i.a.t.d_2<List>) contacts -> viewModel.onTerminalUserContactsLoaded(contacts),
                        throwable -> viewModel.onError((Throwable) throwable)));

        disposables.c(masterpassManager.setMsisdn.b(msisdn -> viewModel.setMsisdn(msisdn)));

        disposables.c(masterpassManager.linkMasterpassToAccount.b(o -> {
            if (viewModel.needUpdateUser.a() != null && viewModel.needUpdateUser.a()) {
                viewModel.disposables.c(viewModel.masterpassUpdateUserUseCase.a(new MasterpassUpdateUserRequest())
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassUpdateUserResponse>) viewModel.getUpdateUserStatus::b,
                                throwable -> viewModel.onError((Throwable) throwable)));
            } else {
                viewModel.disposables.c(viewModel.masterpassLinkCardToClientUseCase.a(new MasterpassLinkCardToClientRequest())
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassLinkCardToClientResponse>) response -> viewModel.onLinkCardToClientResponse(response),
                                throwable -> viewModel.onLinkCardError((Throwable) throwable)));
            }
        }));

        disposables.c(masterpassManager.deleteCard.b(s -> {
            viewModel.disposables.c(viewModel.masterpassDeleteCardUseCase.a(new MasterpassDeleteCardRequest(s))
                    .b(i.a.x.a.b_3)
                    .a(i.a.q.b.a.a())
                    .a((i.a.t.d_2<MasterpassDeleteCardResponse>) response -> viewModel.onDeleteCardResponse(response),
                            throwable -> viewModel.onError((Throwable) throwable)));
        }));

        disposables.c(masterpassManager.registerNewCard.b(masterpassRegisterCardRequest -> viewModel.registerCard(masterpassRegisterCardRequest)));

        disposables.c(masterpassManager.accountLinked.b(aBoolean -> {
            viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
            replaceFragment(new MasterpassCardListFragment());
            viewModel.getSavedCards();

        }));

        disposables.c(masterpassManager.lastCardRemoved.b(aBoolean -> {
            viewModel.disposables.c(viewModel.clearTerminalUserContactUseCase.a(12)
                    .b(i.a.x.a.b_3)
                    .a(i.a.q.b.a.a())
                    .a(NoOpConsumer.INSTANCE, throwable -> viewModel.onError((Throwable) throwable)));
            replaceFragment(new MasterpassRegisterPhoneFragment());
        }));

        disposables.c(masterpassManager.checkMasterpass.b(s -> {
            check_pending = true;
            session.masterpassMsisdn = DateFormatter.b(s);
            viewModel.setMsisdn(session.masterpassMsisdn);
            viewModel.checkMasterpass();
        }));

        disposables.c(masterpassManager.getSavedCards.b(aBoolean -> {
            viewModel.getSavedCards();
        }));

        viewModel.needUpdateUser.a(this, needUpdate -> {
            replaceFragment(new MasterpassLinkCardFragment());
        });

        viewModel.getUpdateUserStatus.a(this, updateUserResponse -> {
            if (updateUserResponse.serviceResult == null) {
                showError(updateUserResponse);
            } else {
                String code = updateUserResponse.serviceResult.getResponseCode();

                if (code.equals(MasterPassHelper.ValidationCode.NEED_3D_SECURE_VALIDATION)) {
                    viewModel.validateTransaction3D(show3DSecureWebView());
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

        viewModel.masterpassResendOtpStatus.a(this, resendOtpResponse -> {
            if (resendOtpResponse.resendOtpResult == null) {
                showError(resendOtpResponse);
            }
        });

        viewModel.masterpassValidateTransactionStatus.a(this, validateTransactionResponse -> {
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
                        viewModel.validateTransaction3D(show3DSecureWebView());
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

                if (pending_action == LINK_ACTION || pending_action == ADD_CARD_ACTION) {
                    message = TextFormatter.translate("masterpass_link_sucess_message");
                    masterpassManager.accountLinked.accept(true);
                } else {
                    message = TextFormatter.translate("masterpass_card_register_succeed");
                    if (masterpassManager.savedCards.b() == null || masterpassManager.savedCards.b().isEmpty()) {
                        masterpassManager.accountCreated.accept(true);
                    } else {
                        masterpassManager.cardRegistered.accept(true);
                    }

                    if (pending_action == ADD_CARD_ACTION) {
                        viewModel.registerTerminalUserContact(new TerminalUserContact(12, session.masterpassMsisdn));
                    }
                }

                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT);

                viewModel.getSavedCards();
            }
        });

        viewModel.masterpassValidate3DTransactionStatus.a(this, validate3DTransactionResponse -> {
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
                        viewModel.validateTransaction3D(show3DSecureWebView());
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

                viewModel.getSavedCards();
            }
        });

        viewModel.checkMasterpassStatus.a(this, checkMasterpassResponse -> {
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
                    viewModel.getSavedCards();
                } else {
                    MasterpassRegisterPhoneFragment fragment = new MasterpassRegisterPhoneFragment();
                    fragment.phoneNumber = session.masterpassMsisdn;
                    addFragment(fragment);
                }
            }
        });

        viewModel.masterpassDeleteCardStatus.a(this, deleteCardResponse -> {
            boolean hasError = (deleteCardResponse.serviceError != null || deleteCardResponse.internalError != null);
            if (hasError) {
                String message = TextFormatter.translate("masterpass_card_remove_failed");
                showAlert(message,  AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));
            } else {
                String message = TextFormatter.translate("masterpass_card_remove_succeed");
                showAlert(message,  AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("masterpass_card_remove_title"));

                if (masterpassManager.savedCards.b().size() > 1) {
                    viewModel.getSavedCards();
                } else {
                    masterpassManager.savedCards.accept(new ArrayList<>());
                    masterpassManager.lastCardRemoved.accept(true);
                }
            }
        });

        viewModel.masterpassRegisterCardStatus.a(this, registerCardResponse -> {
            RegisterCardResult registerCardResult = registerCardResponse.registerCardResult;
            ServiceResult serviceResult = registerCardResponse.serviceResult;

            if (registerCardResult == null) {
                if (serviceResult == null) {
                    if (registerCardResponse.serviceError != null && registerCardResponse.serviceError.getResponseCode().equals(MasterPassHelper.ServiceCode.CARD_NAME_EXIST)) {
                        MasterpassRegisterCardRequest request = masterpassManager.registerNewCard.b();
                        request.cardName = request.cardName + "";
                        viewModel.registerCard(request);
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

                viewModel.getSavedCards();
            }
        });

        viewModel.masterpassSavedCards.a(this, getCardsResponse -> {
            boolean hasError = (getCardsResponse.serviceError != null || getCardsResponse.internalError != null);
            if (!hasError) {
                MasterPassHelper.trackPreAddedCardsFound(this, getCardsResponse.getCardsResult.getCards().size());
                masterpassManager.savedCards.accept(getCardsResponse.getCardsResult.getCards());
            }
        });

        viewModel.masterpassLinkCardStatus.a(this, linkCardToClientResponse -> {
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

    public void replaceFragment(CytavexRegularFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.a(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
        transaction.a(R.id.payment_info_container, fragment, null);
        transaction.c();
    }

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

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.d(true);
        fragmentManager.h();

        if (getSupportFragmentManager().j().size() > 1) {
            Fragment removedFragment = getSupportFragmentManager().b(R.id.payment_info_container);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.a(R.anim.slide_from_left, R.anim.slide_to_right);
            transaction.a(removedFragment);
            transaction.c();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.masterpassMsisdn = null;
    }

    public void addFragment(CytavexRegularFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getSupportFragmentManager().j().size() > 1) {
            transaction.a(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.a(R.id.payment_info_container, fragment);
            transaction.a(fragment.getTag());
            transaction.c();
        } else {
            transaction.a(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_right, R.anim.slide_to_left);
            transaction.a(R.id.payment_info_container, fragment);
            transaction.c();
        }
    }

    public void showError(MasterpassResponse masterpassResponse) {
        showAlert(MasterPassHelper.mapServiceError(this.getResources(), masterpassResponse).message,  AlertType.ERROR, ErrorOrigin.CLIENT);
    }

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

        otpDialog.message = getString(messageId);
        otpDialog.otpListener = new MasterpassOtpDialog.OtpListener() {
            @Override
            public void onOtpEntered(MasterPassEditText editText) {
                viewModel.disposables.c(viewModel.masterpassValidateTransactionUseCase.a(new MasterpassValidateTransactionRequest(editText, refNumber))
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassValidateTransactionResponse>) response -> viewModel.onValidateTransactionResponse(response),
                                throwable -> viewModel.onError((Throwable) throwable)));
            }

            @Override
            public void onResendRequested() {
                viewModel.disposables.c(viewModel.masterpassResendOtpUseCase.a(new MasterpassResendOtpRequest(refNumber))
                        .b(i.a.x.a.b_3)
                        .a(i.a.q.b.a.a())
                        .a((i.a.t.d_2<MasterpassResendOtpResponse>) response -> viewModel.onResendOtpResponse(response),
                                throwable -> viewModel.onError((Throwable) throwable)));
            }
        };

        otpDialog.show();
    }
}
