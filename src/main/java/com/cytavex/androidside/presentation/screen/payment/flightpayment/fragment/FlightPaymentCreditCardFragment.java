/*
 * Drives the card-entry part of the flight payment screen: it reads card numbers, picks
 * installment plans, and switches between a manual card form and saved Masterpass cards. The host
 * FlightPaymentActivity supplies the view model and Masterpass state in onAttach, and loadData
 * then wires every listener and Rx subscription, so loadData must run while the fragment is
 * attached. Typing or selecting a card yields a six- or eight-digit BIN, which goes with the
 * activity's draft price, and usually its route id, to fetchInstallmentOptions. The observed
 * options fill a popup, and a chosen plan pushes its price difference to the activity. Masterpass
 * streams rebuild the card option list, toggle the input variants and refresh the validators,
 * which depend on isMasterPass.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pelriren.masterpass.attributes.CardNumberTextListener;
import pelriren.masterpass.data.MasterPassCard;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.FieldValidator;
import app.flight.payment.adapter.InstallmentOptionAdapter;
import app.payment.form.errors.CardExpiryValidator;
import app.payment.form.errors.CardLengthRangeValidator;
import app.payment.form.errors.CreditCardNumberValidator;
import app.payment.form.errors.InputErrors;
import app.util.CurrencyFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;
import bus.payment.cardmodel.PaymentListItem;
import bus.payment.masterpass.MasterpassState;
import bus.payment.options.CreditCardOptionAdapter;
import flight.purchase.viewmodel.FlightPurchaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Keeps the bound views plus the payment state built up while the user fills the form: the chosen
 * card position, the chosen installment, BIN digits, the route id and Masterpass mode.
 */
public class FlightPaymentCreditCardFragment extends CytavexRegularFragment {

    /**
     * ButterKnife fills each bound field from its view id when binding runs, and until then these
     * fields are null.
     */
    @BindView(R.id.credit_card_inputLayout)
    public CytavexInputLayout creditCardInputLayout;

    @BindView(R.id.exp_date_inputLayout)
    public CytavexInputLayout expDateInputLayout;

    @BindView(R.id.cvc_inputLayout)
    public CytavexInputLayout cvcInputLayout;

    /**
     * Masterpass variants of the card number and CVC inputs; each isMasterpassExist emission shows
     * this pair and hides the plain pair, or the reverse.
     */
    @BindView(R.id.credit_card_masterpass_inputLayout)
    public CytavexMasterpassInputLayout creditCardMasterpassInputLayout;

    @BindView(R.id.cvc_masterpass_inputLayout)
    public CytavexMasterpassInputLayout cvcMasterpassInputLayout;

    @BindView(R.id.installment_pickerLayout)
    public CytavexPickerLayout installmentPickerLayout;

    @BindView(R.id.cvc_info_textView)
    public CytavexTextView cvcInfoTextView;

    @BindView(R.id.masterpass_cards_available_textView)
    public CytavexTextView masterpassCardsAvailableTextView;

    /**
     * Shows the option entries held in creditCardPaymentOptionListAdapter.items, a list that the
     * Masterpass subscriptions replace as a whole rather than edit in place.
     */
    @BindView(R.id.credit_card_payment_option_recyclerView)
    public CytavexRecyclerView creditCardPaymentOptionRecyclerView;

    @BindView(R.id.masterpass_description_container)
    public LinearLayout masterpassDescriptionContainer;

    @BindView(R.id.credit_card_layout)
    public ConstraintLayout creditCardLayout;

    /**
     * Taken from the host activity in onAttach and cleared in onDetach, so loadData and every
     * callback that uses it rely on the fragment being attached.
     */
    public FlightPurchaseViewModel flightPaymentViewModel;
    /**
     * Created in loadData; its listener and addNewCardListener are set there too, so taps before
     * loadData have no handler.
     */
    public CreditCardOptionAdapter creditCardPaymentOptionListAdapter;
    /**
     * Backs the installment popup; it starts empty and is refilled on each installmentOptions
     * emission.
     */
    public InstallmentOptionAdapter installmentOptionListAdapter;

