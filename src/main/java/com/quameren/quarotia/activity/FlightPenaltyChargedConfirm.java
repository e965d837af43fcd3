/*
 * Listener for the dialog shown when the penalty total from FlightPenaltyCallback is non-zero.
 * Accept calls the flight refund cancel with the callback's PNR, surname and open-money sum;
 * cancel does nothing.
 */
package com.quameren.quarotia.activity;

import com.quameren.quarotia.dialog.ConfirmDialog;

public class FlightPenaltyChargedConfirm implements ConfirmDialog.ConfirmListener {

    public final FlightPenaltyCallback callback;

    public FlightPenaltyChargedConfirm(FlightPenaltyCallback flightPenaltyCallback) {
        this.callback = flightPenaltyCallback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAccept() {
        TicketDetailActivity.invokeCancelFlightTicketWithRefund(callback.ticketActivity, callback.pnr, callback.surname,
                FlightPenaltyCallback.getOpenMoneyAmount(callback));
    }
}
