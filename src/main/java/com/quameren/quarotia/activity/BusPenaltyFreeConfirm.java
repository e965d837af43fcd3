/*
 * Listener for the dialog shown when the bus penalty total is zero. Accept passes the same firm
 * number, PNR, surname and open-money sum to the refund cancel as the charged variant does; cancel
 * does nothing.
 */
package com.quameren.quarotia.activity;

import com.quameren.quarotia.dialog.ConfirmDialog;

public class BusPenaltyFreeConfirm implements ConfirmDialog.ConfirmListener {

    public final BusPenaltyCallback callback;

    public BusPenaltyFreeConfirm(BusPenaltyCallback flightPenaltyCallback) {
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