    /**
     * Built in loadData, so clearInstallments and the picker callbacks need loadData to have run
     * first.
     */
    public ListPopupWindow installmentPopup;

    /**
     * Position of the selected entry in the card option list; it is -1 until a Masterpass emission
     * or a tap sets it.
     */
    public int selectedCardIndex = -1;

    public boolean isAppliedModifiersExist;
    public Double finalPrice;

    /**
     * Spaces-stripped digits handed to getFirst8Chars by the Masterpass card field.
     */
    public String first8Digits;
    /**
     * Copied from the activity just before most installment requests, so each of those requests
     * carries the current route.
     */
    public long routeId;
    /**
     * Installment picked in the popup; clearInstallments sets it back to null.
     */
    public InstallmentOption selectedInstallment;
    /**
     * Mirrors the last isMasterpassExist value; updateValidators, the expiry field's Next action
     * and the checkbox tracking all branch on it.
     */
    public boolean isMasterPass;

    /**
     * Masterpass state shared with the host activity; its streams drive the option list, and its
     * deleteCard consumer receives cards to remove.
     */
    public MasterpassState masterpassManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flight_payment_credit_card;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData() {
        masterpassCardsAvailableTextView.setText(TextFormatter.translate("masterpass_card_list_info_message"));
        cvcInfoTextView.setText(TextFormatter.translate("what_is_label"));

        // The popup is anchored to the picker's text view and made modal, so it takes focus while
        // open.
        installmentPopup = new ListPopupWindow(getContext());
        installmentOptionListAdapter = new InstallmentOptionAdapter(getContext(), R.layout.item_installment_option_list, new ArrayList<>());
        installmentPopup.setAdapter(installmentOptionListAdapter);
        installmentPopup.setAnchorView(installmentPickerLayout.getInputTextView());
        installmentPopup.setModal(true);

        // On a pick, the chosen plan is labelled in the picker and its price difference is sent to
        // the activity before the popup closes.
        installmentPopup.setOnItemClickListener((parent, view, position, id) -> {
            selectedInstallment = installmentOptionListAdapter.getItem(position);
            installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            // Counts below 2 use the single-installment text. For example, a count of 3 gives "3 "
            // plus the translated installment label, and the formatted total is then appended
            // after a space.
            String selectedInstallmentCountText = selectedInstallment.installmentCount < 2 ?
                    TextFormatter.translate("one_installment_label") : String.format("%d %s", selectedInstallment.installmentCount, TextFormatter.translate("installment_label"));
            String selectedInstallmentText = String.format("%s %s", selectedInstallmentCountText, CurrencyFormatter.formatCurrency(selectedInstallment.totalAmount));
            installmentPickerLayout.setText(selectedInstallmentText);

            // The difference is the plan total minus the draft price: a 1030.0 total on a 1000.0
            // draft sends 30.0, and clearInstallments later sends 0.0 to undo it.
            Double diff = selectedInstallment.totalAmount - ((FlightPaymentActivity) requireActivity()).ticketDraftFinalPrice;

            ((FlightPaymentActivity) getActivity()).updateInstallmentPriceSignal.onNext(diff);
            installmentPopup.dismiss();
        });

        // Tapping the picker opens the popup only when the adapter holds options, so an empty
        // dropdown is never shown.
        installmentPickerLayout.setPickerActionListener(() -> {
            if (installmentOptionListAdapter.getCount() > 0) {
                installmentPopup.show();
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN_OPENED);
            }
        });

        // The adapter is refilled on every emission. The picker is revealed only for two or more
        // options, and an emission with one option leaves the picker's visibility as it was.
        flightPaymentViewModel.installmentOptions.observe(this, installmentOptions -> {
            if (installmentOptions.size() > 1) {
                installmentPickerLayout.setVisibility(View.VISIBLE);
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            }
            installmentOptionListAdapter.clear();
            installmentOptionListAdapter.addAll(installmentOptions);
            installmentOptionListAdapter.notifyDataSetChanged();
        });


