/*
 * Shows a warning before a flight ticket is cancelled. It lists the departure journey and an
 * optional return journey from HTML strings, and picks texts and sections from the passenger and
 * cancellability flags. onCreate fills the bound views once; after that, the radio buttons keep
 * isCancelAllTicket in step with the user's choice. The continue and close buttons are handled by
 * the view binder, which reads listener, dialogState, isCancelAllTicket and the flags from this
 * class. It moves dialogState forward before calling TicketCancelListener.
 */
package com.cytavex.androidside.presentation.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

import java.util.List;

public class FlightTicketCancelWarningDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView couponWarningText;
    @BindView(R.id.departure_journey_information_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout departureJourneyInformationLayout;
    @BindView(R.id.return_journey_information_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout returnJourneyInformationLayout;
    @BindView(R.id.main_divider_view)
    @SuppressLint("NonConstantResourceId")
    public View mainDividerView;
    @BindView(R.id.detail_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout detailLayout;
    @BindView(R.id.radio_group_container)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout radioGroupContainer;
    @BindView(R.id.journey_action_detail_textview)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView journeyActionDetailTextView;
    @BindView(R.id.dialog_close_button)
    @SuppressLint("NonConstantResourceId")
    public CytavexButton closeButton;
    @BindView(R.id.dialog_continue_button)
    @SuppressLint("NonConstantResourceId")
    public CytavexButton confirmButton;
    @BindView(R.id.all_cancel_ticket_radioButton)
    @SuppressLint("NonConstantResourceId")
    public MaterialRadioButton allCancelRadioButton;
    @BindView(R.id.some_cancel_ticket_radioButton)
    @SuppressLint("NonConstantResourceId")
    public MaterialRadioButton someCancelRadioButton;
    @BindView(R.id.some_cancel_ticket_label)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView someCancelTicketLabel;
    @BindView(R.id.dialog_item_warning_text)
    public LinearLayout couponWarningContainer;
    @BindView(R.id.departure_journey_information_textView)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView departureJourneyInformationTextView;
    @BindView(R.id.return_journey_information_textView)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView returnJourneyInformationTextView;
    @BindView(R.id.custom_ticket_divider)
    @SuppressLint("NonConstantResourceId")
    public CytavexImageView customTicketDivider;
    @BindView(R.id.journey_information_main_layout)
    @SuppressLint("NonConstantResourceId")
    public ConstraintLayout journeyInformationMainLayout;
    @BindView(R.id.above_label_title)
    public CytavexTextView aboveLabelTitleTextView;
    @BindView(R.id.all_cancel_ticket_label)
    public CytavexTextView allCancelTicketLabel;

    /**
     * Not set by the constructor; until a caller assigns it, the continue button does nothing.
     */
    public TicketCancelListener listener;
    public boolean isCancellable;
    /**
     * Stays true until the partial option is checked; the binder reads it on the first continue
     * tap.
     */
    public boolean isCancelAllTicket = true;
    public boolean isHaveMultiplePassenger;
    public String journeyActionDetailLabel;
    /**
     * Advanced only by the binder's continue handler, and only for dialogs with multiple
     * passengers.
     */
    public DialogState dialogState = DialogState.INITIAL;
    /**
     * HTML journey summaries: index 0 is the departure and index 1 the return; further entries are
     * not shown.
     */
    public List<String> ticketList;
    public List<PurchasedFlightTicket> tickets;
    public VoucherModel voucherModel;


    /**
     * Called with the full tickets list each time, together with ALL_CANCEL or
     * REDIRECT_LIVE_SUPPORT; the dialog dismisses itself right after the call.
     */
    public interface TicketCancelListener {
        void onCancelAction(List<PurchasedFlightTicket> purchasedFlightTickets, DialogState dialogState);
    }

    /**
     * INITIAL only marks the first step and is never passed to the listener.
     */
    public enum DialogState {
        INITIAL, ALL_CANCEL, REDIRECT_LIVE_SUPPORT
    }

    public FlightTicketCancelWarningDialog(Context context,
                                           List<String> ticketList,
                                           String journeyActionDetailLabel,
                                           List<PurchasedFlightTicket> purchasedFlightTicketList,
                                           boolean isHaveMultiplePassenger,
                                           boolean isCancellable,
                                           VoucherModel voucherModel) {
        super(context, R.style.CytavexDialogTheme);
        this.ticketList = ticketList;
        this.journeyActionDetailLabel = journeyActionDetailLabel;
        this.tickets = purchasedFlightTicketList;
        this.isHaveMultiplePassenger = isHaveMultiplePassenger;
        this.isCancellable = isCancellable;
        this.voucherModel = voucherModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on the views being bound once super.onCreate returns, since every following line
        // writes to them.
        super.onCreate(savedInstanceState);

        couponWarningText.setText(TextFormatter.translate("cancel_dialog_warning_label"));
        aboveLabelTitleTextView.setText(TextFormatter.translate("giving_detail_proccess_above_label"));
        allCancelTicketLabel.setText(TextFormatter.translate("want_cancel_all_ticket_label"));
        someCancelTicketLabel.setText(TextFormatter.translate("some_tickets_want_cancel_label"));
        closeButton.setText(TextFormatter.translate("ok"));
        // These are default labels; the branches below override the button texts.
        confirmButton.setText(TextFormatter.translate("continue_title"));

        // ticketList must hold at least one entry; an empty list throws IndexOutOfBoundsException
        // here.
        Spanned departureTicketInfo = fromHtml(ticketList.get(0));
        departureJourneyInformationLayout.setVisibility(View.VISIBLE);

        // With one journey the divider between departure and return is hidden; with two or more it
        // is made visible again below.
        if (ticketList.size() == 1) {
            customTicketDivider.setVisibility(View.GONE);
        }

        departureJourneyInformationTextView.setText(departureTicketInfo);

        if (ticketList.size() > 1) {
            Spanned returnTicketInfo = fromHtml(ticketList.get(1));
            returnJourneyInformationLayout.setVisibility(View.VISIBLE);
            customTicketDivider.setVisibility(View.VISIBLE);
            returnJourneyInformationTextView.setText(returnTicketInfo);
        }

        // The coupon warning appears only for a voucher whose paymentType equals
        // "CytavexNonRefundable".
        if (voucherModel != null && voucherModel.paymentType.equals("CytavexNonRefundable"))
            couponWarningContainer.setVisibility(View.VISIBLE);

        // There are three layouts. With multiple passengers and a cancellable ticket, the radio
        // choice is shown and the detail text stays hidden until continue. Otherwise the detail
        // label shows at once, with give_up and cancel_ticket_label when cancellable, or close and
        // continue_title when not.
        if (isHaveMultiplePassenger && isCancellable) {
            radioGroupContainer.setVisibility(View.VISIBLE);
            closeButton.setText(TextFormatter.translate("give_up"));
            journeyActionDetailTextView.setVisibility(View.GONE);
        } else {
            Spanned spannedJourneyActionDetailLabel = fromHtml(journeyActionDetailLabel);
            showJourneyActionDetail(spannedJourneyActionDetailLabel);

            if (isCancellable) {
                closeButton.setText(TextFormatter.translate("give_up"));
                confirmButton.setText(TextFormatter.translate("cancel_ticket_label"));
            } else {
                closeButton.setText(TextFormatter.translate("close"));
                confirmButton.setText(TextFormatter.translate("continue_title"));
            }
        }

        // Example: a round trip with two journey entries but one purchased ticket switches the
        // partial-cancel label to the single-ticket wording.
        if (ticketList.size() > 1 && tickets.size() == 1) {
            someCancelTicketLabel.setText(TextFormatter.translate("one_tickets_want_cancel_label"));
        }
        // Each listener unchecks the other, so one option stays selected; unchecked events are
        // ignored, so the flag follows the option checked last.
        allCancelRadioButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                someCancelRadioButton.setChecked(false);
                isCancelAllTicket = true;
            }
        });

        someCancelRadioButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                allCancelRadioButton.setChecked(false);
                isCancelAllTicket = false;
            }
        });
    }

    /**
     * Used by onCreate and by the binder when continue moves to a new step; it always reveals the
     * detail layout as well as the text.
     */
    public void showJourneyActionDetail(Spanned labelSpanned) {
        detailLayout.setVisibility(View.VISIBLE);
        journeyActionDetailTextView.setVisibility(View.VISIBLE);
        journeyActionDetailTextView.setText(labelSpanned);
    }

    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String html) {
        Spanned result;
        if (html == null) {
            return new SpannableString("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_flight_ticket_cancel_warning;
    }
}
