/*
 * Drives the credit-card part of the hotel checkout. It binds the card, expiry, CVC and
 * installment views, and switches between the plain inputs and the Masterpass-variant inputs. It
 * turns the first digits of a typed or saved card into an installment-options request on
 * hotelDetailViewModel. onAttach must run before loadData, because loadData reads
 * hotelDetailViewModel and masterpassManager, which are taken from the hosting
 * HotelCheckOutActivity. The rows shown live in creditCardPaymentOptionListAdapter, and
 * selectedCardIndex tracks the chosen row. Each choice updates session fields, and an installment
 * pick sends the activity's updateInstallmentPriceSignal the chosen total minus the room price.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import io.reactivex.subjects.BehaviorSubject;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.FieldValidator;
import app.payment.form.errors.CardExpiryValidator;
import app.payment.form.errors.CardLengthRangeValidator;
import app.payment.form.errors.CreditCardNumberValidator;
import app.payment.form.errors.InputErrors;
import app.flight.payment.adapter.InstallmentOptionAdapter;
import bus.payment.options.CreditCardOptionAdapter;
import bus.payment.masterpass.MasterpassState;
import bus.payment.cardmodel.PaymentListItem;
import app.hotel.payment.HotelPaymentViewModel;
import app.util.CurrencyFormatter;
import app.util.MasterPassHelper;
import app.util.TextFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The host must be a HotelCheckOutActivity, since onAttach casts the context and several handlers
 * cast requireActivity() to it.
 */
public class HotelPaymentCreditCardFragment extends CytavexRegularFragment {

    @BindView(R.id.credit_card_inputLayout)
    public CytavexInputLayout creditCardInputLayout;
    @BindView(R.id.credit_card_masterpass_inputLayout)
    public CytavexMasterpassInputLayout creditCardMasterpassInputLayout;
    @BindView(R.id.exp_date_inputLayout)
    public CytavexInputLayout expDateInputLayout;
    @BindView(R.id.installment_pickerLayout)
    public CytavexPickerLayout installmentPickerLayout;
    @BindView(R.id.cvc_masterpass_inputLayout)
    public CytavexMasterpassInputLayout cvcMasterpassInputLayout;
    @BindView(R.id.cvc_inputLayout)
    public CytavexInputLayout cvcInputLayout;
    @BindView(R.id.cvc_info_textView)
    public CytavexTextView cvcInfoTextView;
    @BindView(R.id.credit_card_payment_option_recyclerView)
    public CytavexRecyclerView creditCardPaymentOptionRecyclerView;
    @BindView(R.id.credit_card_layout)
    public ConstraintLayout creditCardLayout;
    @BindView(R.id.masterpass_description_container)
    public LinearLayout masterpassDescriptionContainer;
    @BindView(R.id.layout_disabled)
    public View layoutDisabled;
    @BindView(R.id.masterpass_cards_available_textView)
    public CytavexTextView masterpassCardsAvailableTextView;

    public InstallmentOptionAdapter installmentAdapter;
    /**
     * Borrowed from the activity in onAttach and set to null in onDetach, so it is only usable
     * while the fragment is attached.
     */
    public HotelPaymentViewModel hotelDetailViewModel;
    public CreditCardOptionAdapter creditCardPaymentOptionListAdapter;
    /**
     * Taken from the activity in onAttach. It supplies the isMasterpassExist, savedCards,
     * isMasterpassChecked and askForLinkMasterpassToAccount streams and the deleteCard consumer.
     */
    public MasterpassState masterpassManager;

    /**
     * Brand label from MasterPassHelper.getCardBrandLabel. The text before its first '-' becomes
     * session.lastPaymentMethod.
     */
    public String cardInfo;
    /**
     * Null until a popup row is picked, and reset to null by clearInstallments.
     */
    public InstallmentOption selectedInstallment;
    public ListPopupWindow installmentPopup;
    public boolean isAppliedModifiersExist;
    /**
     * Replaced with a new BehaviorSubject on every card-number text change, so a subscriber to an
     * earlier instance gets no later values.
     */
    public BehaviorSubject<Boolean> installmentClickable;
    public boolean isClickable;

