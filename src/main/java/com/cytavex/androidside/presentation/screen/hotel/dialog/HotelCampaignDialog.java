/*
 * Shows a campaign popup with a coupon code and a discount amount, and copies the code to the
 * system clipboard when the user taps either the code text or the copy icon. The constructor
 * stores the code and price. onCreate fills every label from translated strings and wires both
 * taps to copyCouponCode. copyCouponCode, and the close handler set up in the view binding, both
 * report to listener without a null check, so listener must be assigned before the dialog can be
 * tapped or closed.
 */
package com.cytavex.androidside.presentation.screen.hotel.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.util.TextFormatter;

public class HotelCampaignDialog extends BaseDialog {

    @BindView(R.id.campaigns_label_textView)
    public CytavexTextView textViewTitle;

    @BindView(R.id.textViewLabel)
    public CytavexTextView textViewLabel;

    @BindView(R.id.hotel_campaign_coupon_code)
    public CytavexTextView couponCodeText;

    @BindView(R.id.copy_imageView)
    public CytavexImageView copyImageView;

    @BindView(R.id.textViewDiscountCode)
    public CytavexTextView textViewDiscountCode;

    @BindView(R.id.textViewInfo)
    public CytavexTextView textViewInfo;

    @BindView(R.id.textViewCopied)
    public CytavexTextView textViewCopied;

    @BindView(R.id.textViewDiscount)
    public CytavexTextView textViewDiscount;

    public String couponCode;
    public String discountPrice;
    /**
     * Receives true on each copy, and the current codeCopied value when the close icon is tapped.
     */
    public CouponCopyListener listener;

    /**
     * Starts false and only ever becomes true, so after one copy every later close reports true.
     */
    public boolean codeCopied = false;

    public HotelCampaignDialog(Context context, String couponCode, String discountPrice) {
        super(context, R.style.CytavexDialogTheme);
        this.couponCode = couponCode;
        this.discountPrice = discountPrice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hotel_campaigns_popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own shape and corners show instead
        // of the default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        couponCodeText.setText(couponCode);
        textViewTitle.setText(TextFormatter.translate("hotel_campaign_title"));
        textViewLabel.setText(TextFormatter.translate("hotel_campaign_label"));
        textViewDiscountCode.setText(TextFormatter.translate("hotel_campaign_discount_code"));
        textViewInfo.setText(TextFormatter.translate("hotel_campaign_popup_bottom_info_text"));
        textViewCopied.setText(TextFormatter.translate("hotel_campaign_copied"));
        // The translated text is used as a format pattern, and discountPrice fills its first
        // placeholder; a pattern with no placeholder shows the text without the price.
        textViewDiscount.setText(String.format(TextFormatter.translate("hotel_discount_text_caps"), discountPrice));

        couponCodeText.setOnClickListener(view -> {
            copyCouponCode();
        });

        copyImageView.setOnClickListener(view -> {
            copyCouponCode();
        });
    }

    /**
     * Copying again replaces the clipboard entry with the same code. The label from HotelConstants
     * names the clip, and couponCode is the copied text. The listener is notified before
     * codeCopied flips, so a listener that reads the dialog state during the callback still sees
     * the old value on the first copy.
     */
    public final void copyCouponCode() {

        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(HotelConstants.HOTEL_CAMPAING_COUPON_CODE, couponCode);
        clipboard.setPrimaryClip(clip);

        listener.onCouponCopied(true);
        codeCopied = true;
        textViewCopied.setVisibility(View.VISIBLE);
    }

    public interface CouponCopyListener {

        void onCouponCopied(boolean isCopied);
    }

}
