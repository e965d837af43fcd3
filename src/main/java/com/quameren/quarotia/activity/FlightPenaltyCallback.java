/*
 * Turns the server's cancellation-penalty list from FlightTicketService into a confirmation dialog
 * and keeps the PNR and surname for the refund cancel. onResponse adds up getToplamCeza and
 * getOlusanAcikPara over every passenger into fields, then shows a dialog whose listener is
 * FlightPenaltyFreeConfirm or FlightPenaltyChargedConfirm. When the user accepts, that listener
 * reads the open-money sum back through getOpenMoneyAmount. cancelTicketByPnr creates this
 * callback when its idoTicket flag is true.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PassengerPenalty;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;

import app.shared.core.service.FlightTicketService;

import app.ui.common.widget.message.MessageDialogs;

import java.util.ArrayList;

public class FlightPenaltyCallback implements FlightTicketService.FlightTicketCallback {

    public final TicketDetailActivity ticketActivity;
    public final String pnr;
    public final String surname;

    /**
     * Sums are reset at the start of each successful response and unchanged by a failed one, so
     * the confirm listeners read the last successful totals.
     */
    public double penaltyTotal;
    public double openMoneyAmount;

    public FlightPenaltyCallback(TicketDetailActivity ticketDetailActivity, String pnr, String surname) {
        this.ticketActivity = ticketDetailActivity;
        this.pnr = pnr;
        this.surname = surname;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // The progress dialog opened by cancelTicketByPnr is closed on both outcomes.
        ticketActivity.dismissProgressDialog();

        if(baseResponse.isSuccessful()){
            // The data must be an ArrayList of PassengerPenalty. An empty list gives zero for both
            // sums and the penalty-free dialog. Example: penalties 10 and 5 with open money 40 and
            // 0 give 15.0 and 40.0.
            ArrayList<PassengerPenalty> penalties = (ArrayList<PassengerPenalty>) baseResponse.getData();

            penaltyTotal = 0;
            openMoneyAmount = 0;
            for(PassengerPenalty penalty : penalties){
                penaltyTotal = penaltyTotal + penalty.getToplamCeza();
                openMoneyAmount = openMoneyAmount + penalty.getOlusanAcikPara();
            }

            // Only a sum of exactly zero takes this branch; any non-zero total shows the amounts
            // instead.
            if(penaltyTotal==0){
                ConfirmDialog confirmDialog = new ConfirmDialog(ticketActivity);
                confirmDialog.setListener(new FlightPenaltyFreeConfirm(this));

                confirmDialog.setTitleText(ticketActivity.getString(R.string.par_satis_flight_iptal_title));
                confirmDialog.setContentText(ticketActivity.getString(R.string.par_satis_flight_iptal_content));
                confirmDialog.setAcceptText(ticketActivity.getString(R.string.par_satis_flight_iptal_accept));
                confirmDialog.setCancelText(ticketActivity.getString(R.string.par_satis_flight_iptal_cancel));

                confirmDialog.show();
            }else {
                ConfirmDialog confirmDialog = new ConfirmDialog(ticketActivity);
                confirmDialog.setListener(new FlightPenaltyChargedConfirm(this));

                confirmDialog.setTitleText(ticketActivity.getString(R.string.par_satis_flight_iptal_title));
                // Amounts are formatted with two decimals in the default locale, so 15.0 is shown
                // as 15.00.
                confirmDialog.setContentText(ticketActivity.getString(R.string.par_satis_flight_iptal_ceza_content, String.format("%.2f",penaltyTotal), String.format("%.2f", openMoneyAmount)));
                confirmDialog.setAcceptText(ticketActivity.getString(R.string.par_satis_flight_iptal_accept));
                confirmDialog.setCancelText(ticketActivity.getString(R.string.par_satis_flight_iptal_cancel));

                confirmDialog.show();
            }
        }else {
            // Error code 2 means the server message is shown verbatim; other codes fall back to
            // the generic failure text.
            if (baseResponse.getErrorCode() == 2) {
                MessageDialogs.getInstance().showMessage(ticketActivity, baseResponse.getMessage(), R.drawable.error_icon);
            } else {

                MessageDialogs.getInstance().showMessage(ticketActivity, ticketActivity.getString(R.string.request_failure), R.drawable.error_icon);
            }
        }
    }

    public static double getOpenMoneyAmount(FlightPenaltyCallback flightPenaltyCallback){
        return  flightPenaltyCallback.openMoneyAmount;
    }

}
