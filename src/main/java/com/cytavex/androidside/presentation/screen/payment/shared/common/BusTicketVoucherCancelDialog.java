/*
 * Shows the confirmation dialog for cancelling a bus ticket. onCreate fills the labels from
 * translations and writes route, departure and passenger from response and busTicket. It inserts
 * the refundable amount, formatted by currency, into two HTML templates, and picks which sections
 * and buttons appear from the ticket's open or change availability and the coupon used. Callers
 * must set busTicket and response before the dialog is created, since both are dereferenced
 * without null checks; listener may stay null. The open and cancel buttons report the ticket to
 * listener and then dismiss, while ok and the close icon only dismiss.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.payment.di.constants.PaymentConstants;
import app.payment.di.links.bus.BusTicketVoucherCancelLinkSpan;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

public class BusTicketVoucherCancelDialog extends BaseDialog {

    public BusTicket busTicket;
    public BusTicketOrderResponse response;

    public boolean isOpened;

    public Activity activity;

    /**
     * Optional: every call on it is guarded by a null check, and with no listener the buttons just
     * close the dialog.
     */
    public VoucherCancelListener listener;

    @BindView(R.id.cancel)
    public CytavexButton cancel;

    @BindView(R.id.open)
    public CytavexButton open;

    @BindView(R.id.ok)
    public CytavexButton ok;

    @BindView(R.id.open_ticket_description_title_label)
    public CytavexTextView openTicketDescriptionTitle;

    @BindView(R.id.dialog_item_warning_text)
    public LinearLayout warningLayout;

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView alertMessageTextView;

    @BindView(R.id.howto_chevron)
    public CytavexImageView howToImg;

    @BindView(R.id.alert_dialog_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.item_bus_ticket_journey_route_textView)
    public CytavexTextView journeyRouteTextview;

    @BindView(R.id.item_bus_ticket_journey_date_textView)
    public CytavexTextView journeyDateTextView;

    @BindView(R.id.item_bus_ticket_journey_passenger_textView)
    public CytavexTextView journeyPassengerTextview;

    @BindView(R.id.dialog_opened_howto_container)
    public LinearLayout howtoContainer;

    @BindView(R.id.open_ticket_container)
    public LinearLayout openTicketContainer;

    @BindView(R.id.cancel_ticket_desc_more_selectable_company_textview)
    public CytavexTextView descMoreSelectableCompanyTextView;

    @BindView(R.id.open_ticket_desc_use_any_journay_you_want_textview)
    public CytavexTextView descUseAnyJourneyYouWantTextView;

    @BindView(R.id.open_ticket_desc_price_different_textview)
    public CytavexTextView descPriceDifferentTextView;

    @BindView(R.id.how_works_make_ticket_open_textview)
    public CytavexTextView howWorksMakeTicketOpenTextView;

    @BindView(R.id.open_ticket_desc_amount_refund_textview)
    public CytavexTextView descAmountRefungTextView;

    @BindView(R.id.open_ticket_desc_equal_amount_textview)
    public CytavexTextView descEqualAmountTextView;

    @BindView(R.id.open_ticket_desc_greater_than_open_ticket_amount_textview)
    public CytavexTextView descGreaterThanOpenTicketAmountTextView;

    @BindView(R.id.item_cancel_info_textview)
    public CytavexTextView infoTextView;

    @BindView(R.id.item_voucher_details_click)
    public CytavexTextView details;

    public BusTicketVoucherCancelDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_voucher_cancel_ticket_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alertMessageTextView.setText(TextFormatter.translate("cancel_dialog_warning_label"));
        // Replaced further down by first_text, which uses the same key with the amount filled in.
        openTicketDescriptionTitle.setText(TextFormatter.translate("dialog_open_title_label"));
        descMoreSelectableCompanyTextView.setText(TextFormatter.translate("cancel_ticket_desc_more_selectable_company"));
        descUseAnyJourneyYouWantTextView.setText(TextFormatter.translate("open_ticket_desc_use_any_journay_you_want"));
        descPriceDifferentTextView.setText(TextFormatter.translate("open_ticket_desc_price_different"));
        howWorksMakeTicketOpenTextView.setText(TextFormatter.translate("how_works_make_ticket_open"));
        descAmountRefungTextView.setText(TextFormatter.translate("open_ticket_desc_amount_refund"));

        descEqualAmountTextView.setText(TextFormatter.translate("open_ticket_desc_equal_amount"));

        descGreaterThanOpenTicketAmountTextView.setText(TextFormatter.translate("open_ticket_desc_greater_than_open_ticket_amount"));

        details.setText(TextFormatter.translate("layout_voucher_opened_ticket_details_label"));

        open.setText(TextFormatter.translate("make_open_ticket"));

        // Likewise replaced by second_text once the amount is formatted.
        infoTextView.setText(TextFormatter.translate("item_bus_ticket_cancel_dialog_cancelled_label"));

        ok.setText(TextFormatter.translate("give_up"));

        cancel.setText(TextFormatter.translate("tickets_cancel_button_label"));

        journeyRouteTextview.setText(String.format("%s - %s", response.origin, response.destination));

        // response.departure must match yyyy-MM-dd'T'HH:mm:ss; the result shows day, full month
        // name, year and weekday, then hour and minute after a dash.
        journeyDateTextView.setText(DateHelper.convertDateFormat(response.departure, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy EEEE - HH:mm"));

        // Produces the full name, the translated seat label and the seat number, each separated by
        // one space.
        journeyPassengerTextview.setText(busTicket.fullName + " " + TextFormatter.translate("bus_payment_journey_seat_info_seat_number_label") + " " + busTicket.seatNumber);

        // Every currency branch below assigns both, so neither is null when they are set on the
        // views.
        Spanned first_text = null;
        Spanned second_text = null;

        // equals is called on currency itself, so it must not be null. RON, BGN and EUR each use
        // their own formatter, and any other code falls back to formatCurrency.
        if (busTicket.currency.equals("RON")) {
            first_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("dialog_open_title_label", false), CurrencyFormatter.formatWithLei(busTicket.refundableAmount)));
            // hasUpsell only picks which template the second text uses; the amount inserted is the
            // same in both.
            if (!busTicket.hasUpsell) {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_label", false), CurrencyFormatter.formatWithLei(busTicket.refundableAmount)));
            } else {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_upsell_label", false), CurrencyFormatter.formatWithLei(busTicket.refundableAmount)));
            }
        } else if (busTicket.currency.equals("BGN")) {
            first_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("dialog_open_title_label", false), CurrencyFormatter.formatWithCurrencyCode(busTicket.refundableAmount, busTicket.currency)));
            if (!busTicket.hasUpsell) {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_label", false), CurrencyFormatter.formatWithCurrencyCode(busTicket.refundableAmount, busTicket.currency)));
            } else {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_upsell_label", false), CurrencyFormatter.formatWithCurrencyCode(busTicket.refundableAmount, busTicket.currency)));
            }
        } else if (busTicket.currency.equals("EUR")) {
            first_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("dialog_open_title_label", false), CurrencyFormatter.formatEuro(busTicket.refundableAmount)));
            if (!busTicket.hasUpsell) {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_label", false), CurrencyFormatter.formatEuro(busTicket.refundableAmount)));
            } else {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_upsell_label", false), CurrencyFormatter.formatEuro(busTicket.refundableAmount)));
            }
        } else {
            // Only this fallback converts refundableAmount to a double before formatting; the
            // named currencies pass it as is.
            first_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("dialog_open_title_label", false), CurrencyFormatter.formatCurrency(busTicket.refundableAmount.doubleValue())));
            if (!busTicket.hasUpsell) {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_label", false), CurrencyFormatter.formatCurrency(busTicket.refundableAmount.doubleValue())));
            } else {
                second_text = Html.fromHtml(String.format(TextFormatter.getLocalizedText("item_bus_ticket_cancel_dialog_cancelled_upsell_label", false), CurrencyFormatter.formatCurrency(busTicket.refundableAmount.doubleValue())));
            }
        }

        openTicketDescriptionTitle.setText(first_text);
        infoTextView.setText(second_text);

        // Either availability flag is enough to offer the open-ticket path and hide ok. The else
        // branch does not touch open, so there it keeps the visibility the layout gives it.
        if (busTicket.openTicketAvailable || busTicket.changeTicketAvailable) {
            openTicketContainer.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        } else {
            openTicketContainer.setVisibility(View.GONE);
            warningLayout.setVisibility(View.VISIBLE);
            ok.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }

        // The coupon check sets warningLayout in every path, so it overrides the value chosen
        // above. The warning shows only when a coupon was used and its paymentType is one of the
        // two non-refundable voucher constants.
        if (response.usedCoupon == null) {
            warningLayout.setVisibility(View.GONE);
        } else {
            // paymentType must be non-null whenever usedCoupon is set, since equals is called on
            // it.
            if (response.usedCoupon.paymentType.equals(PaymentConstants.VOUCHER_NONREFUNDABLE) || response.usedCoupon.paymentType.equals(PaymentConstants.VOUCHER_PARTNERNONREFUNDABLE)) {
                warningLayout.setVisibility(View.VISIBLE);
            } else {
                warningLayout.setVisibility(View.GONE);
            }
        }

        closeImageView.setOnClickListener(v -> {
            dismiss();
        });

        ok.setOnClickListener(v -> {
            dismiss();
        });

        // The listener runs before dismiss, so it is notified while the dialog is still showing.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelRequested(busTicket);
            }
            dismiss();
        });

        // This is the same key already shown plainly in details; the spanned version built here
        // replaces it.
        String refundTermsHtml = TextFormatter.translate("layout_voucher_opened_ticket_details_label");
        SpannableString ss = new SpannableString(Html.fromHtml(refundTermsHtml));
        BusTicketVoucherCancelLinkSpan clickableSpan = new BusTicketVoucherCancelLinkSpan(this);

        // The linked range depends on the selected language: the last 10 rendered characters for
        // tr, the first 14 for ro and es, and the first 8 otherwise. For a 40-character Turkish
        // text the link covers 30 to 40. The rendered text must be at least as long as the range,
        // or setSpan rejects it.
        if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("tr")) {
            ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), ss.length() - 10, ss.length(), 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("ro")) {
            ss.setSpan(clickableSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 14, 0);
            // Bold for ro, es and the default goes through SpanHelper, while tr adds a StyleSpan
            // directly.
            app.common.text.span.SpanHelper.applyStyleSpan(Typeface.BOLD, ss, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (LocaleContextWrapper.getSelectedLanguage(getContext()).equals("es")) {
            ss.setSpan(clickableSpan, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 14, 0);
            app.common.text.span.SpanHelper.applyStyleSpan(Typeface.BOLD, ss, 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(clickableSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 8, 0);
            app.common.text.span.SpanHelper.applyStyleSpan(Typeface.BOLD, ss, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        details.setLinksClickable(true);
        // The movement method is what lets taps in details reach the click span.
        details.setMovementMethod(LinkMovementMethod.getInstance());
        details.setText(ss, TextView.BufferType.SPANNABLE);

        // Set last, after the link; like cancel, it notifies the listener before dismissing.
        open.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenRequested(busTicket);
            }
            dismiss();
        });
    }

    /**
     * Callback for the two buttons that act on the ticket: open triggers onOpenRequested and
     * cancel triggers onCancelRequested. Each passes this dialog's busTicket and is called just
     * before the dialog dismisses.
     */
    public interface VoucherCancelListener {
        void onOpenRequested(BusTicket ticket);

        void onCancelRequested(BusTicket ticket);
    }
}
