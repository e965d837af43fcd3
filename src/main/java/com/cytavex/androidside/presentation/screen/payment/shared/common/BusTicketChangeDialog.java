/*
 * Shows a dialog that lets a passenger act on a bought bus ticket by opening it or changing it.
 * setTicketData must supply the activity, order response and ticket before the dialog is shown,
 * because onCreate reads them to fill the route, date and passenger lines and to put the
 * refundable amount into the info and title texts. Per-language character ranges then bold, colour
 * and link parts of those texts. The ticket's flags, or the open-ticket-button flag, decide which
 * sections and buttons are visible. The open and change buttons pass the ticket to the listener
 * and then dismiss the dialog.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.payment.di.links.bus.BusTicketChangeLinkSpan;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

public class BusTicketChangeDialog extends BaseDialog {

	/**
	 * BusTicketChangeDialog_ViewBinding assigns each of these view fields from the inflated layout
	 * and sets them back to null on unbind, so they can only be used between those two calls.
	 */
	@BindView(R.id.item_bus_ticket_journey_route_textView)
	public CytavexTextView journeyRouteTextview;

	@BindView(R.id.item_bus_ticket_journey_date_textView)
	public CytavexTextView journeyDateTextView;

	@BindView(R.id.item_bus_ticket_journey_passenger_textView)
	public CytavexTextView journeyPassengerTextview;

	@BindView(R.id.change_info_textview)
	public CytavexTextView infoTextView;

	@BindView(R.id.open_ticket_container)
	public LinearLayout openTicketContainer;

	@BindView(R.id.dialog_opened_howto_container)
	public LinearLayout howtoContainer;

	@BindView(R.id.howto_chevron)
	public CytavexImageView howToImg;

	@BindView(R.id.open)
	public CytavexButton open;

	@BindView(R.id.ok)
	public CytavexButton ok;

	@BindView(R.id.alert_dialog_close_imageView)
	public CytavexImageView closeImageView;

	@BindView(R.id.item_voucher_details_click)
	public CytavexTextView details;

	@BindView(R.id.open_ticket_description_title_label)
	public CytavexTextView openTicketDescriptionTitle;

	@BindView(R.id.cancel)
	public CytavexButton cancel;

	@BindView(R.id.second_divider_view)
	public View secondDividerView;

	@BindView(R.id.open_ticket_info_container)
	public LinearLayout openTicketInfoText;

	@BindView(R.id.open_ticket_info_text)
	public CytavexTextView openTicketInfoTextView;

	@BindView(R.id.cancel_ticket_desc_more_selectable_company_textview)
	public CytavexTextView cancelTicketDescMoreSelectableCompanyTextView;

	@BindView(R.id.open_ticket_desc_use_any_journay_you_want_textview)
	public CytavexTextView openTicketDescUseAnyJourneyYouWantTextView;

	@BindView(R.id.open_ticket_desc_price_different_textview)
	public CytavexTextView openTicketDescPriceDifferentTextView;

	@BindView(R.id.how_works_make_ticket_open_textview)
	public CytavexTextView howWorksMakeTicketopenTextView;

	@BindView(R.id.open_ticket_desc_amount_refund_textview)
	public CytavexTextView openTicketDescAmountRefundTextView;

	@BindView(R.id.open_ticket_desc_equal_amount_textview)
	public CytavexTextView openTicketDescEqualAmountTextView;

	@BindView(R.id.open_ticket_desc_greater_than_open_ticket_amount_textview)
	public CytavexTextView openTicketDescGreaterThanOpenTicketAmountTextView;

	/**
	 * True while the how-to section is expanded; it starts false and is flipped by the how-to
	 * title's click handler in the binding class, which also swaps the chevron.
	 */
	public boolean isOpened;

	/**
	 * When true, onCreate shows only the open-ticket section and button and ignores the ticket's
	 * forceOpen and availability flags; it must be set before the dialog is created to take
	 * effect.
	 */
	public boolean isOpenFromOpenTicketButton = false;

	/**
	 * Set through setTicketData; onCreate dereferences response and busTicket, so that call has to
	 * come before the dialog is shown.
	 */
	public BusTicketOrderResponse response;

	public BusTicket busTicket;

	public Activity activity;

	/**
	 * Optional; with a null listener the open and change buttons still dismiss the dialog, but the
	 * ticket is not reported.
	 */
	public BusTicketChangeListener listener;

	public BusTicketChangeDialog(Context context) {
		super(context, R.style.CytavexDialogTheme);
	}

	/**
	 * Only stores the references; nothing is rendered until onCreate, so calling this after the
	 * dialog was created leaves the views unchanged.
	 */
	public void setTicketData(Activity activity, BusTicketOrderResponse response, BusTicket busTicket) {
		this.response = response;
		this.busTicket = busTicket;
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_voucher_change_ticket_dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Origin and destination are joined by a spaced hyphen, so origin "X" and destination "Y"
		// give "X - Y".
		journeyRouteTextview.setText(String.format("%s - %s", response.origin, response.destination));
		// Departure must match yyyy-MM-dd'T'HH:mm:ss; it is shown as a two-digit day, the full
		// month name, the year, the full weekday name, then hour and minute.
		journeyDateTextView.setText(DateHelper.convertDateFormat(response.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm"));
		// Passenger name, translated seat label and seat number, separated by single spaces.
		journeyPassengerTextview.setText(busTicket.fullName + " " + TextFormatter.translate("bus_payment_journey_seat_info_seat_number_label") + " " + busTicket.seatNumber);
		openTicketInfoTextView.setText(TextFormatter.getLocalizedText("voucher_change_ticket_dialog", true));
		cancelTicketDescMoreSelectableCompanyTextView.setText(TextFormatter.translate("cancel_ticket_desc_more_selectable_company"));
		openTicketDescUseAnyJourneyYouWantTextView.setText(TextFormatter.translate("open_ticket_desc_use_any_journay_you_want"));
		openTicketDescPriceDifferentTextView.setText(TextFormatter.translate("open_ticket_desc_price_different"));
		howWorksMakeTicketopenTextView.setText(TextFormatter.translate("how_works_make_ticket_open"));
		openTicketDescAmountRefundTextView.setText(TextFormatter.translate("open_ticket_desc_amount_refund"));
		openTicketDescEqualAmountTextView.setText(TextFormatter.translate("open_ticket_desc_equal_amount"));
		openTicketDescGreaterThanOpenTicketAmountTextView.setText(TextFormatter.translate("open_ticket_desc_greater_than_open_ticket_amount"));
		details.setText(TextFormatter.translate("layout_voucher_opened_ticket_details_label"));
		open.setText(TextFormatter.translate("make_open_ticket"));
		infoTextView.setText(TextFormatter.translate("dialog_change_ticket_open_container"));
		ok.setText(TextFormatter.translate("give_up"));
		cancel.setText(TextFormatter.translate("change_ticket_label"));

		String infoText;
		String titleText;
		if (busTicket.currency.equals("RON")) {
			infoText = String.format(TextFormatter.translate("dialog_change_ticket_open_container"), CurrencyFormatter.formatWithLei(busTicket.refundableAmount));
			titleText = String.format(TextFormatter.translate("dialog_open_title_label"), CurrencyFormatter.formatWithLei(busTicket.refundableAmount));
		} else if (busTicket.currency.equals("EUR")) {
			infoText = String.format(TextFormatter.translate("dialog_change_ticket_open_container"), CurrencyFormatter.formatEuro(busTicket.refundableAmount));
			titleText = String.format(TextFormatter.translate("dialog_open_title_label"), CurrencyFormatter.formatEuro(busTicket.refundableAmount));
		} else {
			infoText = String.format(TextFormatter.translate("dialog_change_ticket_open_container"), CurrencyFormatter.formatCurrency(busTicket.refundableAmount.doubleValue()));
			titleText = String.format(TextFormatter.translate("dialog_open_title_label"), CurrencyFormatter.formatCurrency(busTicket.refundableAmount.doubleValue()));
		}

		SpannableString infoSpannable = new SpannableString(infoText);

		SpannableString titleSpannable = new SpannableString(titleText);

		// Span ranges depend on the wording of each language's texts
		if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("tr")) {
			// Offsets are end-exclusive indices into the formatted text, amount included, so 0 to
			// 15 styles characters 0 through 14; setSpan throws IndexOutOfBoundsException when a
			// text is shorter than a range's end.
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
					getContext(), R.color.colorGreen)), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Turkish gives the info text a single bold range, while the other languages below add
			// a second one.
			titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 62, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("ro")) {
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 48, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
					getContext(), R.color.colorGreen)), 0, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 97, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("es")) {
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 48, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
					getContext(), R.color.colorGreen)), 0, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 97, 106, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else {
			// Any language other than tr, ro and es uses these offsets.
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			infoSpannable.setSpan(new StyleSpan(Typeface.BOLD), 50, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
					getContext(), R.color.colorGreen)), 0, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 90, 99, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// BufferType.SPANNABLE keeps the text as a Spannable inside the view, so the spans set
		// above stay attached.
		openTicketDescriptionTitle.setText(titleSpannable, TextView.BufferType.SPANNABLE);
		infoTextView.setText(infoSpannable, TextView.BufferType.SPANNABLE);

		// This entry matches the forced-open layout below, except that the open-ticket info text
		// stays hidden.
		if (isOpenFromOpenTicketButton) {
			openTicketInfoText.setVisibility(View.GONE);
			openTicketContainer.setVisibility(View.VISIBLE);
			open.setVisibility(View.VISIBLE);
			infoTextView.setVisibility(View.GONE);
			secondDividerView.setVisibility(View.GONE);
			ok.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
		} else {
			// Branches are tested in order: forced with open available, open available but not
			// forced, forced with only change available, and neither forced nor open available. A
			// ticket forced open with neither open nor change available matches none of them and
			// keeps every view at its layout visibility.
			if (busTicket.forceOpen && busTicket.openTicketAvailable) {
				openTicketInfoText.setVisibility(View.VISIBLE);
				openTicketContainer.setVisibility(View.VISIBLE);
				open.setVisibility(View.VISIBLE);
				infoTextView.setVisibility(View.GONE);
				secondDividerView.setVisibility(View.GONE);
				ok.setVisibility(View.GONE);
				cancel.setVisibility(View.GONE);
			} else if (!busTicket.forceOpen && busTicket.openTicketAvailable) {
				openTicketInfoText.setVisibility(View.GONE);
				openTicketContainer.setVisibility(View.VISIBLE);
				open.setVisibility(View.VISIBLE);
				infoTextView.setVisibility(View.VISIBLE);
				ok.setVisibility(View.GONE);
				cancel.setVisibility(View.VISIBLE);
			} else if (busTicket.forceOpen && busTicket.changeTicketAvailable) {
				openTicketInfoText.setVisibility(View.VISIBLE);
				openTicketContainer.setVisibility(View.VISIBLE);
				open.setVisibility(View.VISIBLE);
				infoTextView.setVisibility(View.GONE);
				secondDividerView.setVisibility(View.GONE);
				ok.setVisibility(View.GONE);
				cancel.setVisibility(View.GONE);
			} else if (!busTicket.forceOpen && !busTicket.openTicketAvailable) {
				openTicketInfoText.setVisibility(View.GONE);
				openTicketContainer.setVisibility(View.GONE);
				open.setVisibility(View.GONE);
				infoTextView.setVisibility(View.VISIBLE);
				secondDividerView.setVisibility(View.VISIBLE);
				ok.setVisibility(View.VISIBLE);
				cancel.setVisibility(View.VISIBLE);
			}
		}

		// The close icon and the give-up button only dismiss; the listener is not notified.
		closeImageView.setOnClickListener(view -> dismiss());

		ok.setOnClickListener(view -> dismiss());
		// The listener is called before dismiss, so it receives the ticket while the dialog is
		// still showing.
		cancel.setOnClickListener(view -> {
			if (listener != null) {
				listener.onCancelTicket(busTicket);
			}
			dismiss();
		});
		open.setOnClickListener(view -> {
			if (listener != null) {
				listener.onOpenTicket(busTicket);
			}
			dismiss();
		});

		// Html.fromHtml strips the markup from the translated label, so the offsets below count
		// only visible characters.
		String detailsMessage = TextFormatter.translate("layout_voucher_opened_ticket_details_label");
		SpannableString seatSpecialRequest = new SpannableString(Html.fromHtml(detailsMessage));

		BusTicketChangeLinkSpan changeLinkSpan = new BusTicketChangeLinkSpan(this);

		if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("tr")) {
			// Turkish links the last 10 characters,
			// so a text shorter than 10 gives a negative start and throws. Romanian and Spanish
			// link the first 14 characters, and other languages the first 8.
			seatSpecialRequest.setSpan(changeLinkSpan, seatSpecialRequest.length() - 10, seatSpecialRequest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			seatSpecialRequest.setSpan(new UnderlineSpan(), seatSpecialRequest.length() - 10, seatSpecialRequest.length(), 0);

			// Link, underline and bold cover the same range, so the tappable part is also the
			// styled part.
			seatSpecialRequest.setSpan(new StyleSpan(Typeface.BOLD), seatSpecialRequest.length() - 10, seatSpecialRequest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("ro")) {
			seatSpecialRequest.setSpan(changeLinkSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			seatSpecialRequest.setSpan(new UnderlineSpan(), 0, 14, 0);

			seatSpecialRequest.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("es")) {
			seatSpecialRequest.setSpan(changeLinkSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			seatSpecialRequest.setSpan(new UnderlineSpan(), 0, 14, 0);

			seatSpecialRequest.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			seatSpecialRequest.setSpan(changeLinkSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			seatSpecialRequest.setSpan(new UnderlineSpan(), 0, 8, 0);

			seatSpecialRequest.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// LinkMovementMethod forwards taps in the text to any clickable spans on it; without it,
		// touches on the linked range are not delivered to the span.
		details.setLinksClickable(true);

		details.setMovementMethod(LinkMovementMethod.getInstance());

		details.setText(seatSpecialRequest, TextView.BufferType.SPANNABLE);

	}

	/**
	 * Receives the dialog's ticket when the open or change button is pressed, just before the
	 * dialog dismisses.
	 */
	public interface BusTicketChangeListener {
		void onOpenTicket(BusTicket ticket);

		void onCancelTicket(BusTicket ticket);
	}
}
