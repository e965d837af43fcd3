/*
 * Shows the VIP support dialog: HTML text from a string resource with tappable links, a translated
 * title, and a close control that dismisses the dialog.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.text.Html;
import android.text.method.LinkMovementMethod;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment2;
import app.util.TextFormatter;

public class VipSupportDetailDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.close_button)
    public CytavexImageView closeButton;

    @BindView(R.id.vip_support_detail_text)
    public CytavexTextView detailText;

    @BindView(R.id.upsell_title)
    public CytavexTextView upsellTitleTextView;


    @Override
    public void onInitialized() {

        // Html.fromHtml turns the resource's markup into styled text, and the movement method
        // makes its links respond to taps.
        detailText.setText(Html.fromHtml(getResources().getString(R.string.vip_support_popup_text)));
        detailText.setMovementMethod(LinkMovementMethod.getInstance());

        upsellTitleTextView.setText(TextFormatter.translate("vip_support_popup_title"));


        closeButton.setOnClickListener(view -> {
            dismiss();
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_vip_support_detail_dialog;
    }


}
