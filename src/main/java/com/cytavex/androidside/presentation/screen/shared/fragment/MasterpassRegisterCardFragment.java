/*
 * Collects card number, expiry and CVC for a Masterpass card, checks them in the register button's
 * click handler, and pushes the phone number and a MasterpassRegisterCardRequest into the host
 * activity's MasterpassState. loadData wires everything up. It fills the phone field and sets the
 * translated labels. It installs the click handler and subscribes to the manager's cardRegistered
 * and accountCreated streams, which close the screen or leave it. It also derives cardName from
 * the card number's leading digits. phoneNumber can be set by whoever creates the fragment, and
 * the phone screen does so; cardName is filled by the brand callback, and the click handler reads
 * both. The info text gets tappable spans at fixed character offsets, and one of those ranges
 * depends on whether the selected language is "tr".
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import pelriren.masterpass.attributes.CardNumberTextListener;

import app.clicks.ClickBlocker;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.masterpass.listener.MasterpassRegisterCardInfoSpan;
import app.masterpass.listener.MasterpassRegisterCardTermsSpan;
import app.payment.form.errors.CardExpiryValidator;
import app.payment.form.errors.InputErrors;
import bus.payment.masterpass.MasterpassState;
import app.util.LocaleContextWrapper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMasterpassInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MasterpassRegisterCardFragment extends CytavexRegularFragment {

    @BindView(R.id.phone_inputLayout) public CytavexInputLayout phoneInputLayout;
    @BindView(R.id.credit_card_inputLayout) public CytavexMasterpassInputLayout creditCardInputLayout;
    @BindView(R.id.exp_date_inputLayout) public CytavexInputLayout expDateInputLayout;
    @BindView(R.id.cvc_inputLayout) public CytavexMasterpassInputLayout cvcInputLayout;
    @BindView(R.id.cvc_info_textView) public CytavexTextView cvcInfoTextView;
    @BindView(R.id.register_button_layout) public ConstraintLayout registerButtonLayout;
    @BindView(R.id.masterpass_info_textView) public CytavexTextView infoTextView;
    @BindView(R.id.register_card_info_textView) public CytavexTextView registerCardInfoText;
    @BindView(R.id.register_textView) public CytavexTextView registerText;
    @BindView(R.id.card_types_textView) public CytavexTextView cardTypesTextView;

    /**
     * Optional phone number to register with; when it is null or empty, loadData falls back to
     * session.user.phone.
     */
    public String phoneNumber;
    /**
     * Brand label from MasterPassHelper, set once six or eight digits are known; it stays null if
     * register is tapped before that, and the request is built with it as it stands.
     */
    public String cardName;

    /**
     * Consulted first in the register click handler; whenever tryClick returns true the tap is
     * ignored.
     */
    public ClickBlocker clickGuard = new ClickBlocker();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_masterpass_register_card;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void loadData() {

        // The value set by the fragment's creator wins, and the session's phone is used only when
        // that is empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = session.user.phone;
        }

        // If both sources are empty, the phone field stays editable.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneInputLayout.setText(phoneNumber);
            phoneInputLayout.setEnableFullLayout(false); // disable input when the phone number is set
        }

        // Expiry is the only field given a validator; card number and CVC are only checked for
        // emptiness in the click handler.
        expDateInputLayout.setValidatorWithoutListener(new CardExpiryValidator(InputErrors
                .getExpDateErrors(getContext())));

        registerCardInfoText.setText(TextFormatter.translate("masterpass_register_card_info_message"));
        cvcInfoTextView.setText(TextFormatter.translate("what_is_label"));
        registerText.setText(TextFormatter.translate("masterpass_register_card_button_label"));
        infoTextView.setText(TextFormatter.translate("masterpass_info_message"));
        cardTypesTextView.setText(TextFormatter.translate("masterpass_in_use_card_types_label"));

        registerButtonLayout.setOnClickListener(v -> {
            if (clickGuard.tryClick()) {
                return;
            }
            // Checks run in the order card number, expiry, CVC, and the first failure shows a
            // client error alert and ends the handler, so a tap shows at most one alert.
            if (creditCardInputLayout.getInputEditText().isEmpty()) {
                showAlert(TextFormatter.translate("masterpass_error_invalid_card_number_message"),
                        AlertType.ERROR, ErrorOrigin.CLIENT);
                return;
            }
            if (!expDateInputLayout.isValid()) {
                showAlert(TextFormatter.translate("masterpass_error_invalid_exp_date_message"), AlertType.ERROR,
                        ErrorOrigin.CLIENT);
                return;
            }
            if (cvcInputLayout.getInputEditText().isEmpty()) {
                showAlert(TextFormatter.translate("masterpass_error_invalid_cvc_number_message"),
                        AlertType.ERROR, ErrorOrigin.CLIENT);
                return;
            }

            // Splits on "/", so "12/25" yields "12" and "25", which are passed as the two ints
            // below. A value with no "/" gives one part, so expArray[1] would throw, and
            // non-digits make parseInt throw.
            String[] expArray = expDateInputLayout.getInputString().split("/");

            // The terms flag is passed as a CheckBox built here and already checked, not as one
            // from the layout.
            CheckBox termsAndConditions = new CheckBox(getContext());
            termsAndConditions.setChecked(true);

            MasterpassRegisterCardRequest request = new MasterpassRegisterCardRequest(creditCardInputLayout.getInputEditText(),
                    Integer.parseInt(expArray[0]), Integer.parseInt(expArray[1]), cardName, "", cvcInputLayout.getInputEditText(), termsAndConditions);

            // Both calls go to the MasterpassState owned by the host activity: the phone number
            // first, then the request.
            getMasterpassManager().setMsisdn.accept(phoneNumber);
            getMasterpassManager().registerNewCard.accept(request);

        });

        // Emissions are moved to the main thread so the activity and dialog calls below run there;
        // the subscription is kept in disposables.
        disposables.add(getMasterpassManager().cardRegistered
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Under BusPaymentActivity the parent is cast to MasterpassDialogFragment and
                    // dismissed outright; any other host handles a back press instead.
                    if(getActivity() instanceof BusPaymentActivity){
                        ((MasterpassDialogFragment)getParentFragment()).dismiss();
                    }else{
                        getActivity().onBackPressed();
                    }
                }));

        disposables.add(getMasterpassManager().accountCreated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Same host split as above, but here the dialog only steps back with
                    // navigateBack instead of closing.
                    if(getActivity() instanceof BusPaymentActivity){
                        ((MasterpassDialogFragment)getParentFragment()).navigateBack();
                    }else{
                        getActivity().onBackPressed();
                    }
                }));


        // Whenever the first 6 or 8 digits are known, cardName is overwritten with the brand
        // label and the text before its first "-" becomes session.lastPaymentMethod; "X-Y" gives
        // "X", and a label without "-" is used whole.
        creditCardInputLayout.getInputEditText().setCardTypeCallback(new CardNumberTextListener() {
            @Override
            public void getFirstChar(char c) {

            }

            @Override
            public void getFirst6Chars(String s) {
                cardName = MasterPassHelper.getCardBrandLabel(s);
                String[] list = cardName.split("-");
                session.lastPaymentMethod = list[0];
            }

            @Override
            public void getFirst8Chars(String s) {
                cardName = MasterPassHelper.getCardBrandLabel(s);
                String[] list = cardName.split("-");
                session.lastPaymentMethod = list[0];
            }

            @Override
            public void cancelInstallment() {

            }
        });


        // Tapping the label shows the translated CVC help, rendered from HTML, together with the
        // CVC icon.
        cvcInfoTextView.setOnClickListener(v -> showAlert(Html.fromHtml(TextFormatter.translate("payment_cvc_info_detail_text")),
                    R.drawable.ic_cvc_info));

        String masterpassInfoMsg = TextFormatter.translate("masterpass_info_message");

        // This is the same translated message shown above, parsed from HTML, so the offsets below
        // count characters of the rendered text, not of the markup.
        SpannableString spannableString = new SpannableString(Html.fromHtml(masterpassInfoMsg));
        MasterpassRegisterCardTermsSpan clickableSpan = new MasterpassRegisterCardTermsSpan(MasterpassRegisterCardFragment.this);
        MasterpassRegisterCardInfoSpan infoSpan = new MasterpassRegisterCardInfoSpan(MasterpassRegisterCardFragment.this);

        // Offsets are start-inclusive and end-exclusive indices into the rendered text; the text
        // must be at least 149 characters long in "tr" and 139 otherwise, or setSpan throws.
        spannableString.setSpan(clickableSpan, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the second range moves with the language, 132–149 in "tr" and 122–139 otherwise,
        // and its underline starts one character after the tap range.
        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")) {
            spannableString.setSpan(infoSpan, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 133, 149, 0);
        } else {
            spannableString.setSpan(infoSpan, 122, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 123, 139, 0);
        }
        // This underline covers exactly the range of the first span.
        spannableString.setSpan(new UnderlineSpan(), 111, 129, 0);

        // Spans on the text receive taps only once a LinkMovementMethod is installed.
        infoTextView.setLinksClickable(true);
        infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the plain text set earlier with this spanned version.
        infoTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns the MasterpassState of the host. Only BusPaymentActivity and PaymentInfoActivity are
     * recognised; any other host gets null, which the subscriptions in loadData would dereference.
     */
    public MasterpassState getMasterpassManager() {
        if (getActivity() instanceof BusPaymentActivity) {
            return ((BusPaymentActivity) getActivity()).masterpassManager;
        } else if (getActivity() instanceof PaymentInfoActivity) {
            return ((PaymentInfoActivity) getActivity()).masterpassManager;
        }
        return null;
    }

    /**
     * It is static and takes the fragment explicitly, so code holding a fragment reference can
     * open the dialog. isUrl decides whether data is stored under the URL key or the source key.
     * The dialog is shown full screen through the fragment's manager, using the tag of a
     * not-yet-added fragment, which is null.
     */
    public static void showWebView(MasterpassRegisterCardFragment context, String data, boolean isUrl) {
        Bundle bundle = new Bundle();
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        bundle.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, data);
        dialogFragment.isFullScreen = true;
        dialogFragment.setArguments(bundle);
        dialogFragment.show(context.getFragmentManager(), dialogFragment.getTag());
    }
}
