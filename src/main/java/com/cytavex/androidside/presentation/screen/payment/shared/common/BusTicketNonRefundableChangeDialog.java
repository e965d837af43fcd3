/*
 * Shows a dismissible alert whose message is rendered as HTML. setMessage must run before the
 * dialog is created, because onCreate passes the stored message to Html.fromHtml, which replaces
 * the translated default text set just before it. Both the close icon and the close button only
 * dismiss.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

public class BusTicketNonRefundableChangeDialog extends BaseDialog {

	@BindView(R.id.alert_dialog_alert_basic_primary_button)
	public CytavexButton closeButton;

	@BindView(R.id.alert_dialog_close_imageView)
	public CytavexImageView closeImageView;

	@BindView(R.id.alert_dialog_alert_message_textView)
	public CytavexTextView text;

	public String message;

	public BusTicketNonRefundableChangeDialog(Context context) {
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_voucher_nr_button;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		text.setText(TextFormatter.translate("dialog_change_non_refundable_text_label"));
		closeButton.setText(TextFormatter.translate("close"));
		text.setText(Html.fromHtml(message));

		closeImageView.setOnClickListener(view -> dismiss());
		closeButton.setOnClickListener(view -> dismiss());
	}

	public void setMessage(String message) {
		// When the message contains this phrase, the first "indirim kuponu" is wrapped in <b>
		// tags, so Html.fromHtml renders it bold; the pattern has no regex metacharacters, so it
		// matches literally. A null message throws here.
		if (message.contains("Bu bilet indirim kuponu")) {
			this.message = message.replaceFirst("indirim kuponu", "<b>indirim kuponu</b>");
		} else {
			this.message = message;
		}
	}
}
