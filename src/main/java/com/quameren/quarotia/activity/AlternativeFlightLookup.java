/*
 * First half of the alternative-flight search started from the bus results page. On success it
 * stores the departure airport code from the response and requests the arrival code for the
 * activity's toId, passing itself to AlternativeFlightResultCallback, which reads fromCode and
 * fills toCode. On failure it dismisses the progress dialog and shows the server message for error
 * code 2, otherwise a generic failure text.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;

import com.quameren.quarotia.R;

import core.client.common.service.TicketService;

import app.ui.common.widget.message.MessageDialogs;

public class AlternativeFlightLookup implements TicketService.TicketCallback {
    public final BusVoyageActivity activity;
    public String fromCode;
    public String toCode;

    public AlternativeFlightLookup(BusVoyageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response.isSuccessful()) {
            // The cast expects the response data to be a String code.
            fromCode = (String) response.getData();
            TicketService.getAirportCode(new AlternativeFlightResultCallback(this),
                    activity.toId);
        } else {
            activity.dismissProgressDialog();
            if (response.getErrorCode() == 2) {
                MessageDialogs
                        .getInstance()
                        .showMessage(activity,
                                response.getMessage(),
                                R.drawable.error_icon);
            } else {
                MessageDialogs
                        .getInstance()
                        .showMessage(activity,
                                activity.getString(R.string.request_failure),
                                R.drawable.error_icon);
            }
        }
    }
}
