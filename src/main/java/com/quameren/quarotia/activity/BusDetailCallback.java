/*
 * Shows bus details for the return voyage once the request started by BusDetailClickListener
 * answers. It closes that listener's progress dialog, then opens the shared info dialog with the
 * response's list on success or with null on failure.
 */
package com.quameren.quarotia.activity;

import quarotia.com.shared.model.BaseResponse;

import core.client.common.service.TicketService;

import java.util.ArrayList;

public class BusDetailCallback implements TicketService.ResponseCallback {
    private final BusDetailClickListener clickListener;

    public BusDetailCallback(BusDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(BaseResponse response) {
        clickListener.activity.dismissProgressDialog();
        if (response.isSuccessful()) {
            // The response data is cast to a raw ArrayList without checking the element type.
            clickListener.infoDialog.setVoyage(clickListener.activity.getReturnVoyage(), (ArrayList) response.getData());
            clickListener.infoDialog.show();
        } else {
            clickListener.infoDialog.setVoyage(clickListener.activity.getReturnVoyage(), null);
            clickListener.infoDialog.show();
        }
    }
}
