/*
 * Asks the user to confirm a pay-later coupon choice for a hotel. onCreate fills the labels, picks
 * one of two question texts from isAdded, formats price into the warning text and wires the
 * buttons. Callers must set price, isAdded and okListener before the dialog is first created,
 * because onCreate reads them once. Yes calls OkListener.onConfirm, while no and the close icon
 * cancel the dialog.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

public class HotelPayLaterCouponDialog extends BaseDialog {

	@BindView(R.id.cancel)
	public CytavexButton closeButton;

	@BindView(R.id.ok)
	public CytavexButton okButton;

	@BindView(R.id.alert_dialog_close_imageView)
	public CytavexImageView closeImageView;

	@BindView(R.id.coupon_warning_text)
	public CytavexTextView warningText;

	@BindView(R.id.alert_dialog_alert_message_textView)
	public CytavexTextView text;

	/**
	 * May stay null; then the yes button does nothing.
	 */
	public OkListener okListener;

	public String price;

	public boolean isAdded;

	public HotelPayLaterCouponDialog(Context context) {
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_hotel_pay_later_coupon_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		warningText.setText(TextFormatter.translate("hotel_pay_later_coupon_warning_description"));

		text.setText((TextFormatter.translate("hotel_pay_later_coupon_approvement_label")));
		closeButton.setText(TextFormatter.translate("no"));
		okButton.setText(TextFormatter.translate("yes"));
		// price is passed to String.format on the translated text, so a %s placeholder in that
		// text is replaced by price, and a null price shows as the word null.
		warningText.setText(String.format(TextFormatter.translate("hotel_pay_later_coupon_warning_description"), price));
		// isAdded true shows the added label, false the plain approval question; this choice is
		// the text that stays on screen.
		if (isAdded){
			text.setText(TextFormatter.translate("hotel_pay_later_coupon_approvement_added_label"));
		}else{
			text.setText(TextFormatter.translate("hotel_pay_later_coupon_approvement_label"));
		}

		// cancel runs any OnCancelListener and then dismisses, unlike the plain dismiss used by
		// the voucher dialogs.
		closeImageView.setOnClickListener(v -> {
			cancel();
		});

		closeButton.setOnClickListener(v -> {
			cancel();
		});

		// Only calls onConfirm; the dialog stays open unless something else closes it.
		okButton.setOnClickListener(v -> {
			if (okListener != null) {
				okListener.onConfirm();
			}
		});

	}

	public interface OkListener{
		void onConfirm();
	}
}
