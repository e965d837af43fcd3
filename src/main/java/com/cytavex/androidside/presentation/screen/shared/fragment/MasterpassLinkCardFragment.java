/*
 * Shows the screen that offers to link Masterpass to the account. loadData fills the labels and
 * makes the register button pass true to the host's linkMasterpassToAccount consumer. It also
 * attaches terms and info spans to fixed character ranges of the translated info message, chosen
 * by the selected language. In the bus payment flow it also closes the parent dialog whenever
 * savedCards emits. openWebView shows a full screen web view dialog for a URL or for raw source.
 */
package com.cytavex.androidside.presentation.screen.shared.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.clicks.ClickBlocker;
import app.common.AppConstants;
import app.masterpass.listener.MasterpassLinkCardInfoSpan;
import app.masterpass.listener.MasterpassLinkCardTermsSpan;
import bus.payment.masterpass.MasterpassState;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.support.text.view.TextViewFormatter;

public class MasterpassLinkCardFragment extends CytavexRegularFragment {
    @BindView(R.id.link_card_info_textView)
    public CytavexTextView infoTextView;
    @BindView(R.id.register_button_layout)
    public ConstraintLayout registerButtonLayout;
    @BindView(R.id.masterpass_info_textView)
    public CytavexTextView masterpassInfoTextView;
    @BindView(R.id.register_textView)
    public CytavexTextView registerTextView;
    @BindView(R.id.card_types_textView)
    public CytavexTextView cardTypesTextView;

    /**
     * Gates the register button; the linking action runs only when tryClick returns false.
     */
    public ClickBlocker busyGuard = new ClickBlocker();

    @Override
    public void loadData() {
        // The translated text is passed with an empty argument array.
        TextViewFormatter.setFormattedText(TextFormatter.translate("masterpass_link_cards_payment_info_text"), new Object[]{}, this.infoTextView);

        registerButtonLayout.setOnClickListener(view -> {
            if (!busyGuard.tryClick()) {
                FragmentActivity activity = getActivity();
                MasterpassState manager;
                // Only PaymentInfoActivity is tested; any other host is cast to
                // BusPaymentActivity, so this fragment must live in one of the two.
                if (activity instanceof PaymentInfoActivity) {
                    manager = ((PaymentInfoActivity) activity).masterpassManager;
                } else {
                    manager = ((BusPaymentActivity) activity).masterpassManager;
                }

                manager.linkMasterpassToAccount.accept(true);
            }
        });

        String messageString = TextFormatter.translate("masterpass_info_message");
        // Html.fromHtml turns the translated markup into styled text, and wrapping it in a
        // SpannableString lets more spans be set on it.
        SpannableString messageSpanString = new SpannableString(Html.fromHtml(messageString));
        // Both spans are built with this fragment.
        MasterpassLinkCardTermsSpan termsSpan = new MasterpassLinkCardTermsSpan(this);
        MasterpassLinkCardInfoSpan infoSpan = new MasterpassLinkCardInfoSpan(this);

        // setSpan ranges are start-inclusive, end-exclusive offsets into the text after HTML
        // parsing, so they fit only while the translation keeps the same characters at those
        // positions. Each underline starts one character after its info span.
        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("")) {
            messageSpanString.setSpan(infoSpan, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpanString.setSpan(new UnderlineSpan(), 133, 149, 0);
        } else if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("")) {
            messageSpanString.setSpan(termsSpan, 95, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpanString.setSpan(infoSpan, 116, 133, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpanString.setSpan(new UnderlineSpan(), 117, 133, 0);
        } else {
            messageSpanString.setSpan(infoSpan, 122, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSpanString.setSpan(new UnderlineSpan(), 123, 139, 0);
        }

        // Set after the language branches, so it applies for every language at offsets 111 to 129.
        messageSpanString.setSpan(termsSpan, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        masterpassInfoTextView.setLinksClickable(true);
        // LinkMovementMethod routes taps on the text to any clickable spans in it; without it
        // those spans would not react to touches.
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the text spannable once it is inside the view.
        masterpassInfoTextView.setText(messageSpanString, TextView.BufferType.SPANNABLE);

        // Only in the bus payment flow: any savedCards emission, whatever its content, dismisses
        // the parent MasterpassDialogFragment, and the subscription is kept in disposables.
        if (getActivity() instanceof BusPaymentActivity) {
            FragmentActivity activity = getActivity();
            MasterpassState manager;
            if (activity instanceof PaymentInfoActivity) {
                manager = ((PaymentInfoActivity) activity).masterpassManager;
            } else {
                manager = ((BusPaymentActivity) activity).masterpassManager;
            }

            disposables.add(manager
                    .savedCards
                    .subscribe(cards -> ((MasterpassDialogFragment) getParentFragment()).dismiss()));
        }

        registerTextView.setText(TextFormatter.translate("masterpass_register_card_button_label"));
        cardTypesTextView.setText(TextFormatter.translate("masterpass_in_use_card_types_label"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_masterpass_link_card;
    }

    /**
     * isUrl picks the argument key: true stores value under WEB_VIEW_URL, false under
     * WEB_VIEW_SOURCE. The dialog is shown through the fragment's own FragmentManager, which for a
     * child of MasterpassDialogFragment is that dialog's child manager.
     */
    public static void openWebView(MasterpassLinkCardFragment fragment, String value, final boolean isUrl) {
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();

        final Bundle args = new Bundle();
        args.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, value);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(args);
        webViewDialogFragment.show(fragment.getFragmentManager(), webViewDialogFragment.getTag());
    }
}
