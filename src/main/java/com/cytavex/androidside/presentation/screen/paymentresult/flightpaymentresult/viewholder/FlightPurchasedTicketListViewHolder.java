/*
 * Fills one passenger row of a purchased flight ticket list from a FlightPurchasedTicketItem. It
 * sets the translated labels, the expand/collapse toggle, the per-leg baggage allowance lines, a
 * combined baggage total, the birth date, the ID or passport number, the PNR, and the
 * save-passenger action. For each leg it picks the ticket's smallest baggage allowance entry and
 * combines it with the passenger's purchased extra amount. It also sets the kg or piece wording
 * and appends the leg's route codes. The constructor binds views and captures the hosting
 * activity, so bind only works after that setup.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.flight.baggage.BaggageUnit;
import app.ui.base.BindableViewHolder;
import app.util.DateHelper;
import app.util.TextFormatter;
import payment.result.bus.adapter.BusPurchasedTicketAdapter;
import payment.result.flight.holder.FlightTicketClickListener;
import payment.result.flight.item.FlightPurchasedTicketItem;
import ticket.action.PnrClickListener;

import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Each bind call overwrites text, visibility and click listeners, so a recycled holder does not
 * show the previous passenger's data. The exceptions are the expanded state and the arrow
 * rotation, which bind never resets.
 */
public class FlightPurchasedTicketListViewHolder extends BindableViewHolder {
    @BindView(R.id.item_passenger_short_info_constraintLayout)
    public ConstraintLayout shortInfoLayout;
    @BindView(R.id.item_passenger_info_expandableLayout)
    public ExpandableLayout passengerInfoExpandableLayout;
    @BindView(R.id.item_passenger_full_name_textView)
    public CytavexTextView passengerFullNameTextView;
    @BindView(R.id.item_baggage_amount_textView)
    public CytavexTextView baggageAmountTextView;

    @BindView(R.id.item_passenger_birth_date_textView)
    public CytavexTextView passengerBirthDateTextView;
    @BindView(R.id.item_passenger_tc_no_textView)
    public CytavexTextView passengerTcNoTextView;
    @BindView(R.id.item_passenger_ticket_pnr_textView)
    public CytavexTextView passengerTicketPnrTextView;
    @BindView(R.id.item_passenger_baggage_limit_textView)
    public CytavexTextView baggageLimitTextView;
    @BindView(R.id.item_passenger_return_baggage_limit_textView)
    public CytavexTextView baggageReturnLimitTextView;
    @BindView(R.id.item_save_passenger_layout)
    public LinearLayout savePassengerLayout;

    @BindView(R.id.item_expand_imageView)
    public CytavexImageView expandImageView;
    @BindView(R.id.item_passenger_ticket_pnr_label_textView)
    public CytavexTextView pnrLabelTextView;
    @BindView(R.id.item_passenger_baggage_limit_label_textView)
    public CytavexTextView baggageLimitLabelTextView;
    @BindView(R.id.save_passenger_label_textview)
    public CytavexTextView savePassengerLabelTextView;
    @BindView(R.id.item_passenger_tc_no_label_textView)
    public CytavexTextView passengerTcNoLabelTextView;
    @BindView(R.id.item_passenger_birth_date_label_textView)
    public CytavexTextView birthDateLabelTextView;

    /**
     * Used only for analytics tracking in the save-passenger click.
     */
    public CytavexActivity activity;

    /**
     * Read at click time, not at bind time, so it may be assigned after bind and the click still
     * reaches it; while it is null the click does nothing.
     */
    public BusPurchasedTicketAdapter.SavePassengerListener savePassengerListener;
    public PnrClickListener pnrActionListener;

    public FlightPurchasedTicketListViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field through the generated binding; it must run before bind
        // touches any view.
        ButterKnife.bind(this, itemView);

