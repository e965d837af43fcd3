/*
 * Shows one purchased bus ticket as a list row: translated labels, passenger name, optional seat,
 * PNR code and price, plus dividers and a save-passenger action. The constructor binds the views
 * and takes the hosting activity. The item passed to bind supplies the ticket, the list size and
 * whether the passenger is already saved. The price format depends on the journey currency held in
 * that activity's session. pnrActionListener and savePassengerListener are public fields that
 * callers assign. Both are null-checked only when a click happens, so they may be set before or
 * after bind.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import payment.result.bus.adapter.BusPurchasedTicketAdapter;
import payment.result.bus.item.BusPurchasedTicketItem;
import ticket.action.PnrClickListener;
import app.util.CurrencyFormatter;
import app.util.LocaleHelper;
import app.util.TextFormatter;
import app.common.text.PriceTextHelper;

public class BusPurchasedTicketViewHolder extends BindableViewHolder {

    @BindView(R.id.item_ticket_passenger_name_textView)
    public CytavexTextView passengerNameTextView;

    @BindView(R.id.item_ticket_seat_number_label_textview)
    public CytavexTextView seatNumberTitleTextView;

    @BindView(R.id.item_ticket_seat_number_textView)
    public CytavexTextView seatNumberTextView;

    @BindView(R.id.item_ticket_pnr_textView)
    public CytavexTextView pnrTextView;

    @BindView(R.id.item_ticket_price_textView)
    public CytavexTextView priceTextView;

    @BindView(R.id.item_ticket_save_passenger_layout)
    public LinearLayout savePassengerLayout;

    @BindView(R.id.item_bus_ticket_cancel_layout)
    public LinearLayout ticketCancelLayout;

    @BindView(R.id.second_divider_view)
    public View secondDivider;

    @BindView(R.id.item_divider)
    public View divider;

    @BindView(R.id.payment_result_ticket_save_passenger_label_textview)
    public CytavexTextView savePassengerLabelTextView;

    @BindView(R.id.item_ticket_pnr_label_textView)
    public CytavexTextView pnrLabelTextView;

    @BindView(R.id.item_ticket_price_label_textView)
    public CytavexTextView priceLabelTextView;

    @BindView(R.id.ticket_open_text)
    public CytavexTextView ticketOpenTextView;

    @BindView(R.id.ticket_change_text)
    public CytavexTextView ticketChangeTextView;

    @BindView(R.id.ticket_cancel_text)
    public CytavexTextView ticketCancelTextView;

    @BindView(R.id.home_bottom_nav_live_support_textview)
    public CytavexTextView sysaViaTextView;

    /**
     * The last ticket bound to this holder. The save-passenger click reads this field when it is
     * tapped, so a recycled holder saves the passenger of the row it currently shows.
     */
    public PurchasedBusTicket ticket;

    public CytavexActivity activity;

    public PnrClickListener pnrActionListener;

    public BusPurchasedTicketAdapter.SavePassengerListener savePassengerListener;

    /**
     * The view must be inflated with an CytavexActivity context, or the cast throws
     * ClassCastException. bind() reads this activity's session for the journey currency.
     */
    public BusPurchasedTicketViewHolder(View view) {
        super(view);
        // Runs the generated binding, which fills every @BindView field. It must run before any
        // view field is used.
        ButterKnife.bind(this, view);
        activity = (CytavexActivity) view.getContext();
    }

    @Override
    public void bind(Object viewObject) {
        // Throws ClassCastException if any other item type is passed in.
        BusPurchasedTicketItem item = (BusPurchasedTicketItem) viewObject;

        // Labels are set again on every bind, so each row shows TextFormatter's current text for
        // each key.
        savePassengerLabelTextView.setText(TextFormatter.translate("payment_result_ticket_save_passenger_label"));
        pnrLabelTextView.setText(TextFormatter.translate("payment_result_ticket_pnr_label"));
        seatNumberTitleTextView.setText(TextFormatter.translate("seat_number"));
        priceLabelTextView.setText(TextFormatter.translate("payment_result_ticket_price_label"));
        ticketOpenTextView.setText(TextFormatter.translate("tickets_open_label"));
        ticketChangeTextView.setText(TextFormatter.translate("tickets_change_label"));
        ticketCancelTextView.setText(TextFormatter.translate("tickets_cancel_label"));
        sysaViaTextView.setText(TextFormatter.translate("home_bottom_nav_live_support"));


        ticket = item.busTicket;
        // ticket.passenger must be non-null, because the name, seat, price and save action all
        // read it.
        passengerNameTextView.setText(ticket.passenger.name);

        //Set cancel button gone
        ticketCancelLayout.setVisibility(View.GONE);

        // Title and value are shown or hidden together, so the seat label never appears without a
        // number. The seat is formatted with "%d" in LocaleHelper's locale, so seat 7 prints as 7
        // in that locale's digits.
        if (ticket.passenger.seat != null) {
            seatNumberTitleTextView.setVisibility(View.VISIBLE);
            seatNumberTextView.setVisibility(View.VISIBLE);
            seatNumberTextView.setText(String.format(LocaleHelper.getLocale(), "%d", ticket.passenger.seat));
        } else {
            seatNumberTitleTextView.setVisibility(View.GONE);
            seatNumberTextView.setVisibility(View.GONE);
        }

        pnrTextView.setText(ticket.pnrCode);

        // Example: with item.size 3, the rows at positions 0 and 1 show divider, and only the row
        // at position 2 shows secondDivider instead.
        if (getAdapterPosition() == item.size - 1) {
            divider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.GONE);
        }

        // Passes the text currently shown, which is the pnrCode set above, when the PNR is tapped.
        pnrTextView.setOnClickListener(view -> {
            if (pnrActionListener != null)
                pnrActionListener.onClick(pnrTextView.getText().toString());
        });



        // Both branches choose the formatter by exact, case-sensitive matches on "RON" and "BGN",
        // and the currency must be non-null. They differ only in the fallback: with branded fares
        // the fallback is formatEuro, otherwise PriceTextHelper.setPrice writes to priceTextView
        // itself.
        if (!activity.session.selectedGaldaVik.brandedFaresForDetail.isEmpty()) {
            if (activity.session.selectedGaldaVik.journey.currency.equals("RON")) {
                priceTextView.setText(CurrencyFormatter.formatWithLei(ticket.passenger.price));
            } else if (activity.session.selectedGaldaVik.journey.currency.equals("BGN")) {
                priceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(ticket.passenger.price, activity.session.selectedGaldaVik.journey.currency));
            } else {
                priceTextView.setText(CurrencyFormatter.formatEuro(ticket.passenger.price));
            }
        } else {
            if (activity.session.selectedGaldaVik.journey.currency.equals("RON")) {
                priceTextView.setText(CurrencyFormatter.formatWithLei(ticket.passenger.price));
            } else if (activity.session.selectedGaldaVik.journey.currency.equals("BGN")) {
                priceTextView.setText(CurrencyFormatter.formatWithCurrencyCode(ticket.passenger.price, activity.session.selectedGaldaVik.journey.currency));
            } else {

                PriceTextHelper.setPrice(ticket.passenger.price, priceTextView);


            }
        }



        // Both branches set the visibility and the click listener, so a recycled holder never
        // keeps a handler from an earlier row.
        if (item.isPassengerAlreadySaved) {
            savePassengerLayout.setVisibility(View.GONE);
            savePassengerLayout.setOnClickListener(null);
        } else {
            savePassengerLayout.setVisibility(View.VISIBLE);
            savePassengerLayout.setOnClickListener(view -> {
                //Save passenger
                if (savePassengerListener != null) {
                    // The Adjust event is sent only when a listener is present, right before the
                    // save is passed on. The token is used exactly as written.
                    AdjustEvent event = new AdjustEvent("ozd55m");
                    Adjust.trackEvent(event);
                    savePassengerListener.savePassenger(ticket.passenger);
                }
            });
        }
    }

}
