/*
 * Listener for the dialog shown when the bus penalty total is non-zero. Accept starts the refund
 * cancel with the callback's firm number, PNR and surname, passing the open-money sum as the
 * payment amount; cancel does nothing.
 */
package com.quameren.quarotia.activity;

import com.quameren.quarotia.dialog.ConfirmDialog;

public class BusPenaltyChargedConfirm implements ConfirmDialog.ConfirmListener{

    public final BusPenaltyCallback callback;

    public BusPenaltyChargedConfirm(BusPenaltyCallback flightPenaltyCallback) {
        this.callback = flightPenaltyCallback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAccept() {
        TicketDetailActivity.invokeCancelBusTicketWithRefund(callback.ticketActivity, callback.firmNo, callback.pnr, callback.surname,
                BusPenaltyCallback.getOpenMoneyAmount(callback));
    }
}