        // The cast requires the view's context to be a CytavexActivity itself; a wrapped context
        // would throw ClassCastException here.
        this.activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object object) {
        // The argument must be a FlightPurchasedTicketItem, and its ticket and passenger must be
        // non-null, or the code below throws.
        FlightPurchasedTicketItem item = (FlightPurchasedTicketItem) object;
        final PurchasedFlightTicket ticket = item.purchasedFlightTicket;
        final Passenger passenger = ticket.passenger;

        // Expanding rotates the arrow to -90 and collapsing rotates it to 90; the direction is
        // read from the layout's current state on each click.
        shortInfoLayout.setOnClickListener(v -> {
            boolean isExpandAction = !passengerInfoExpandableLayout.isExpanded();

            passengerInfoExpandableLayout.setExpanded(isExpandAction);
            expandImageView.setRotation(isExpandAction ? -90 : 90);
        });
        // This resets the ID label on every bind, because the branch further down may switch it to
        // the passport label for a passenger without a government ID.
        passengerTcNoLabelTextView.setText(TextFormatter.translate("tc_no_label"));
        pnrLabelTextView.setText(TextFormatter.translate("payment_result_ticket_pnr_label"));
        baggageLimitLabelTextView.setText(TextFormatter.translate("baggage_limit_label"));
        savePassengerLabelTextView.setText(TextFormatter.translate("payment_result_ticket_save_passenger_label"));
        birthDateLabelTextView.setText(TextFormatter.translate("birth_date_label"));


        passengerFullNameTextView.setText(String.format("", passenger.firstName, passenger.lastName));

        // Stays null for a one-way ticket, which skips the return minimum search and leads to the
        // return line being hidden.
        List<TypeValueModel<String, PassengerBaggage>> returnPassengerBaggages = null;

        if (ticket.returnFlight != null) {

            returnPassengerBaggages = ticket.returnFlight.passengerBaggages;

        }
        List<TypeValueModel<String, PassengerBaggage>> departurePassengerBaggages = ticket.flight.passengerBaggages;

        String origin = "";
        String destination = "";

        // Origin comes from the first segment and destination from the last; for segments A→B and
        // B→C this gives A and C. With no segments both stay empty.
        if(!ticket.flight.segments.isEmpty()){
            origin = ticket.flight.segments.get(0).route.origin.code;
            destination = ticket.flight.segments.get(ticket.flight.segments.size() - 1).route.destination.code;
        }
        
        String baggageDetail= null;

        TypeValueModel<String, PassengerBaggage> minDepartureBaggageItem = null;
        TypeValueModel<String, PassengerBaggage> minReturnBaggageItem = null;

        // for departure
        if(departurePassengerBaggages!=null && !departurePassengerBaggages.isEmpty())
            for (TypeValueModel<String, PassengerBaggage> passengerBaggage : departurePassengerBaggages) {
                // Keeps the entry with the smallest amount. Because the test is a strict
                // greater-than, ties keep the earliest entry: amounts 20, 15, 15 select the first
                // 15.
                if(minDepartureBaggageItem==null)
                    minDepartureBaggageItem = passengerBaggage;
                else
                if(minDepartureBaggageItem.value.amount>passengerBaggage.value.amount)
                    minDepartureBaggageItem = passengerBaggage;
            }


        // Same minimum search as the departure leg, applied to the return flight's allowances.
        if(returnPassengerBaggages!=null && !returnPassengerBaggages.isEmpty())
            for (TypeValueModel<String, PassengerBaggage> passengerBaggage : returnPassengerBaggages) {

                if(minReturnBaggageItem==null)
                    minReturnBaggageItem = passengerBaggage;
                else
                if(minReturnBaggageItem.value.amount>passengerBaggage.value.amount)
                    minReturnBaggageItem = passengerBaggage;
            }

        // When the passenger bought extra baggage and the base allowance is by weight, the two are
        // added: 15 extra plus 20 base rounds to 35 kg. A piece-based base allowance is not added,
        // so only the extra is shown in kg.
        if(passenger.departureBaggageAmount>0){
            if(minDepartureBaggageItem!=null && minDepartureBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT))
                baggageDetail = String.format("", Math.round(passenger.departureBaggageAmount + minDepartureBaggageItem.value.amount),TextFormatter.translate("kg_label"));
            else
                baggageDetail = String.format("",Math.round(passenger.departureBaggageAmount),TextFormatter.translate("kg_label"));

        }
        else if(minDepartureBaggageItem!=null){
            // Without purchased extra, a weight allowance is shown in kg. A piece allowance that
            // rounds above zero is shown as pieces, for example 1.0 becomes 1. Zero pieces falls
            // back to the carry-on text; with no allowance entry at all the line shows "-".
            if(minDepartureBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT))
                baggageDetail = String.format("",Math.round(minDepartureBaggageItem.value.amount),TextFormatter.translate("kg_label"));
            else if(Math.round(minDepartureBaggageItem.value.amount)>0)
                baggageDetail = String.format("",Math.round(minDepartureBaggageItem.value.amount),TextFormatter.translate("piece_label"));
            else
                baggageDetail = TextFormatter.translate("carry_on_baggage");
        }
        else
            baggageDetail="-";

        // The departure route suffix runs origin then destination and is appended to every outcome
        // above, including the "-" case.
        baggageDetail= baggageDetail + "" + origin + "" + destination + ")";
        baggageLimitTextView.setText(baggageDetail);


        // Null here means the return line will stay hidden unless one of the branches below sets a
        // value.
        baggageDetail = null;
        // Mirrors the departure rules for the return leg, using the return extra and the return
        // minimum allowance.
        if(passenger.returnBaggageAmount>0){
            if(minReturnBaggageItem!=null && minReturnBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT))
                baggageDetail = String.format("",Math.round(passenger.returnBaggageAmount + minReturnBaggageItem.value.amount),TextFormatter.translate("kg_label"));
            else
                baggageDetail = String.format("",Math.round(passenger.returnBaggageAmount),TextFormatter.translate("kg_label"));

        }
        else if(minReturnBaggageItem!=null){
            if(minReturnBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT))
                baggageDetail = String.format("",Math.round(passenger.returnBaggageAmount + minReturnBaggageItem.value.amount),TextFormatter.translate("kg_label"));

            else if(Math.round(minReturnBaggageItem.value.amount)>0)
                baggageDetail = String.format("",Math.round(minReturnBaggageItem.value.amount),TextFormatter.translate("piece_label"));

            else
                baggageDetail = TextFormatter.translate("carry_on_baggage");
        }
        else {
            // Reached when there is neither a return extra nor a return allowance, which includes
            // every one-way ticket.
            baggageReturnLimitTextView.setVisibility(View.GONE);
            baggageDetail=null;
        }

        // The route is reversed for the return leg. VISIBLE is set explicitly to undo a GONE left
        // by an earlier bind of this recycled holder.
        if(baggageDetail!=null){
            baggageDetail= baggageDetail + "" + destination + "" + origin + ")";
            baggageReturnLimitTextView.setText(baggageDetail);
            baggageReturnLimitTextView.setVisibility(View.VISIBLE);
        }


        // The total adds both purchased extras plus each leg's minimum allowance only when it is
        // weight-based; piece allowances are left out. Extras 10 and 0, a 20 kg departure
        // allowance and 2 return pieces give 30.
        double totalBaggageAmount = passenger.departureBaggageAmount + passenger.returnBaggageAmount;


        if(minDepartureBaggageItem!=null){
            if(minDepartureBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT) )
                totalBaggageAmount+=minDepartureBaggageItem.value.amount;

        }
        if(minReturnBaggageItem!=null){
            if(minReturnBaggageItem.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT) )
                totalBaggageAmount+=minReturnBaggageItem.value.amount;

        }


        // A total of zero or below shows the carry-on text instead of a kg figure.
        if(totalBaggageAmount>0)
            baggageAmountTextView.setText(String.format("",Math.round(totalBaggageAmount),TextFormatter.translate("kg_label")));
        else {
            baggageAmountTextView.setText(TextFormatter.translate("carry_on_baggage"));
        }


        // The birth date arrives as a date-time string in this pattern and is reformatted for
        // display.
        Date birthDate = DateHelper.parseDate(passenger.dateOfBirth, "yyyy-MM-dd'T'HH:mm:ss");

        passengerBirthDateTextView.setText(DateHelper.formatDate(birthDate, ""));

        // Null and empty both count as missing, so such a passenger shows the passport number
        // under the passport label.
        if (TextUtils.isEmpty(passenger.govId)) {
            passengerTcNoLabelTextView.setText(TextFormatter.translate("passport_no_label"));
            passengerTcNoTextView.setText(passenger.passportNo);

        } else {
            passengerTcNoTextView.setText(passenger.govId);
        }

        passengerTicketPnrTextView.setText(ticket.pnr);
        // A fresh listener wrapping this holder is attached on every bind.
        passengerTicketPnrTextView.setOnClickListener(new FlightTicketClickListener(this));

        // The listener is cleared as well as hidden, so a recycled row cannot keep the previous
        // passenger's save action.
        if (item.isPassengerAlreadySaved) {
            savePassengerLayout.setVisibility(View.GONE);
            savePassengerLayout.setOnClickListener(null);
        } else {
            savePassengerLayout.setVisibility(View.VISIBLE);
            savePassengerLayout.setOnClickListener(v -> {
                // Tracks the click with the activity and with Adjust before handing the ticket's
                // passenger to the listener.
                if(savePassengerListener != null){
                    activity.trackEventWithValue("Flight Ticket", "Clicked Store Passenger");
                    Adjust.trackEvent(new AdjustEvent(""));
                    savePassengerListener.savePassenger(ticket.passenger);
                }
            });
        }
    }
}
