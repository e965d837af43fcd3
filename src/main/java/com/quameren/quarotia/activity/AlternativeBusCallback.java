/*
 * First half of a two-request lookup that turns the flight route into bus point ids before a bus
 * search opens. FlightActivity's bus button requests the origin id with this callback. On success
 * it keeps fromId and requests the destination id with an AlternativeBusResponseCallback, which
 * reads fromId and the activity back from this object.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;

import com.quameren.quarotia.R;

import core.client.common.service.BusTicketService;

import app.ui.common.widget.message.MessageDialogs;

import app.ui.common.util.AppUtils;

public class AlternativeBusCallback implements BusTicketService.ApiCallback {
    /**
     * Shared with AlternativeBusResponseCallback, which sets toId once the second request
     * succeeds.
     */
    int toId, fromId;
    final FlightActivity activity;

    public AlternativeBusCallback(FlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final BaseResponse response) {
        if (response.isSuccessful()) {
            fromId = (int) response.getData();
            BusTicketService.getBusPointId(new AlternativeBusResponseCallback(this), AppUtils.getAirportCityName(activity.whereName));
        } else {
            activity.dismissProgressDialog();
            // Error code 2 shows the server's own message, while any other failure shows the
            // generic request_failure text.
            if (response.getErrorCode() == 2)
                MessageDialogs.getInstance().showMessage(activity, response.getMessage(), R.drawable.error_icon);
            else
                MessageDialogs.getInstance().showMessage(activity,
                        activity.getString(
                                R.string.request_failure),
                        R.drawable.error_icon);
        }
    }
}