        // Installment options are requested once the first six digits (BIN) are entered
        Disposable textChangeDisposable = creditCardInputLayout.getInputTextChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OnTextChange -> {
                    // Spaces are stripped before counting: "1234 56" becomes "123456", length 6,
                    // which sends one request with 123456 as the BIN. Shorter input clears the
                    // options and hides the picker, and longer input leaves the loaded options in
                    // place.
                    String cardNumber = creditCardInputLayout.getInputString().replace(" ", "");
                    if (cardNumber.length() == 6) {
                        routeId = ((FlightPaymentActivity) getActivity()).routeId;
                        flightPaymentViewModel.fetchInstallmentOptions(new InstallmentOptionsRequestData(
                                Long.valueOf(cardNumber),
                                ((FlightPaymentActivity) getActivity()).ticketDraftFinalPrice,
                                routeId));
                    } else if (cardNumber.length() < 6) {
                        clearInstallments();
                        installmentPickerLayout.setVisibility(View.GONE);
                    }


                });
        // Each subscription goes into the inherited disposables collection, which then holds it
        // together with the later ones.
        disposables.add(textChangeDisposable);

        // Reused for several subscriptions below; each one is added to disposables before the
        // variable is reassigned, so no subscription is lost.
        Disposable disposable;
        cvcInfoTextView.setOnClickListener(v -> {
            // Html.fromHtml renders the markup in the translated CVC help text before it is shown
            // in the alert.
            showAlert(Html.fromHtml(TextFormatter.translate("payment_cvc_info_detail_text")), R.drawable.ic_cvc_info);
        });


        creditCardPaymentOptionListAdapter = new CreditCardOptionAdapter(getContext());
        creditCardPaymentOptionRecyclerView.setAdapter(creditCardPaymentOptionListAdapter);

        // The adapter's addNewCardListener is used here to confirm removing the tapped saved card:
        // it logs a remove-card click and builds a warning dialog.
        creditCardPaymentOptionListAdapter.addNewCardListener = new CreditCardOptionAdapter.AddNewCardListener() {
            @Override
            public void onAddNewCard(MasterPassCard card) {
                MasterPassHelper.trackRemoveCardClicked(FlightPaymentCreditCardFragment.this);
                final Dialog dialog = new Dialog(getContext(), R.style.IndicatorDialogTheme);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_masterpass_warning, null, false);
                // Because the dialog cannot be cancelled, back presses and outside taps do
                // nothing; only the close icon, No or Yes end it.
                dialog.setCancelable(false);
                dialog.setContentView(dialogView);

                CytavexImageView imageViewClose = dialogView.findViewById(R.id.dialog_close_imageView);
                CytavexButton buttonYes = dialogView.findViewById(R.id.dialog_yes_button);
                CytavexButton buttonNo = dialogView.findViewById(R.id.dialog_no_button);
                CytavexTextView otpInfoText = dialogView.findViewById(R.id.masterpass_otp_message_textView);

                // A list built from saved cards ends with one extra entry, so 2 items minus 1
                // gives 1 and picks the last-card wording, while 3 items give 2 and pick the plain
                // wording.
                if (creditCardPaymentOptionListAdapter.getItemCount() - 1 == 1) {
                    // The localized text is a format string, and the card's masked PAN fills its
                    // placeholder.
                    String otpInfo = String.format(TextFormatter.getLocalizedText("masterpass_delete_last_card_text", false), card.getMaskedPan());
                    otpInfoText.setText(otpInfo);
                } else {
                    String otpInfo = String.format(TextFormatter.getLocalizedText("masterpass_delete_card_text", false), card.getMaskedPan());
                    otpInfoText.setText(otpInfo);
                }

                buttonNo.setText(TextFormatter.translate("no"));
                buttonYes.setText(TextFormatter.translate("yes"));

                // These layout flags let the dialog content extend under the system bars while
                // keeping a stable layout.
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // Hide the platform title divider if the dialog theme shows one
                int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View titleDivider = dialog.findViewById(titleDividerId);
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                }

                // The close icon and No only dismiss the dialog; only Yes passes the card on for
                // deletion.
                imageViewClose.setOnClickListener(v -> dismissDialog(dialog, v));

                buttonNo.setOnClickListener(v -> closeWarningDialog(dialog, v));

                buttonYes.setOnClickListener(v -> deleteMasterpassCard(card, dialog, v));


                dialog.show();
            }
        };

        // Handles a tap on an option, which is one of three kinds: an entry holding a Masterpass
        // card, an entry with a secondary title that opens the Masterpass sheet, or any other
        // entry, which shows the card form.
        creditCardPaymentOptionListAdapter.listener = position -> {
            installmentPickerLayout.setVisibility(View.GONE);

            // The expiry status is reset and the previous entry unmarked before the new position
            // is stored, so the old entry is not left marked after the redraw.
            expDateInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
            ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardIndex)).isSelected = false;
            selectedCardIndex = position;
            PaymentListItem item = creditCardPaymentOptionListAdapter.items.get(selectedCardIndex);
            creditCardPaymentOptionListAdapter.notifyDataSetChanged();
            // A saved card hides the manual form, becomes the session's selected card, and hides
            // the upsell and VIP sections; its installments are fetched using the masked PAN's
            // first six characters.
            if (item.masterPassCard != null) {
                resetMasterpassInputs();
                creditCardLayout.setVisibility(View.GONE);
                session.selectedMasterpassCard = item.masterPassCard;
                setUpsellAndVipVisibility(false);
                setMasterPassCheckBoxChecked(false);

                String binValue = null;
                // substring throws if the masked PAN is null or shorter than six characters; the
                // exception is printed and binValue stays null, so no request is sent.
                try {
                    binValue = item.masterPassCard.getMaskedPan().substring(0, 6);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (null != binValue) {
                    paymentBankCode = MasterPassHelper.getCardBrandLabel(binValue);
                    // Only the text before the first hyphen of the brand label is stored as the
                    // last payment method: "abc-def" stores "abc", and a label without a hyphen is
                    // stored whole.
                    String[] parts = paymentBankCode.split("-");
                    session.lastPaymentMethod = parts[0];
                    routeId = ((FlightPaymentActivity) getActivity()).routeId;
                    flightPaymentViewModel.fetchInstallmentOptions(new InstallmentOptionsRequestData(true,
                            Long.valueOf(binValue),
                            ((FlightPaymentActivity) getActivity()).ticketDraftFinalPrice,
                            routeId));
                }
                trackVipSupportInsurance(true, false);
                ((FlightPaymentActivity) getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                ((FlightPaymentActivity) getActivity()).vipSupportLayout.setVisibility(View.GONE);
            } else if (item.secondaryTitle != null) {
                // Choosing this entry clears the Masterpass inputs, logs a create-account check,
                // drops any session card and opens the Masterpass sheet in full screen.
                resetMasterpassInputs();
                MasterPassHelper.trackCreateAccountBoxChecked(this);
                creditCardLayout.setVisibility(View.GONE);
                session.selectedMasterpassCard = null;
                setUpsellAndVipVisibility(true);
                trackVipSupportInsurance(false, false);
                ((FlightPaymentActivity) getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                ((FlightPaymentActivity) getActivity()).vipSupportLayout.setVisibility(View.GONE);
                MasterpassDialogFragment masterpassSheet = new MasterpassDialogFragment();
                // When the sheet is dismissed, the selection moves to position 1 and the manual
                // form, upsell, VIP and Masterpass box are restored; getItem(1) needs at least two
                // entries in the list.
                masterpassSheet.dismissListener = () -> {
                    ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardIndex)).isSelected = false;
                    ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(1)).isSelected = true;
                    selectedCardIndex = 1;
                    creditCardLayout.setVisibility(View.VISIBLE);
                    session.selectedMasterpassCard = null;
                    setUpsellAndVipVisibility(true);
                    setMasterPassCheckBoxChecked(true);
                    ((FlightPaymentActivity) getActivity()).travelInsuranceLayout.setVisibility(View.VISIBLE);
                    ((FlightPaymentActivity) getActivity()).vipSupportLayout.setVisibility(View.VISIBLE);
                    creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                };
                // A null value counts as false, so the sheet keeps its default view type unless
                // linking is asked for.
                if (masterpassManager.askForLinkMasterpassToAccount.getValue() != null && masterpassManager.askForLinkMasterpassToAccount.getValue())
                    masterpassSheet.viewType = MasterpassDialogFragment.VIEW_TYPE_LINK_CARD;
                masterpassSheet.isFullScreen = true;
                masterpassSheet.show(getFragmentManager(), masterpassSheet.getTag());
            } else {
                // Any other entry shows the manual form again, clears the session card and checks
                // the Masterpass box.
                trackVipSupportInsurance(false, false);
                creditCardLayout.setVisibility(View.VISIBLE);
                session.selectedMasterpassCard = null;
                setUpsellAndVipVisibility(true);
                setMasterPassCheckBoxChecked(true);
            }
        };

        // Each emission swaps between the Masterpass and plain input pairs, resets the option list
        // and then refreshes the validators; isMasterPass is stored first because updateValidators
        // reads it.
        Disposable masterpassExistDisposable = masterpassManager.isMasterpassExist
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isMasterpass -> {
                    isMasterPass = isMasterpass;
                    if (isMasterpass) {
                        creditCardMasterpassInputLayout.setVisibility(View.VISIBLE);
                        cvcMasterpassInputLayout.setVisibility(View.VISIBLE);
                        creditCardInputLayout.setVisibility(View.GONE);
                        cvcInputLayout.setVisibility(View.GONE);
                        // In Masterpass mode the list is replaced by one entry, built with true,
                        // at position 0, and the card form stays visible.
                        ArrayList<PaymentListItem> masterpassItem = new ArrayList<>();
                        masterpassItem.add(new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title"),
                                true));
                        selectedCardIndex = 0;
                        creditCardLayout.setVisibility(View.VISIBLE);
                        creditCardPaymentOptionListAdapter.items = masterpassItem;
                        creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                    } else {
                        creditCardMasterpassInputLayout.setVisibility(View.GONE);
                        cvcMasterpassInputLayout.setVisibility(View.GONE);
                        creditCardInputLayout.setVisibility(View.VISIBLE);
                        cvcInputLayout.setVisibility(View.VISIBLE);
                        // Outside Masterpass mode the list is emptied and the Masterpass box is
                        // unchecked.
                        creditCardPaymentOptionListAdapter.items = new ArrayList<>();
                        creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                        setMasterPassCheckBoxChecked(false);
                    }
                    updateValidators();
                });

        disposables.add(masterpassExistDisposable);

        // A non-empty card list switches the screen to saved-card mode: the first card is
        // preselected, the form is hidden and cleared, and installments load for that card's BIN.
        disposable = masterpassManager.savedCards
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(masterPassCards -> {
                    if (!masterPassCards.isEmpty()) {
                        ArrayList<PaymentListItem> items = new ArrayList<>();
                        for (int i = 0; i < masterPassCards.size(); i++) {
                            MasterPassCard card = masterPassCards.get(i);
                            masterpassDescriptionContainer.setVisibility(View.VISIBLE);
                            // Only the first card is built as selected and stored as both the
                            // session's selected and visible card. For example, three cards fill
                            // positions 0 to 2 with 0 selected, and the extra entry goes at
                            // position 3.
                            if (i == 0) {
                                items.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small"), true));
                                session.selectedMasterpassCard = card;
                                session.visibleMasterpassCard = card;
                                selectedCardIndex = 0;
                            } else {
                                items.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small")));
                            }
                        }
                        setUpsellAndVipVisibility(false);
                        setMasterPassCheckBoxChecked(false);
                        ((FlightPaymentActivity) getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                        ((FlightPaymentActivity) getActivity()).vipSupportLayout.setVisibility(View.GONE);
                        creditCardLayout.setVisibility(View.GONE);
                        // One extra entry, titled from the card-title key, is appended after all
                        // the saved cards.
                        items.add(new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title")));
                        creditCardPaymentOptionListAdapter.items = items;
                        creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                        // resetCardInputs also runs updateValidators again before it clears the
                        // fields.
                        resetCardInputs();
                        // This uses the same six-character BIN extraction as the tap handler: a
                        // failure is printed and the request is skipped.
                        String binValue = null;
                        try {
                            binValue = masterPassCards.get(0).getMaskedPan().substring(0, 6);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (null != binValue) {
                            paymentBankCode = MasterPassHelper.getCardBrandLabel(binValue);
                            String[] parts = paymentBankCode.split("-");
                            session.lastPaymentMethod = parts[0];
                            routeId = ((FlightPaymentActivity) getActivity()).routeId;
                            flightPaymentViewModel.fetchInstallmentOptions(new InstallmentOptionsRequestData(true,
                                    Long.valueOf(binValue),
                                    ((FlightPaymentActivity) getActivity()).ticketDraftFinalPrice,
                                    routeId));
                        }
                    } else {
                        // An empty list hides only the Masterpass description; the option list and
                        // the selection stay as they were.
                        masterpassDescriptionContainer.setVisibility(View.GONE);
                    }
                });

        disposables.add(disposable);


        disposable = masterpassManager.isMasterpassChecked
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // A checked box is tracked as create-account when the form is not already in
                    // Masterpass mode, else as add-card. Unchecking is not tracked.
                    if (aBoolean && !isMasterPass) {
                        MasterPassHelper.trackCreateAccountBoxChecked(this);
                    } else if (aBoolean) {
                        MasterPassHelper.trackAddCardBoxChecked(this);
                    }
                });

        disposables.add(disposable);

        // Next on either card number field moves focus to expiry; returning true consumes the
        // action, so the default focus move does not also run.
        creditCardInputLayout.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expDateInputLayout.editText.requestFocus();
                return true;
            }
            return false;
        });

        creditCardMasterpassInputLayout.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expDateInputLayout.editText.requestFocus();
                return true;
            }
            return false;
        });

        // The expiry field's IME action is forced to Next so that the listener below receives it.
        expDateInputLayout.getInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Next from expiry moves focus to the CVC field of the active mode, chosen by
        // isMasterPass.
        expDateInputLayout.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (isMasterPass) {
                    cvcMasterpassInputLayout.inputEditText.requestFocus();
                } else {
                    cvcInputLayout.editText.requestFocus();
                }
                return true;
            }
            return false;
        });

        // A second subscription on the same text stream: at exactly six digits it stores the first
        // part of the brand label as the last payment method, and below six digits it also clears
        // the installments.
        disposable = creditCardInputLayout.getInputTextChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onTextChange -> {
                    String cardNumber = creditCardInputLayout.getInputString().replace(" ", "");
                    if (cardNumber.length() < 6) {
                        clearInstallments();
                        installmentPickerLayout.setVisibility(View.GONE);
                    } else if (cardNumber.length() == 6) {
                        String[] parts = MasterPassHelper.getCardBrandLabel(cardNumber).split("-");
                        session.lastPaymentMethod = parts[0];
                    }
                });
        disposables.add(disposable);


        // The Masterpass card field reports BIN milestones through this callback: six and eight
        // digits each send an installment request, and cancelInstallment clears the options and
        // hides the picker.
        creditCardMasterpassInputLayout.getInputEditText().setCardTypeCallback(new CardNumberTextListener() {
            @Override
            public void cancelInstallment() {
                clearInstallments();
                installmentPickerLayout.setVisibility(View.GONE);
            }

            @Override
            public void getFirst6Chars(String binValue) {
                paymentBankCode = MasterPassHelper.getCardBrandLabel(binValue);
                String[] parts = paymentBankCode.split("-");
                session.lastPaymentMethod = parts[0];
                // The six-digit request sends the BIN and the draft price without a route id;
                // spaces are removed first, and Long.parseLong throws on any other character that
                // is not a digit.
                flightPaymentViewModel.fetchInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(binValue.trim().replace(" ", "")),
                        ((FlightPaymentActivity) getActivity()).ticketDraftFinalPrice));
            }

            @Override
            public void getFirst8Chars(String binValue) {
                paymentBankCode = MasterPassHelper.getCardBrandLabel(binValue);
                String[] parts = paymentBankCode.split("-");
                session.lastPaymentMethod = parts[0];
                routeId = ((FlightPaymentActivity) getActivity()).routeId;
                // The eight-digit request refreshes routeId and includes it, then keeps the digits
                // in first8Digits.
                flightPaymentViewModel.fetchInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(binValue.trim().replace(" ", "")),
                        ((FlightPaymentActivity) getActivity()).ticketDraftFinalPrice,
                        routeId));
                first8Digits = binValue.trim().replace(" ", "");
            }

            @Override
            public void getFirstChar(char charValue) {

            }
        });

        updateValidators();
    }

    /**
     * Holds the last card-brand label from getCardBrandLabel, set by the tap handler, the
     * saved-card stream and the Masterpass field's BIN events.
     */
    public String paymentBankCode;

    /**
     * Closes the warning dialog without deleting anything.
     */
    public static void closeWarningDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Validators are refreshed first; then the Masterpass card number, both CVC fields and expiry
     * are emptied and their statuses are set back to default.
     */
    public void resetCardInputs() {
        updateValidators();

        cvcMasterpassInputLayout.inputEditText.clear();
        cvcInputLayout.clearInput();
        expDateInputLayout.clearInput();
        creditCardMasterpassInputLayout.inputEditText.clear();

        cvcInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
        cvcMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_DEFAULT);
        expDateInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
        creditCardMasterpassInputLayout.setStatus(CytavexMasterpassInputLayout.STATUS_DEFAULT);
    }

    /**
     * Resets the installment state and sends 0.0 to the activity, cancelling any difference that
     * an earlier pick added; the host must be a FlightPaymentActivity here.
     */
    public void clearInstallments() {
        selectedInstallment = null;
        installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
        installmentPickerLayout.setText("");
        installmentOptionListAdapter.clear();

        ((FlightPaymentActivity) getActivity()).updateInstallmentPriceSignal.onNext(0.0);
    }

    /**
     * The selection moves back to position 0 before the card name is passed to the Masterpass
     * deleteCard consumer, and the dialog then closes.
     */
    public void deleteMasterpassCard(MasterPassCard card, Dialog dialog, View v) {
        selectedCardIndex = 0;
        masterpassManager.deleteCard.accept(card.getName());
        dialog.dismiss();
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Hides the picker and clears the Masterpass card number, Masterpass CVC and expiry fields,
     * then clearInstallments sends a zero price difference.
     */
    public void resetMasterpassInputs() {
        installmentPickerLayout.setVisibility(View.GONE);
        creditCardMasterpassInputLayout.inputEditText.clear();
        cvcMasterpassInputLayout.inputEditText.clear();
        expDateInputLayout.clearInput();
        clearInstallments();
    }

    /**
     * Expiry always gets a validator, while the card number and CVC validators go to whichever
     * input pair matches isMasterPass; it is called from loadData, on each isMasterpassExist
     * emission, and from resetCardInputs.
     */
    public final void updateValidators() {
        expDateInputLayout.setValidator(new CardExpiryValidator(InputErrors.getExpDateErrors(getContext())));

        if (!isMasterPass) {
            creditCardInputLayout.setValidator(new CreditCardNumberValidator(InputErrors.getCardNumberErrors(getContext())));
            // FieldValidator is given the bounds 3 and 4 for the CVC in both modes.
            cvcInputLayout.setValidator(new FieldValidator(3, 4, InputErrors.getCvcErrors(getContext())));
        } else {
            // In Masterpass mode the focus listeners are attached on every call, before the
            // validators are set.
            creditCardMasterpassInputLayout.attachFocusListener();
            cvcMasterpassInputLayout.attachFocusListener();
            creditCardMasterpassInputLayout.setValidator(new CardLengthRangeValidator(InputErrors.getCardNumberErrors(getContext())));
            cvcMasterpassInputLayout.setValidator(new FieldValidator(3, 4, InputErrors.getCvcErrors(getContext())));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These casts work only when the host is a FlightPaymentActivity; any other context throws
        // ClassCastException.
        flightPaymentViewModel = ((FlightPaymentActivity) context).viewModel;
        masterpassManager = ((FlightPaymentActivity) context).masterpassManager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing these fields drops the references to the activity's objects once the fragment
        // is detached.
        flightPaymentViewModel = null;
        masterpassManager = null;
    }
}
