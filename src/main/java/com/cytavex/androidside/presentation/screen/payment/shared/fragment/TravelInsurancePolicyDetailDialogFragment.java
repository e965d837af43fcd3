/*
 * Shows the insurance policy detail dialog: a title, translated explanations, and a sub-text in
 * which two marked regions become link spans built with this dialog. onInitialized builds that
 * spannable text and wires the close button to dismiss the dialog. onInit makes the window
 * transparent and title-less. showWebPage opens a full-screen web view dialog from a given
 * instance, passing the text either as an address or as page source.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.KeyValueModel;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import app.dialog.BaseDialogFragment2;
import app.payment.adapter.TravelInsuranceAdapter;
import app.payment.di.links.insurance.InsurancePolicyLinkSpan;
import app.payment.di.links.insurance.AssuranceCancellationLinkSpan;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

import java.util.List;

public class TravelInsurancePolicyDetailDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.click_travel_insurance)
    public CytavexTextView clickTravelInsurance;

    @BindView(R.id.close_button)
    public CytavexTextView closeButtonTravelInsurance;

    @BindView(R.id.what_assurance_cancellation_content_textview)
    public CytavexTextView whatAssuranceCancellationContentTextView;

    //title
    @BindView(R.id.what_assurance_cancellation_label_textview)
    public CytavexTextView whatAssuranceCancellationTitleTextView;

    //title
    @BindView(R.id.upsell_title)
    public CytavexTextView upsellTitleTextView;

    @BindView(R.id.what_assurance_cancellation_sublabel_textview)
    public CytavexTextView whatAssuranceCancellationSubLabelTextView;

    public TravelInsuranceAdapter adapter;
    public List<KeyValueModel<String>> upsellOfferDataModels;

    @Override
    public void onInitialized() {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_bg_for_banner);

        String subcontent = TextFormatter.translate("what_assurance_cancellation_subcontent");

        // Span bounds come from the marker words span1 and span2 in the raw translated string,
        // each shifted by a fixed offset. They are then applied to the text after the markers are
        // removed and the HTML is parsed. If a marker is absent, indexOf returns -1, the bounds go
        // negative and setSpan throws IndexOutOfBoundsException.
        int positionSpan1Start = subcontent.indexOf("span1");
        int positionSpan1End = subcontent.lastIndexOf("span1") - 5;
        int positionSpan2Start = subcontent.indexOf("span2") - 10;
        int positionSpan2End = subcontent.lastIndexOf("span2") - 15;

        // replaceAll takes a regex, but these markers have no special characters, so every
        // occurrence is removed literally.
        String editText = subcontent.replaceAll("span1", "");
        editText = editText.replaceAll("span2", "");

        SpannableString spannableString = new SpannableString(Html.fromHtml(editText));
        InsurancePolicyLinkSpan policyLink = new InsurancePolicyLinkSpan(this);
        AssuranceCancellationLinkSpan cancellationLink = new AssuranceCancellationLinkSpan(this);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableString.setSpan(policyLink, positionSpan1Start, positionSpan1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For Turkish, the second link ends at the computed end position; for any other language
        // it runs to the end of the text.
        if (LocaleContextWrapper.getSelectedLanguage(getActivity()).equals("tr"))
            spannableString.setSpan(cancellationLink, positionSpan2Start, positionSpan2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            spannableString.setSpan(cancellationLink, positionSpan2Start, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The link movement method lets the link spans respond to taps; without it they would only
        // be drawn.
        clickTravelInsurance.setLinksClickable(true);
        clickTravelInsurance.setMovementMethod(LinkMovementMethod.getInstance());
        clickTravelInsurance.setText(spannableString, TextView.BufferType.SPANNABLE);

        //title
        upsellTitleTextView.setText(TextFormatter.translate("assurance_cancellation_title"));

        whatAssuranceCancellationTitleTextView.setText(TextFormatter.translate("what_assurance_cancellation_label"));
        whatAssuranceCancellationContentTextView.setText(TextFormatter.translate("what_assurance_cancellation_content"));
        whatAssuranceCancellationSubLabelTextView.setText(TextFormatter.translate("what_assurance_cancellation_sublabel"));

        this.closeButtonTravelInsurance.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_travel_insurance_policty_detail;
    }

    @Override
    public void onInit() {
        // The dialog and its window can both be null before the dialog exists, hence the guard.
        // Android requires requestFeature to run before the window's content is set, or it throws.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public static void showWebPage(TravelInsurancePolicyDetailDialogFragment activity, String text, boolean isUrl) {
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        // The text is stored under WEB_VIEW_URL when isUrl is true and under WEB_VIEW_SOURCE
        // otherwise.
        bundle.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, text);
        dialogFragment.isFullScreen = true;
        dialogFragment.setArguments(bundle);
        // The given dialog must be attached, since getActivity() returns null otherwise.
        dialogFragment.show(activity.getActivity().getSupportFragmentManager(), dialogFragment.getTag());
    }

}