    /**
     * Mirrors the last isMasterpassExist value and starts false, so the first updateValidators
     * call targets the plain inputs.
     */
    public boolean isMasterPass;
    /**
     * Index of the selected row in creditCardPaymentOptionListAdapter; it is -1 until a mode or
     * card list sets it.
     */
    public int selectedCardIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_payment_credit_card;
    }

    @Override
    public void loadData() {

        // Installs validators for the current isMasterPass value; the isMasterpassExist handler
        // calls this again after switching inputs.
        updateValidators();
        installmentPopup = new ListPopupWindow(getContext());

        installmentAdapter = new InstallmentOptionAdapter(getContext(), R.layout.item_installment_option_list, new ArrayList<>());
        installmentPopup.setAdapter(installmentAdapter);
        installmentPopup.setAnchorView(installmentPickerLayout.getInputTextView());
        // Modal, so the popup receives all touch and key input while it is shown.
        installmentPopup.setModal(true);

        installmentPopup.setOnItemClickListener((parent, itemView, position, id) -> {

            // Each pick is logged twice, once as a plain event value and once as a bundle with an
            // action key.
            analyticsInterface.trackEventWithValue("Hotel Checkout", "paymentInstallmentAreaReveal");
            Bundle eventBundle = new Bundle();
            eventBundle.putString("action", "paymentInstallmentAreaReveal");
            analyticsInterface.trackEventWithBundle("Hotel Checkout", eventBundle);

            selectedInstallment = installmentAdapter.getItem(position);
            installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            // Counts below 2 use the one-installment text; otherwise the count comes before the
            // translated label. The formatted total follows, so a count of 3 reads as "3
            // <installment_label> <total>".
            String s = String.format("%s %s", selectedInstallment.installmentCount < 2 ? TextFormatter.translate("one_installment_label") : String.format("%d %s", selectedInstallment.installmentCount, TextFormatter.translate("installment_label")), CurrencyFormatter.formatCurrency(selectedInstallment.totalAmount));
            installmentPickerLayout.setText(s);
            // For example, a total of 1050.0 against a room price of 1000.0 emits 50.0.
            // clearInstallments later emits 0 to drop that difference.
            double priceDifference = selectedInstallment.totalAmount - ((HotelCheckOutActivity) requireActivity()).session.selectedRoom.price.amount;
            ((HotelCheckOutActivity) requireActivity()).updateInstallmentPriceSignal.onNext(priceDifference);
            installmentPopup.dismiss();
        });

        installmentPickerLayout.setPickerActionListener(() -> {
            // With no loaded options the tap does nothing, so an empty popup is never opened.
            if (installmentAdapter.getCount() > 0) {
                installmentPopup.show();
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN_OPENED);
            }
        });

        masterpassCardsAvailableTextView.setText(TextFormatter.translate("masterpass_card_list_info_message"));
        cvcInfoTextView.setText(TextFormatter.translate("what_is_label"));
        // Each emission replaces the adapter's contents. The picker is made visible only for more
        // than one option; with 0 or 1 it keeps its current visibility, although a single option
        // is still added.
        hotelDetailViewModel.installmentOptions.observe(this, installments -> {
            installmentAdapter.clear();
            if (installments.size() > 1) {
                installmentPickerLayout.setVisibility(View.VISIBLE);
                installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
            }
            installmentAdapter.addAll(installments);
            installmentAdapter.notifyDataSetChanged();
        });

        // add listeners
        Disposable creditCardTextChangeDisposable;
        // Reacts to every edit of the plain card field, using the digits with spaces removed.
        // Fewer than 6 digits clear and hide the installments, and exactly 6 send one request with
        // those digits as a number. 7 digits mark installments not clickable, 8 mark them
        // clickable, and longer input changes nothing here. For example, "4543 21" becomes
        // "454321", length 6, so a request is sent.
        creditCardTextChangeDisposable = creditCardInputLayout.getInputTextChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    installmentClickable = BehaviorSubject.create();
                    String cardNumString = creditCardInputLayout.getInputString().replace(" ", "");

                    // installment options are requested once the first 6 digits are entered
                    if (cardNumString.length() < 6) {
                        clearInstallments();
                        installmentPickerLayout.setVisibility(View.GONE);
                    } else if (cardNumString.length() == 6) {
                        // The hotel id is held as a string and must be numeric, since it is parsed
                        // with Long.parseLong.
                        long hotelid = Long.parseLong(((HotelCheckOutActivity) requireActivity()).hotelCurrentOfferCheckOutResponsex.hotel.id);
                        hotelDetailViewModel.loadInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(cardNumString), ((HotelCheckOutActivity) requireActivity()).purchaseTotalPrice, hotelid));
                    } else if (cardNumString.length() < 8) {
                        isClickable = false;
                        installmentClickable.onNext(false);
                    } else if (cardNumString.length() == 8) {
                        isClickable = true;
                        installmentClickable.onNext(true);

                    }
                });
        // Kept with the other subscriptions in the inherited disposables collection.
        disposables.add(creditCardTextChangeDisposable);
        // The Masterpass card field reports prefixes through callbacks instead of text changes.
        // Six digits only record the brand, eight digits also request installments, and
        // cancelInstallment clears and hides them.
        creditCardMasterpassInputLayout.getInputEditText().setCardTypeCallback(new CardNumberTextListener() {
            @Override
            public void getFirstChar(char c) {
            }

            @Override
            public void getFirst6Chars(String c) {
                cardInfo = MasterPassHelper.getCardBrandLabel(c);
                String[] card = cardInfo.split("-");

                // card[0] is the label before the first '-', or the whole label when it has no
                // dash.
                session.lastPaymentMethod = card[0];
            }

            @Override
            public void getFirst8Chars(String c) {
                cardInfo = MasterPassHelper.getCardBrandLabel(c);
                String[] card = cardInfo.split("-");
                session.lastPaymentMethod = card[0];

                long hotelid = Long.parseLong(((HotelCheckOutActivity) requireActivity()).hotelCurrentOfferCheckOutResponsex.hotel.id);

                // Spaces are stripped so the 8-digit prefix parses as a long; "5406 7500" becomes
                // 54067500.
                hotelDetailViewModel.loadInstallmentOptions(new InstallmentOptionsRequestData(Long.parseLong(c.trim().replace(" ", "")), ((HotelCheckOutActivity) requireActivity()).purchaseTotalPrice, hotelid));

            }

            @Override
            public void cancelInstallment() {
                clearInstallments();
                installmentPickerLayout.setVisibility(View.GONE);
            }
        });


        // Tapping the CVC info text shows the translated HTML explanation with the CVC icon.
        cvcInfoTextView.setOnClickListener(v -> showAlert(Html.fromHtml(TextFormatter.translate("payment_cvc_info_detail_text")), R.drawable.ic_cvc_info));


        creditCardPaymentOptionListAdapter = new CreditCardOptionAdapter(getContext());
        creditCardPaymentOptionRecyclerView.setAdapter(creditCardPaymentOptionListAdapter);


        // Receives a listed card and asks for confirmation before removing it. Only the yes button
        // deletes it, through deleteCard.
        creditCardPaymentOptionListAdapter.addNewCardListener = masterPassCard -> {

            MasterPassHelper.trackRemoveCardClicked(HotelPaymentCreditCardFragment.this);

            HotelPaymentCreditCardFragment fragment = HotelPaymentCreditCardFragment.this;
            View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_masterpass_warning, null, false);
            CytavexImageView dialogClose = dialogView.findViewById(R.id.dialog_close_imageView);
            CytavexButton buttonYes = dialogView.findViewById(R.id.dialog_yes_button);
            CytavexButton buttonNo = dialogView.findViewById(R.id.dialog_no_button);
            CytavexTextView otpMessage = dialogView.findViewById(R.id.masterpass_otp_message_textView);

            // The savedCards handler appends one new-card row after the cards, so item count minus
            // one counts the saved cards. When that count is 1, the last-card wording is used.
            if (fragment.creditCardPaymentOptionListAdapter.getItemCount() - 1 == 1) {
                otpMessage.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_last_card_text", false),
                        masterPassCard.getMaskedPan()));
            } else {
                otpMessage.setText(String.format(TextFormatter.getLocalizedText("masterpass_delete_card_text", false),
                        masterPassCard.getMaskedPan()));
            }

            buttonNo.setText(TextFormatter.translate("no"));
            buttonYes.setText(TextFormatter.translate("yes"));

            Dialog dialog = new Dialog(fragment.getContext(), R.style.IndicatorDialogTheme);
            // Not cancelable, so the back key does not close it; only the close, no and yes
            // buttons dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            // Lets the dialog content lay out full screen with stable insets.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


            // Looks up the platform title divider by name and makes it transparent only when the
            // dialog has one.
            int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDivider = dialog.findViewById(titleDividerId);
            if (titleDivider != null) {
                titleDivider.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), android.R.color.transparent));
            }

            dialogClose.setOnClickListener(v1 -> dismissDialog(dialog, v1));
            buttonNo.setOnClickListener(v1 -> dismissWarningDialog(dialog, v1));
            buttonYes.setOnClickListener(v1 -> deleteCard(masterPassCard, dialog, v1));
            dialog.show();

        };


        // Runs when a row is tapped. It hides installments, deselects the previous row and records
        // the new index. It then branches on the row kind: a saved card, a row with a
        // secondaryTitle, or the plain new-card row.
        creditCardPaymentOptionListAdapter.listener = position -> {
            installmentPickerLayout.setVisibility(View.GONE);
            creditCardInputLayout.editText.requestFocus();
            expDateInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
            ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardIndex)).isSelected = false;
            selectedCardIndex = position;
            PaymentListItem paymentListItem = (PaymentListItem) creditCardPaymentOptionListAdapter.items.get(position);
            creditCardPaymentOptionListAdapter.notifyDataSetChanged();
            if (paymentListItem.masterPassCard != null) {
                creditCardLayout.setVisibility(View.GONE);
                session.selectedMasterpassCard = paymentListItem.masterPassCard;
                setUpsellAndVipVisibility(false);
                setMasterPassCheckBoxChecked(false);
                String first6Char = null;
                try {
                    // The first six characters of the masked PAN are the prefix sent for
                    // installments. A shorter PAN makes substring throw, which is caught and skips
                    // the request.
                    first6Char = paymentListItem.masterPassCard.getMaskedPan().substring(0, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (first6Char != null) {
                    long hotelid = Long.parseLong(((HotelCheckOutActivity) requireActivity()).hotelCurrentOfferCheckOutResponsex.hotel.id);
                    hotelDetailViewModel.loadInstallmentOptions(new InstallmentOptionsRequestData(true, Long.parseLong(first6Char), ((HotelCheckOutActivity) requireActivity()).purchaseTotalPrice, hotelid));
                }
            } else {
                // A row with a secondaryTitle opens MasterpassDialogFragment instead of showing
                // the card form.
                if (paymentListItem.secondaryTitle != null) {
                    MasterPassHelper.trackCreateAccountBoxChecked(HotelPaymentCreditCardFragment.this);
                    creditCardLayout.setVisibility(View.GONE);
                    session.selectedMasterpassCard = null;
                    setUpsellAndVipVisibility(true);

                    MasterpassDialogFragment dialog = new MasterpassDialogFragment();
                    // When the dialog is dismissed, selection is forced to row 1 and the card form
                    // is shown again with setMasterPassCheckBoxChecked(true).
                    dialog.dismissListener = () -> {
                        ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(selectedCardIndex)).isSelected = false;
                        ((PaymentListItem) creditCardPaymentOptionListAdapter.getItem(1)).isSelected = true;
                        selectedCardIndex = 1;

                        creditCardLayout.setVisibility(View.VISIBLE);
                        session.selectedMasterpassCard = null;
                        setUpsellAndVipVisibility(true);
                        setMasterPassCheckBoxChecked(true);
                        creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                    };

                    // getValue() is null before any emission, so only an explicit true switches
                    // the dialog to the link-card view.
                    if (masterpassManager.askForLinkMasterpassToAccount.getValue() != null && masterpassManager.askForLinkMasterpassToAccount.getValue()) {
                        dialog.viewType = MasterpassDialogFragment.VIEW_TYPE_LINK_CARD;
                    }

                    dialog.isFullScreen = true;
                    dialog.show(getFragmentManager(), dialog.getTag());
                } else {
                    creditCardLayout.setVisibility(View.VISIBLE);
                    session.selectedMasterpassCard = null;
                    setUpsellAndVipVisibility(true);
                    setMasterPassCheckBoxChecked(true);
                }
            }
        };

        Disposable masterpassCheckDisposable;
        // True swaps in the Masterpass inputs and shows a list with only the new-card row,
        // selected at index 0. False restores the plain inputs, empties the list and unchecks the
        // box. updateValidators runs last because it branches on isMasterPass, which is set first.
        masterpassCheckDisposable = masterpassManager.isMasterpassExist.observeOn(AndroidSchedulers.mainThread()).subscribe(ismasterpass -> {
            isMasterPass = ismasterpass;
            if (ismasterpass) {
                creditCardMasterpassInputLayout.setVisibility(View.VISIBLE);
                cvcMasterpassInputLayout.setVisibility(View.VISIBLE);
                creditCardInputLayout.setVisibility(View.GONE);
                cvcInputLayout.setVisibility(View.GONE);
                ArrayList<PaymentListItem> items = new ArrayList<>();
                // Created with true, matching the selectedCardIndex of 0 set on the next line.
                items.add(new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title"), true));
                selectedCardIndex = 0;
                creditCardLayout.setVisibility(View.VISIBLE);
                creditCardPaymentOptionListAdapter.items = items;
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();

            } else {
                creditCardMasterpassInputLayout.setVisibility(View.GONE);
                cvcMasterpassInputLayout.setVisibility(View.GONE);
                creditCardInputLayout.setVisibility(View.VISIBLE);
                cvcInputLayout.setVisibility(View.VISIBLE);
                creditCardPaymentOptionListAdapter.items = new ArrayList<>();
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                setMasterPassCheckBoxChecked(false);
            }
            updateValidators();
        });
        disposables.add(masterpassCheckDisposable);

        Disposable savedMasterpassCardsDisposable;
        // A non-empty list builds one row per card, with the first preselected and stored in
        // session. The handler then appends a new-card row, hides and clears the form, and
        // requests installments for the first card's prefix. For example, two cards give [card0
        // (selected), card1, new card] with selectedCardIndex 0. An empty list only hides the
        // description container.
        savedMasterpassCardsDisposable = masterpassManager.savedCards.observeOn(AndroidSchedulers.mainThread()).subscribe(cards -> {

            if (!cards.isEmpty()) {

                ArrayList<PaymentListItem> cardList = new ArrayList<>();

                for (int i = 0; i < cards.size(); i++) {
                    MasterPassCard card = cards.get(i);
                    masterpassDescriptionContainer.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        cardList.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small"), true));
                        session.selectedMasterpassCard = card;
                        session.visibleMasterpassCard = card;
                        selectedCardIndex = 0;
                    } else {
                        cardList.add(new PaymentListItem(card, TextFormatter.translate("masterpass_remove_card_small")));
                    }
                }
                setUpsellAndVipVisibility(false);
                setMasterPassCheckBoxChecked(false);
                creditCardLayout.setVisibility(View.GONE);
                // Appended after the cards, so the new-card row's index equals cards.size().
                cardList.add(new PaymentListItem(TextFormatter.translate("bus_payment_options_card_title")));
                creditCardPaymentOptionListAdapter.items = cardList;
                creditCardPaymentOptionListAdapter.notifyDataSetChanged();
                // Leaves the plain card-number field untouched.
                clearCardInputs();

                String first6Char = null;
                try {
                    first6Char = cards.get(0).getMaskedPan().substring(0, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (first6Char != null) {

                    long hotelid = Long.parseLong(((HotelCheckOutActivity) requireActivity()).hotelCurrentOfferCheckOutResponsex.hotel.id);
                    hotelDetailViewModel.loadInstallmentOptions(new InstallmentOptionsRequestData(true, Long.parseLong(first6Char), ((HotelCheckOutActivity) requireActivity()).purchaseTotalPrice, hotelid));
                }
            } else {
                masterpassDescriptionContainer.setVisibility(View.GONE);
            }
        });

        disposables.add(savedMasterpassCardsDisposable);

        Disposable masterpassCheckedDialog;
        masterpassCheckedDialog = masterpassManager.isMasterpassChecked.observeOn(AndroidSchedulers.mainThread()).subscribe(ismasterpassCheck -> {
            // Only logs analytics: create-account when no Masterpass account exists, and add-card
            // when one does.
            if (ismasterpassCheck && !isMasterPass) {
                MasterPassHelper.trackCreateAccountBoxChecked(HotelPaymentCreditCardFragment.this);
            } else if (ismasterpassCheck) {
                MasterPassHelper.trackAddCardBoxChecked(HotelPaymentCreditCardFragment.this);
            }
        });
        disposables.add(masterpassCheckedDialog);


        // The IME Next action moves focus from card to expiry to CVC. Returning true consumes the
        // action, so the default focus search does not run.
        creditCardInputLayout.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                expDateInputLayout.editText.requestFocus();
                return true;
            }
            return false;
        });

        // Set explicitly so the expiry keyboard offers the Next action that the listener below
        // handles.
        expDateInputLayout.getInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        expDateInputLayout.getInputEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                cvcInputLayout.editText.requestFocus();
                return true;
            }
            return false;
        });
        layoutDisabled.requestLayout();
    }

    /**
     * Clears CVC, expiry and the Masterpass card number, and resets their status to STATUS_DEFAULT. The plain
     * card-number field is not cleared.
     */
    public void clearCardInputs() {
        // Reinstalls the validators for the current mode before the fields are reset.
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
     * Drops the selection and options and emits 0 as the installment price difference. It needs an
     * attached activity, since requireActivity throws otherwise.
     */
    public void clearInstallments() {
        selectedInstallment = null;
        installmentPickerLayout.setStatus(CytavexPickerLayout.STATUS_DROP_DOWN);
        installmentPickerLayout.setText("");
        installmentAdapter.clear();
        ((HotelCheckOutActivity) requireActivity()).updateInstallmentPriceSignal.onNext(0d);
    }

    /**
     * Expiry always gets a CardExpiryValidator. Card and CVC validators go to whichever pair of
     * inputs matches isMasterPass, with the same FieldValidator(3, 4, ...) for CVC in both modes.
     * Masterpass inputs use CardLengthRangeValidator instead of CreditCardNumberValidator and also
     * get focus listeners attached.
     */
    public final void updateValidators() {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HotelCheckOutActivity hotelCheckOutActivity = (HotelCheckOutActivity) context;
        hotelDetailViewModel = hotelCheckOutActivity.hotelDetailViewModel;
        masterpassManager = hotelCheckOutActivity.masterpassManager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hotelDetailViewModel = null;
    }

    /**
     * Close-icon handler; it closes the dialog without deleting anything.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissWarningDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Resets the selection to the first row before requesting deletion. The card is identified to
     * masterpassManager by getName(), not its masked PAN.
     */
    public void deleteCard(MasterPassCard card, Dialog dialog, View v) {
        selectedCardIndex = 0;
        masterpassManager.deleteCard.accept(card.getName());
        dialog.dismiss();
    }
}
