/*
 * Dialog fragment that shows refund details, with a translated header and a close icon that
 * dismisses it. The caller sets detailText on the instance before it is shown, because
 * onInitialized copies it into the text view. onInit only prepares the window: a transparent
 * background and no title bar.
 */
package com.cytavex.androidside.presentation.screen.hotel.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialogFragment2;
import app.util.TextFormatter;

public class HotelRefundInfoDialog extends BaseDialogFragment2 {
    @BindView(R.id.iv_close_button)
    public CytavexImageView closeButton;
    @BindView(R.id.txt_popup_detail_text)
    public CytavexTextView txtPopupDetailText;
    @BindView(R.id.hotel_popup_detail_header)
    public CytavexTextView hotelPopupDetailHeader;

    public String detailText;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_hotel_refund_info;
    }

    @Override
    public void onInit() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Android accepts requestFeature only before the window's content is set; called
            // later, it throws.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public void onInitialized() {
        closeButton.setOnClickListener(v -> dismiss());
        // A null detailText leaves the text view empty.
        txtPopupDetailText.setText(detailText);
        hotelPopupDetailHeader.setText(TextFormatter.translate("hotel_offer_refund_dialog_header"));
    }
}
