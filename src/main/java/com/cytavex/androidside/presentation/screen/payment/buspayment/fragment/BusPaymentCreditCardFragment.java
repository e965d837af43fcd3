/*
 * Drives the credit-card step of the bus payment screen, showing either plain card fields or
 * Masterpass fields above a list of saved Masterpass cards. Installment options are requested from
 * the shared view model once the first six card digits are known. They come back through its
 * installmentOptions LiveData, fill a popup list, and a picked option's price difference goes to
 * the host activity through updateInstallmentPriceSignal. The view model and the Masterpass and
 * insurance state objects are borrowed from BusPaymentActivity in onAttach and dropped in
 * onDetach, so loadData and every listener it installs rely on the fragment being attached.
 * Masterpass streams reshape the card list, choose which input layouts are visible and decide
 * which validators are installed.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import pelriren.masterpass.attributes.CardNumberTextListener;
import pelriren.masterpass.data.MasterPassCard;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.appcompat.widget.ListPopupWindow;

import app.bus.purchase.BusPurchaseViewModel;
import app.util.CurrencyFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;
import app.analytics.FieldValidator;
import app.flight.payment.adapter.InstallmentOptionAdapter;
import app.payment.form.errors.CardExpiryValidator;
import app.payment.form.errors.CardLengthRangeValidator;
import app.payment.form.errors.CreditCardNumberValidator;
import app.payment.form.errors.InputErrors;
import bus.payment.cardmodel.PaymentListItem;
import bus.payment.masterpass.InsuranceState;
import bus.payment.masterpass.MasterpassState;
import bus.payment.options.CreditCardOptionAdapter;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

public class BusPaymentCreditCardFragment extends CytavexRegularFragment {

    @BindView(R.id.credit_card_inputLayout) public CytavexInputLayout creditCardInputLayout;
    @BindView(R.id.credit_card_masterpass_inputLayout) public CytavexMasterpassInputLayout creditCardMasterpassInputLayout;
    @BindView(R.id.cvc_inputLayout) public CytavexInputLayout cvcInputLayout;
    @BindView(R.id.cvc_info_textView) public CytavexTextView cvcInfoTextView;
    @BindView(R.id.cvc_masterpass_inputLayout) public CytavexMasterpassInputLayout cvcMasterpassInputLayout;
    @BindView(R.id.exp_date_inputLayout) public CytavexInputLayout expDateInputLayout;
    @BindView(R.id.installment_pickerLayout) public CytavexPickerLayout installmentPickerLayout;
    @BindView(R.id.credit_card_payment_option_recyclerView) public CytavexRecyclerView creditCardPaymentOptionRecyclerView;
    @BindView(R.id.masterpass_cards_available_textView) public CytavexTextView masterpassCardsAvailableTextView;
    @BindView(R.id.masterpass_description_container) public LinearLayout masterpassDescriptionContainer;
    @BindView(R.id.credit_card_layout)
    public ConstraintLayout creditCardLayout;
    /**
     * Taken from the host activity in onAttach and set back to null in onDetach; they hold a value
     * only while the fragment is attached.
     */
    public BusPurchaseViewModel busPaymentViewModel;
    public MasterpassState masterpassManager;
    public InsuranceState insuranceManager;
    public InstallmentOptionAdapter installmentOptionListAdapter;
    public CreditCardOptionAdapter creditCardPaymentOptionListAdapter;
    /**
     * Created in loadData and anchored under the installment picker's text view; it lists the rows
     * held by installmentOptionListAdapter.
     */
    public ListPopupWindow installmentPopupWindow;
    public Double finalPrice;
    /**
     * Stays null until a popup row is clicked, and goes back to null whenever
     * clearInstallmentOptions runs.
     */
    public InstallmentOption selectedInstallmentOption;
    /**
     * Card brand label from MasterPassHelper; only the text before its first hyphen is copied into
     * session.lastPaymentMethod, and a label without a hyphen is copied whole.
     */
    public String paymentMethodCode;
    /**
     * Mirrors the latest isMasterpassExist value and decides which card and CVC layouts are shown,
     * which validators initValidators installs and where Next on the expiry field moves focus.
     */
    public boolean isMasterPass;
    /**
     * Index into creditCardPaymentOptionListAdapter.items of the highlighted row; -1 means no row
     * has been chosen yet.
     */
    public int selectedCardPosition = -1;
    public boolean isNetopiaExist;
    public boolean isAppliedModifiersExist;
    public GaldaVik galdaVik;
    public BehaviorSubject<Boolean> upsellResponseSuccessSignal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_payment_credit_card;
    }

    @Override
    public void initialize() {
        Log.d("CardFragment", "onFragmentCreated");
        Log.d("xxxViewId: created", getId()+"");
        // galdaVik supplies the journey id for every installment request in this fragment.
        galdaVik = session.selectedGaldaVik;
    }

    @Override
    public void loadData() {

        ((BusPaymentActivity)getActivity()).updateTicketDraftFinalPriceSignal.onNext(session.finalPrice);
        installmentPopupWindow = new ListPopupWindow(getContext());
        installmentOptionListAdapter = new InstallmentOptionAdapter(getContext(), R.layout.item_installment_option_list, new ArrayList<>());
        installmentPopupWindow.setAdapter(installmentOptionListAdapter);
        installmentPopupWindow.setModal(true);
        installmentPopupWindow.setAnchorView(installmentPickerLayout.getInputTextView());

        // On a pick, the title reads like "<one installment label> <amount>" for a count below 2,
        // or "3 <installment label> <amount>" for a count of 3. The price change is the option
        // total minus the activity's ticketDraftFinalPrice: a total of 105.0 against 100.0 sends
        // 5.0.
        installmentPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            selectedInstallmentOption = installmentOptionListAdapter.getItem(position);
            installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            String title = String.format("%s %s",
                    selectedInstallmentOption.installmentCount < 2 ? TextFormatter.translate("one_installment_label") : String.format("%d %s", selectedInstallmentOption.installmentCount, TextFormatter.translate("installment_label")),
                    CurrencyFormatter.formatCurrency(selectedInstallmentOption.totalAmount));
            installmentPickerLayout.setText(title);
            double changedPrice = selectedInstallmentOption.totalAmount - ((BusPaymentActivity)requireActivity()).ticketDraftFinalPrice;
            ((BusPaymentActivity)getActivity()).updateInstallmentPriceSignal.onNext(changedPrice);

            installmentPopupWindow.dismiss();
        });

        // The popup opens only when the adapter already holds options; tapping an empty picker
        // does nothing.
        installmentPickerLayout.setPickerActionListener(() -> {
            if (installmentOptionListAdapter.getCount() > 0) {
                installmentPopupWindow.show();
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN_OPENED);
            }
        });

        masterpassCardsAvailableTextView.setText(TextFormatter.translate("masterpass_card_list_info_message"));
        cvcInfoTextView.setText(TextFormatter.translate("what_is_label"));

        // Each emission replaces the adapter's contents. The picker is made visible only for more
        // than one option, and lists of one or zero are never hidden here; hiding is left to the
        // callers of clearInstallmentOptions.
        busPaymentViewModel.installmentOptions.observe(this, installmentOptionList -> {
            installmentOptionListAdapter.clear();
            if(installmentOptionList.size() > 1) {
                installmentPickerLayout.setVisibility(View.VISIBLE);
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            }
            installmentOptionListAdapter.addAll(installmentOptionList);
            installmentOptionListAdapter.notifyDataSetChanged();
        });

        cvcInfoTextView.setOnClickListener(v -> showAlert(Html.fromHtml(TextFormatter.translate("payment_cvc_info_detail_text")),R.drawable.ic_cvc_info));

        creditCardPaymentOptionListAdapter = new CreditCardOptionAdapter(getContext());
        creditCardPaymentOptionRecyclerView.setAdapter(creditCardPaymentOptionListAdapter);
        // Called with a saved card from its row; builds a yes/no confirmation dialog, and only the
        // yes button goes on to delete the card.
        creditCardPaymentOptionListAdapter.addNewCardListener = masterPassCard -> {

            MasterPassHelper.trackRemoveCardClicked(BusPaymentCreditCardFragment.this);

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_masterpass_warning, null, false);

            ImageView imageView =  dialogView.findViewById(R.id.dialog_close_imageView);
            Button yesButton = dialogView.findViewById(R.id.dialog_yes_button);
            Button noButton = dialogView.findViewById(R.id.dialog_no_button);
            TextView messageTextView = dialogView.findViewById(R.id.masterpass_otp_message_textView);

            // The item count includes the trailing card-entry row that savedCards appends, so
            // subtracting one counts the saved cards: rows [card, entry row] give 2 - 1 = 1 and
            // pick the last-card message.
            if ((creditCardPaymentOptionListAdapter.getItemCount() - 1) == 1) {
                messageTextView.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_last_card_text", false), masterPassCard.getMaskedPan()));
            } else {
                messageTextView.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_card_text", false), masterPassCard.getMaskedPan()));
            }

            noButton.setText(TextFormatter.translate("no"));
            yesButton.setText(TextFormatter.translate("yes"));

            Dialog dialog = new Dialog(getContext(), R.style.IndicatorDialogTheme);
            // Back presses cannot close the dialog, so it ends only through the close image, the
            // no button or the yes button.
            dialog.setCancelable(false);

            dialog.setContentView(dialogView);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // The title divider is looked up by resource name; when it isn't found, findViewById
            // returns null and the colour change is skipped.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }

            imageView.setOnClickListener(v -> dismissDialogOnClose(dialog, v));
            noButton.setOnClickListener(v -> dismissDialogOnNo(dialog, v));
            yesButton.setOnClickListener(v -> onDeleteCardConfirmed(masterPassCard, dialog, v));

            dialog.show();
        };

        // Row selection has three paths: a saved card, a card-less row with a secondaryTitle that
        // opens the Masterpass dialog, and the plain card-entry row that shows the manual fields.
        creditCardPaymentOptionListAdapter.listener = position -> {
            installmentPickerLayout.setVisibility(View.GONE);
            expDateInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
            ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardPosition)).isSelected = false;
            selectedCardPosition = position;
            PaymentListItem paymentListItem = creditCardPaymentOptionListAdapter.items.get(position);
            creditCardPaymentOptionListAdapter.notifyDataSetChanged();
            // A saved card hides the manual fields and the activity's insurance and VIP layouts,
            // stores the card in the session and asks for installments using the card's first six
            // digits.
            if (paymentListItem.masterPassCard != null) {
                installmentPickerLayout.setVisibility(View.GONE);
                clearInstallmentOptions();
                creditCardLayout.setVisibility(View.GONE);
                ((BusPaymentActivity)getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                ((BusPaymentActivity)getActivity()).vipSupportLayout.setVisibility(View.GONE);
                session.selectedMasterpassCard = paymentListItem.masterPassCard;
                setUpsellAndVipVisibility(false);
                setMasterPassCheckBoxChecked(false);

                String maskedPan = null;
                try {
                    // Takes the first six characters of the masked PAN, so "123456******7890"
                    // gives "123456". Any exception leaves maskedPan null, and then no brand is
                    // set and no installment request is made.
                    maskedPan = paymentListItem.masterPassCard.getMaskedPan().substring(0, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (maskedPan != null) {
                    paymentMethodCode = MasterPassHelper.getCardBrandLabel(maskedPan);
                    session.lastPaymentMethod = paymentMethodCode.split("-")[0];
                    // Saved cards are priced on the activity's purchaseTotalPrice, while typed
                    // card numbers in creditCardInputLayout use ticketDraftFinalPrice.
                    busPaymentViewModel.requestInstallmentOptions(new InstallmentOptionsRequestData(true, Long.parseLong(maskedPan), ((BusPaymentActivity)requireActivity()).purchaseTotalPrice, galdaVik.id));
                }
                trackVipSupportInsurance(true, true);
            } else {
                // A row without a card but with a secondaryTitle clears any session card, hides
                // the card fields and opens the full-screen Masterpass dialog.
                if (paymentListItem.secondaryTitle != null) {
                    MasterPassHelper.trackCreateAccountBoxChecked(BusPaymentCreditCardFragment.this);
                    installmentPickerLayout.setVisibility(View.GONE);
                    clearInstallmentOptions();
                    creditCardLayout.setVisibility(View.GONE);
                    session.selectedMasterpassCard = null;
                    setUpsellAndVipVisibility(true);
                    trackVipSupportInsurance(false, true);
                    ((BusPaymentActivity)getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                    ((BusPaymentActivity)getActivity()).vipSupportLayout.setVisibility(View.GONE);

                    MasterpassDialogFragment masterpassDialogFragment = new MasterpassDialogFragment();
                    // Closing the dialog moves the selection to row 1 and brings back the manual
                    // card fields and the activity layouts; this needs the list to hold at least
                    // two rows.
                    masterpassDialogFragment.dismissListener = () -> {
                        ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardPosition)).isSelected = false;
                        ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(1)).isSelected = true;
                        selectedCardPosition = 1;
                        ((BusPaymentActivity)getActivity()).travelInsuranceLayout.setVisibility(View.VISIBLE);
                        ((BusPaymentActivity)getActivity()).vipSupportLayout.setVisibility(View.VISIBLE);
                        creditCardLayout.setVisibility(View.VISIBLE);
                        session.selectedMasterpassCard = null;
                        setUpsellAndVipVisibility(true);
                        setMasterPassCheckBoxChecked(true);
                        creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                    };

                    // The link-card view is used only when askForLinkMasterpassToAccount currently
                    // holds true; null or false keeps the dialog's default view type.
                    if (masterpassManager.askForLinkMasterpassToAccount.getValue() != null && masterpassManager.askForLinkMasterpassToAccount.getValue()) {
                        masterpassDialogFragment.viewType = MasterpassDialogFragment.VIEW_TYPE_LINK_CARD;
                    }
                    masterpassDialogFragment.isFullScreen = true;
                    masterpassDialogFragment.show(getFragmentManager(), masterpassDialogFragment.getTag());
                } else {
                    ((BusPaymentActivity)getActivity()).travelInsuranceLayout.setVisibility(View.VISIBLE);
                    ((BusPaymentActivity)getActivity()).vipSupportLayout.setVisibility(View.VISIBLE);
                    creditCardLayout.setVisibility(View.VISIBLE);
                    trackVipSupportInsurance(false, true);
                    session.selectedMasterpassCard = null;
                    setUpsellAndVipVisibility(true);
                    setMasterPassCheckBoxChecked(true);
                }
            }
        };

        // With no Masterpass account the list is emptied and the plain inputs are shown. With an
        // account, the Masterpass inputs are shown and the list holds a single preselected
        // card-entry row at position 0.
        disposables.add(masterpassManager.isMasterpassExist.observeOn(AndroidSchedulers.mainThread()).subscribe(isExist -> {
            isMasterPass = isExist;

            if (!isMasterPass) {
                creditCardMasterpassInputLayout.setVisibility(View.GONE);
                cvcMasterpassInputLayout.setVisibility(View.GONE);
                creditCardInputLayout.setVisibility(View.VISIBLE);
                cvcInputLayout.setVisibility(View.VISIBLE);
                creditCardPaymentOptionListAdapter.items = new ArrayList<>();
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                setMasterPassCheckBoxChecked(false);
            } else {

                creditCardMasterpassInputLayout.setVisibility(View.VISIBLE);
                cvcMasterpassInputLayout.setVisibility(View.VISIBLE);
                creditCardInputLayout.setVisibility(View.GONE);
                cvcInputLayout.setVisibility(View.GONE);

                ArrayList<PaymentListItem> paymentListItems = new ArrayList<>();
                paymentListItems.add(new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title"), true));
                selectedCardPosition = 0;
                creditCardLayout.setVisibility(View.VISIBLE);
                creditCardPaymentOptionListAdapter.items = paymentListItems;
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();
            }
            // Validators are installed again after each emission, because initValidators chooses
            // its targets from isMasterPass, which has just changed.
            initValidators();
        }));

        // Two cards give rows [card0 (selected), card1, entry row] with selectedCardPosition 0,
        // and card0 becomes both the selected and the visible session card. An empty list only
        // hides the description container and leaves the rows unchanged.
        disposables.add(masterpassManager.savedCards.observeOn(AndroidSchedulers.mainThread()).subscribe(cards -> {
            if (!cards.isEmpty()) {
                ArrayList<PaymentListItem> paymentListItems = new ArrayList<>();
                for (int i = 0; i < cards.size(); i++) {
                    MasterPassCard card = cards.get(i);
                    masterpassDescriptionContainer.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        paymentListItems.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small"), true));
                        session.selectedMasterpassCard = card;
                        session.visibleMasterpassCard = card;
                        selectedCardPosition = 0;
                    } else {
                        paymentListItems.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small")));
                    }
                }
                setUpsellAndVipVisibility(false);
                setMasterPassCheckBoxChecked(false);
                ((BusPaymentActivity)getActivity()).travelInsuranceLayout.setVisibility(View.GONE);
                ((BusPaymentActivity)getActivity()).vipSupportLayout.setVisibility(View.GONE);
                creditCardLayout.setVisibility(View.GONE);
                PaymentListItem cardInfoListItem = new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title"));
                paymentListItems.add(cardInfoListItem);
                creditCardPaymentOptionListAdapter.items = paymentListItems;
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();

                // The typed card fields are wiped because a saved card is now the active payment
                // method.
                resetCardFields();
                String maskedPan = null;
                try {
                    // Installments for the preselected first card are requested from its first six
                    // masked digits, the same way a row click does it.
                    maskedPan = cards.get(0).getMaskedPan().substring(0, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (maskedPan != null) {
                    paymentMethodCode = MasterPassHelper.getCardBrandLabel(maskedPan);
                    session.lastPaymentMethod = paymentMethodCode.split("-")[0];
                    busPaymentViewModel.requestInstallmentOptions(new InstallmentOptionsRequestData(true, Long.parseLong(maskedPan), ((BusPaymentActivity)requireActivity()).purchaseTotalPrice, galdaVik.id));
                }

            } else {
                masterpassDescriptionContainer.setVisibility(View.GONE);
            }
        }));

        disposables.add(masterpassManager.isMasterpassChecked.observeOn(AndroidSchedulers.mainThread()).subscribe(isChecked -> {
            // Create-account tracking fires only when the box is checked and no account exists.
            // A checked box with an account is tracked as add-card; unchecking is not tracked.
            if (isChecked && !isMasterPass) {
                MasterPassHelper.trackCreateAccountBoxChecked(BusPaymentCreditCardFragment.this);
            } else if (isChecked) {
                MasterPassHelper.trackAddCardBoxChecked(BusPaymentCreditCardFragment.this);
            }
        }));

        // Next on the card number field jumps to the expiry field; any other editor action is left
        // to default handling by returning false.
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

        expDateInputLayout.getInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Expiry Next moves focus to whichever CVC field the current mode shows: the Masterpass
        // one when isMasterPass is true, the plain one otherwise.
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

        // Kredi kartı giriş alanındaki 6 karakter için taksit seçenekleri isteniyor.
        disposables.add(creditCardInputLayout.getInputTextChange().observeOn(AndroidSchedulers.mainThread()).subscribe(textChangeEvent -> {
            // Spaces are stripped first, so "1234 56" counts as six digits. Exactly six triggers a
            // request and a brand update, more than six keeps the current options, and fewer than
            // six clears and hides the picker.
            String inputString = creditCardInputLayout.getInputString().replace(" ", "");
            if (inputString.length() == 6) {
                busPaymentViewModel.requestInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(inputString), ((BusPaymentActivity)requireActivity()).ticketDraftFinalPrice, galdaVik.id));
                session.lastPaymentMethod = MasterPassHelper.getCardBrandLabel(inputString).split("-")[0];
            } else if (inputString.length() < 6) {
                clearInstallmentOptions();
                installmentPickerLayout.setVisibility(View.GONE);
            }
        }));

        // The Masterpass card widget reports progress through this callback. Six characters
        // request installments priced on purchaseTotalPrice, eight characters only refresh the
        // brand label, and cancelInstallment clears the options.
        creditCardMasterpassInputLayout.getInputEditText().setCardTypeCallback(new CardNumberTextListener() {
            @Override
            public void getFirst6Chars(String s) {
                paymentMethodCode = MasterPassHelper.getCardBrandLabel(s);
                session.lastPaymentMethod = paymentMethodCode.split("-")[0];

                busPaymentViewModel.requestInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(s.trim().replace(" ", "")), ((BusPaymentActivity)requireActivity()).purchaseTotalPrice, galdaVik.id));
            }

            @Override
            public void getFirstChar(char c) {

            }

            @Override
            public void getFirst8Chars(String s) {
                paymentMethodCode = MasterPassHelper.getCardBrandLabel(s);
                session.lastPaymentMethod = paymentMethodCode.split("-")[0];
            }

            @Override
            public void cancelInstallment() {
                clearInstallmentOptions();
                installmentPickerLayout.setVisibility(View.GONE);
            }
        });
        // Installs validators for the isMasterPass value held when loadData runs; the
        // isMasterpassExist subscription installs them again once a value arrives.
        initValidators();
    }

    /**
     * Validators are reinstalled first, then all card, expiry and CVC inputs are emptied and
     * returned to the default status so no earlier error state remains.
     */
    public void resetCardFields() {
        initValidators();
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
     * Sends 0.0 so the activity drops any installment price difference sent earlier. The picker's
     * visibility is left unchanged, which is why the callers hide it themselves.
     */
    public void clearInstallmentOptions() {
        selectedInstallmentOption = null;
        installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
        installmentPickerLayout.setText("");
        installmentOptionListAdapter.clear();
        ((BusPaymentActivity)getActivity()).updateInstallmentPriceSignal.onNext(0.0);
    }

    /**
     * The expiry validator is always installed. Card number and CVC validators go only on the
     * layouts of the current mode, and CVC length is limited to 3 to 4 characters in both modes.
     */
    public final void initValidators() {
        Log.d("CardFragment", "initValidators creditCardInputLayout is " + (creditCardInputLayout == null ? "null" : "notNull"));
        expDateInputLayout.setValidator(new CardExpiryValidator(InputErrors.getExpDateErrors(getContext())));
        if (!isMasterPass) {
            creditCardInputLayout.setValidator(new CreditCardNumberValidator(InputErrors.getCardNumberErrors(getContext())));
            cvcInputLayout.setValidator(new FieldValidator(3, 4, InputErrors.getCvcErrors(getContext())));
        } else {
            creditCardMasterpassInputLayout.attachFocusListener();
            cvcMasterpassInputLayout.attachFocusListener();
            creditCardMasterpassInputLayout.setValidator(new CardLengthRangeValidator(InputErrors.getCardNumberErrors(getContext())));
            cvcMasterpassInputLayout.setValidator(new FieldValidator(3, 4, InputErrors.getCvcErrors(getContext())));
        }
    }

    /**
     * The context is cast to BusPaymentActivity, so attaching to any other activity throws a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        busPaymentViewModel = ((BusPaymentActivity) context).viewModel;
        masterpassManager = ((BusPaymentActivity) context).masterpassManager;
        insuranceManager = ((BusPaymentActivity) context).insuranceManager;
        Log.d("CardFragment", "onAttach");
    }

    /**
     * Releases the references borrowed from the activity in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        busPaymentViewModel = null;
        masterpassManager = null;
        insuranceManager = null;
        Log.d("CardFragment", "onDetach");
    }

    public static void dismissDialogOnClose(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Resets the selection to the first row, then asks the Masterpass state to delete the card
     * identified by its name before closing the dialog.
     */
    public void onDeleteCardConfirmed(MasterPassCard masterPassCard, Dialog dialog, View view) {
        selectedCardPosition = 0;
        masterpassManager.deleteCard.accept(masterPassCard.getName());
        dialog.dismiss();
    }

    public static void dismissDialogOnNo(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Only a checked state is tracked; unchecking sends no analytics event.
     */
    public void onCancellationInsuranceChanged(Boolean isChecked) {
        if (isChecked) {
            analyticsInterface.trackEventWithCategory("Bus Checkout",
                    "Cancellation Insurance", "Cancellation Insurance Shown for Masterpass");
        }
    }
}
