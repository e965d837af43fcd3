/*
 * Turns the server's cancellation-penalty list for a sold ticket into a confirmation dialog and
 * keeps what the later refund cancel needs. The constructor captures the activity, firm number,
 * PNR and surname. onResponse adds up getToplamCeza and getOlusanAcikPara over every passenger
 * into fields, then shows a dialog whose listener is BusPenaltyFreeConfirm or
 * BusPenaltyChargedConfirm. When the user accepts, that listener reads the open-money sum back
 * through getOpenMoneyAmount. cancelTicketByPnr creates this callback when its idoTicket flag is
 * false.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PassengerPenalty;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;

import core.client.common.service.BusTicketService;

import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;

public class BusPenaltyCallback implements BusTicketService.ApiCallback {

    public final TicketDetailActivity ticketActivity;
    public final String firmNo;
    public final String pnr;
    public final String surname;

    /**
     * Running sums over the penalty list. They are zeroed at the start of each successful response
     * and left untouched by a failed one, so an accept always sees the sums of the last successful
     * response.
     */
    public double penaltyTotal;
    public double openMoneyAmount;

    public BusPenaltyCallback(TicketDetailActivity ticketDetailActivity, String firmNo, String pnr, String surname) {
        this.ticketActivity = ticketDetailActivity;
        this.firmNo = firmNo;
        this.pnr = pnr;
        this.surname = surname;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // cancelTicketByPnr opened the progress dialog before the request, so it is closed first
        // whatever the outcome.
        ticketActivity.dismissProgressDialog();

        if(baseResponse.isSuccessful()){
            // The cast expects the data to be an ArrayList of PassengerPenalty. An empty list
            // leaves both sums at zero and leads to the no-penalty dialog. Example: penalties 12.5
            // and 7.5 with open money 30 and 20 give penaltyTotal 20.0 and openMoneyAmount 50.0.
            ArrayList<PassengerPenalty> penalties = (ArrayList<PassengerPenalty>) baseResponse.getData();

            penaltyTotal = 0;
            openMoneyAmount = 0;
            for(PassengerPenalty penalty : penalties){
                penaltyTotal = penaltyTotal + penalty.getToplamCeza();
                openMoneyAmount = openMoneyAmount + penalty.getOlusanAcikPara();
            }

            // This is an exact comparison: only a sum of exactly zero picks the plain text, and
            // any other sum shows the penalty amounts.
            if(penaltyTotal==0){
                ConfirmDialog confirmDialog = new ConfirmDialog(ticketActivity);
                confirmDialog.setListener(new BusPenaltyFreeConfirm(this));

                confirmDialog.setTitleText(ticketActivity.getString(R.string.par_satis_flight_iptal_title));
                confirmDialog.setContentText(ticketActivity.getString(R.string.par_satis_flight_iptal_content));
                confirmDialog.setAcceptText(ticketActivity.getString(R.string.par_satis_flight_iptal_accept));
                confirmDialog.setCancelText(ticketActivity.getString(R.string.par_satis_flight_iptal_cancel));

                confirmDialog.show();
            }else {
                ConfirmDialog confirmDialog = new ConfirmDialog(ticketActivity);
                confirmDialog.setListener(new BusPenaltyChargedConfirm(this));

                confirmDialog.setTitleText(ticketActivity.getString(R.string.par_satis_flight_iptal_title));
                // Both amounts are shown with two decimals, so 20.0 becomes 20.00; the decimal
                // mark follows the default locale.
                confirmDialog.setContentText(ticketActivity.getString(R.string.par_satis_flight_iptal_ceza_content, String.format("%.2f",penaltyTotal), String.format("%.2f", openMoneyAmount)));
                confirmDialog.setAcceptText(ticketActivity.getString(R.string.par_satis_flight_iptal_accept));
                confirmDialog.setCancelText(ticketActivity.getString(R.string.par_satis_flight_iptal_cancel));

                confirmDialog.show();
            }
        }else {
            // Error code 2 carries a message that is shown as is; any other failure shows the
            // generic request-failure text.
            if (baseResponse.getErrorCode() == 2) {
                MessageDialogs.getInstance().showMessage(ticketActivity, baseResponse.getMessage(), R.drawable.error_icon);
            } else {

                MessageDialogs.getInstance().showMessage(ticketActivity, ticketActivity.getString(R.string.request_failure), R.drawable.error_icon);
            }
        }
    }

    public static double getOpenMoneyAmount(BusPenaltyCallback flightPenaltyCallback){
        return  flightPenaltyCallback.openMoneyAmount;
    }

}
