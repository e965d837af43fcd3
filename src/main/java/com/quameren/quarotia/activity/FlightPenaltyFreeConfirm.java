/*
 * Listener for the dialog shown when the penalty total from FlightPenaltyCallback is zero. Accept
 * calls the flight refund cancel with the PNR, surname and open-money sum, exactly as the charged
 * variant does; cancel does nothing.
 */
package com.quameren.quarotia.activity;

import com.quameren.quarotia.dialog.ConfirmDialog;

public class FlightPenaltyFreeConfirm implements ConfirmDialog.ConfirmListener {

    public final FlightPenaltyCallback callback;

    public FlightPenaltyFreeConfirm(FlightPenaltyCallback flightPenaltyCallback) {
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
