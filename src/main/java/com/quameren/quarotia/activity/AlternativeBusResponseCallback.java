/*
 * Second half of the bus lookup started by AlternativeBusCallback. It receives the destination
 * point id, resolves both ids to bus points through AirportDataManager, and replaces the flight
 * screen with BusVoyageActivity. All state travels through the held AlternativeBusCallback, which
 * carries fromId, toId and the FlightActivity.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPoint;

import com.quameren.quarotia.R;

import core.client.common.data.AirportDataManager;
import core.client.common.service.BusTicketService;

import app.ui.common.widget.message.MessageDialogs;

public class AlternativeBusResponseCallback implements BusTicketService.ApiCallback {
    private final AlternativeBusCallback callback;

    public AlternativeBusResponseCallback(AlternativeBusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final BaseResponse response) {
        if (response.isSuccessful()) {
            // The progress dialog opened by the bus button stays up through both requests and is
            // closed here on either outcome.
            callback.activity.dismissProgressDialog();
            callback.toId = (int) response.getData();

            BusPoint fromPoint = AirportDataManager.getInstance().findBusPoint(callback.fromId);
            BusPoint toPoint = AirportDataManager.getInstance().findBusPoint(callback.toId);

            // Either id may have no matching bus point locally; then only an error message appears
            // and the flight screen stays open.
            if (fromPoint == null || toPoint == null) {
                MessageDialogs.getInstance().showMessage(callback.activity, callback.activity.getString(R.string.error_alternatif_otobus), R.drawable.error_icon);
                return;
            }

            // The bus search gets the flight search's two dates, both bus point names and ids, the
            // two-way flag and step 1. The flight screen then finishes, so back navigation does
            // not land on it.
            callback.activity.intent = new Intent(callback.activity, BusVoyageActivity.class);
            callback.activity.intent.putExtra("fromTimeInMillis", callback.activity.departureCalendar.getTimeInMillis());
            callback.activity.intent.putExtra("returnTimeInMillis", callback.activity.returnCalendar.getTimeInMillis());
            callback.activity.intent.putExtra("from", fromPoint.getAd());
            callback.activity.intent.putExtra("where", toPoint.getAd());
            callback.activity.intent.putExtra("fromID", fromPoint.getID());
            callback.activity.intent.putExtra("whereID", toPoint.getID());
            callback.activity.intent.putExtra("isTwoWay", callback.activity.isTwoWay);
            callback.activity.intent.putExtra("step", 1);
            callback.activity.startActivity(callback.activity.intent);
            callback.activity.finish();
        } else {
            callback.activity.dismissProgressDialog();
            // Error code 2 shows the server's message text; every other failure shows the generic
            // request_failure string.
            if (response.getErrorCode() == 2)
                MessageDialogs.getInstance().showMessage(callback.activity, response.getMessage(), R.drawable.error_icon);
            else
                MessageDialogs.getInstance().showMessage(callback.activity,
                        callback.activity.getString(
                                R.string.request_failure),
                        R.drawable.error_icon);
        }
    }
}
