/*
 * Builds a dialog explaining an opened bus ticket. onCreate fills every text view with translated
 * wording and wires the close icon and close button to dismiss. It also turns one word of the
 * live-support line into an underlined link, whose click is handled by a BusTicketOpenedLinkSpan
 * that is given this dialog. Fields carrying BindView are read right after super.onCreate, so they
 * must already be bound to the layout from getLayoutId by then.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.payment.di.links.bus.BusTicketOpenedLinkSpan;
import app.util.TextFormatter;

public class BusTicketOpenedDialog extends BaseDialog {

	public BusTicket busTicket;

	public CytavexActivity activity;

	@BindView( R.id.alert_dialog_alert_basic_primary_button )
	public CytavexButton closeButton;

	@BindView( R.id.alert_dialog_close_imageView )
	public CytavexImageView closeImageView;

	@BindView( R.id.item_bus_ticket_opened_live_support_textview )
	public CytavexTextView sysaViaText;

	@BindView( R.id.alert_dialog_alert_message_textView )
	public CytavexTextView alertMessageTextView;

	@BindView( R.id.bus_ticket_opened_desc_textview )
	public CytavexTextView descriptionTextView;

	@BindView( R.id.bus_ticket_opened_option_label_textview )
	public CytavexTextView optionLabelTextView;

	@BindView( R.id.bus_ticket_opened_first_option_textview )
	public CytavexTextView firstOptionTextView;

	@BindView( R.id.bus_ticket_opened_second_option_textview )
	public CytavexTextView secondOptionTextView;

	@BindView( R.id.bus_ticket_opened_third_option_textview )
	public CytavexTextView thirdOptionTextView;

	@BindView( R.id.bus_ticket_opened_fourth_option_textview )
	public CytavexTextView fourthOptionTextView;

	@BindView( R.id.bus_ticket_opened_fifth_option_textview )
	public CytavexTextView fifthOptionTextView;

	public BusTicketOpenedDialog(Context context) {
		super(context, R.style.CytavexDialogTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_bus_tickets_opened_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		alertMessageTextView.setText(TextFormatter.translate("item_bus_ticket_opened_first_line_label"));
		descriptionTextView.setText(TextFormatter.translate("item_bus_ticket_opened_second_line_label"));
		optionLabelTextView.setText(TextFormatter.translate("item_bus_ticket_opened_third_line_label"));
		// These two lines go through getLocalizedText with true, while the other lines use
		// translate.
		firstOptionTextView.setText(TextFormatter.getLocalizedText("item_bus_ticket_opened_forth_line_label", true));
		secondOptionTextView.setText(TextFormatter.getLocalizedText("item_bus_ticket_opened_fifth_line_label", true));
		thirdOptionTextView.setText(TextFormatter.translate("item_bus_ticket_opened_sixth_line_label"));
		// Key suffixes do not follow view order: the fourth option shows the ninth-line key and
		// the fifth shows the seventh-line key.
		fourthOptionTextView.setText(TextFormatter.translate("item_bus_ticket_opened_nineth_line_label"));
		fifthOptionTextView.setText(TextFormatter.translate("item_bus_ticket_opened_sevent_line_label"));
		// Only a placeholder: the same key is set again at the end of onCreate as spanned text
		// carrying the link.
		sysaViaText.setText(TextFormatter.translate("item_bus_ticket_opened_eighth_line_label"));

		closeButton.setText(TextFormatter.translate("close"));

		// Both close controls only dismiss; the dialog reports nothing back to a caller.
		closeImageView.setOnClickListener(v -> {
			dismiss();
		});

		closeButton.setOnClickListener(v -> {
			dismiss();
		});

		// Same translated line as the live-support text above; it is parsed as HTML below, not
		// opened.
		String sysaViaWebviewUrl = TextFormatter.translate("item_bus_ticket_opened_eighth_line_label");
		// fromHtml strips the markup, so the link word is looked up in the rendered characters:
		// "<b>Chat</b> now" renders as "Chat now", which is 8 characters.
		SpannableString ss = new SpannableString(Html.fromHtml(sysaViaWebviewUrl));

		BusTicketOpenedLinkSpan clickableSpan = new BusTicketOpenedLinkSpan(this);
		// The word "policy" of the rendered text becomes the link, wherever the wording puts it; a
		// translation without that word makes the whole line the link.
		int linkStart = Math.max(ss.toString().indexOf("policy"), 0);
		// Worked case: the rendered text "Read our policy" gives indexOf 9 and startsWith holds,
		// so the link spans 9 to 15. With "policy" absent, indexOf is -1, max makes it 0,
		// startsWith fails and the span runs from 0 to the full length.
		int linkEnd = ss.toString().startsWith("policy", linkStart) ? linkStart + 6 : ss.length();
		ss.setSpan(clickableSpan, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The underline uses the same range, so it marks exactly the clickable characters.
		ss.setSpan(new UnderlineSpan(), linkStart, linkEnd, 0);
		sysaViaText.setLinksClickable(true);
		// Without LinkMovementMethod the text view would not pass taps to the click span, so the
		// link would not react.
		sysaViaText.setMovementMethod(LinkMovementMethod.getInstance());
		sysaViaText.setText(ss, TextView.BufferType.SPANNABLE);
	}
}
